/*
 * Shows the exercise categories as tabs. On creation it reads a mode from the launching intent and
 * links the tab strip to the pager. It then asks ExercisePresenter for the category list and, on
 * success, fills a TablayoutPagerAdapter with one ExerciseTypeFragment per category. The same mode
 * is passed to every fragment and also decides whether the user may leave: in SET mode the back
 * button is hidden and the system back key is ignored.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseTypesRequest;
import com.solnenia.exercise.net.response.ExerciseTypes;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.exercise.ui.fragment.exercise.ExerciseTypeFragment;

/**
 * 练习种类
 */
public class ExerciseTypesActivity extends BaseToolBarActivity {

    /**
     * Intent extra key read in onCreate. SET and CHANGE are its two meaningful values, and CHANGE
     * is assumed when the extra is absent.
     */
    public static final String MODE = "mode";
    public static final int SET = 1;
    public static final int CHANGE = 2;

    @BindView(R.id.tab_exercise_type)
    TabLayout tabExerciseType;
    @BindView(R.id.vp_exercise_type)
    ViewPager vpExerciseType;
    private ExercisePresenter exercisePresenter;

    private int mode = CHANGE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_types);
        ButterKnife.bind(this);

        setToolBarTitle("课程分类");

        // Any value other than SET, including a missing extra, leaves the back button visible and
        // back presses working.
        mode = getIntent().getIntExtra(MODE, CHANGE);
        if (mode == SET) {
            getBackBtn().setVisibility(View.GONE);
        } else {
            getBackBtn().setVisibility(View.VISIBLE);
        }

        // The tab strip is linked to the pager before any adapter exists, so the tabs appear only
        // once the adapter is set in the success callback.
        if (vpExerciseType != null) {
            tabExerciseType.setupWithViewPager(vpExerciseType);
        }

        exercisePresenter = new ExercisePresenter(this,this);

        ExerciseTypesRequest request = new ExerciseTypesRequest();
        exercisePresenter.exerciseType(request, new HandleErrorObserver<BaseResponse<ExerciseTypes>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseTypes> response) {
                ExerciseTypes data = response.getData();
                // A null body, a null list or an empty list leaves the pager without an adapter,
                // so the screen stays empty after the toast.
                if(data == null || data.list == null || data.list.size() == 0){
                    ToastUtil.show(mContext,"数据加载出错");
                    return;
                }
                TablayoutPagerAdapter pagerAdapter = new TablayoutPagerAdapter(getSupportFragmentManager());
                // Tabs keep the server's list order. Each is titled with typeData.title, and its
                // fragment gets the current mode.
                for(int i = 0;i<data.list.size();i++){
                    ExerciseTypes.ExerciseTypeData typeData = data.list.get(i);
                    ExerciseTypeFragment fragment = ExerciseTypeFragment.newInstance(mode,typeData);
                    pagerAdapter.addFragment(fragment,typeData.title);
                }
                vpExerciseType.setAdapter(pagerAdapter);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // In SET mode the back press is swallowed, so the user cannot back out of this screen with
        // the system key.
        if(mode == SET){
            return;
        }
        super.onBackPressed();
    }
}
