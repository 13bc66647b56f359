/*
 * Shows the wrong-answer collection as four fixed tabs. Each tab is an ExerciseWrongFragment built
 * with a numeric category code and a title. All four go into one TablayoutPagerAdapter, which is
 * set on the pager during onCreate. No request is made here; loading is left to the fragments.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.exercise.ui.fragment.exercise.ExerciseWrongFragment;

public class ExerciseWrongActivity extends BaseToolBarActivity {
    @BindView(R.id.tab_exercise_wrong)
    TabLayout tabExerciseWrong;
    @BindView(R.id.vp_exercise_wrong)
    ViewPager vpExerciseWrong;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_wrong);
        ButterKnife.bind(this);

        setToolBarTitle("错题集");

        // The tab strip is linked before the adapter is set, so the tab titles come from the
        // adapter added below.
        if (vpExerciseWrong != null) {
            tabExerciseWrong.setupWithViewPager(vpExerciseWrong);
        }

        TablayoutPagerAdapter pagerAdapter = new TablayoutPagerAdapter(getSupportFragmentManager());
        // Codes 0, 2, 3 and 4 are passed. 2, 3 and 4 equal the getType values of
        // HighExerciseListActivity, PastExerciseListActivity and SimulationExerciseListActivity,
        // and 1 is not used. Tab order follows the order of addFragment calls.
        pagerAdapter.addFragment(ExerciseWrongFragment.newInstance(0),"章节练习");
        pagerAdapter.addFragment(ExerciseWrongFragment.newInstance(2),"高频题库");
        pagerAdapter.addFragment(ExerciseWrongFragment.newInstance(3),"历年真题");
        pagerAdapter.addFragment(ExerciseWrongFragment.newInstance(4),"真题模考");
        vpExerciseWrong.setAdapter(pagerAdapter);
    }
}
