/*
 * Hosts four ExerciseRecordFragment tabs in a ViewPager and holds one date range shared by all of
 * them. Each fragment gets the same listener, which reads startDate and endDate from this activity
 * at the moment it is called, so a range picked later is seen on the next read. The timer button
 * opens TimerPickerActivity with the current range, and onActivityResult stores the pair it
 * returns.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.activity.BaseActivity;
import com.solnenia.exercise.ui.activity.common.TimerPickerActivity;
import com.solnenia.exercise.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.exercise.ui.fragment.exercise.ExerciseRecordFragment;

import java.util.Date;

public class ExerciseRecordActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_timer_picker)
    ImageView btnTimerPicker;
    @BindView(R.id.tab_lesson_class)
    TabLayout tabLessonClass;
    @BindView(R.id.vp_exercise_record)
    ViewPager vpExerciseRecord;

    /**
     * Request code that lets onActivityResult recognise the date picker's result.
     */
    private int SELECT_DATE = 10000;

    private Date startDate;
    private Date endDate;

    /**
     * Each call returns the activity's current field values, so fragments always get the latest
     * range. Both values are null while no range is set.
     */
    private ExerciseRecordFragment.ExerciseRecordListener exerciseRecordListener = new ExerciseRecordFragment.ExerciseRecordListener() {
        @Override
        public Date getStartDate() {
            return startDate;
        }

        @Override
        public Date getEndDate() {
            return endDate;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record);
        ButterKnife.bind(this);
        if (vpExerciseRecord != null) {
            tabLessonClass.setupWithViewPager(vpExerciseRecord);
        }
        TablayoutPagerAdapter adapter = new TablayoutPagerAdapter(getSupportFragmentManager());
        // Each fragment is created with a different number and gets the tab title next to it. The
        // tab order follows the order of these calls.
        adapter.addFragment(ExerciseRecordFragment.newInstance(0, exerciseRecordListener), "章节练习");
        adapter.addFragment(ExerciseRecordFragment.newInstance(2, exerciseRecordListener), "高频题库");
        adapter.addFragment(ExerciseRecordFragment.newInstance(3, exerciseRecordListener), "历年真题");
        adapter.addFragment(ExerciseRecordFragment.newInstance(4, exerciseRecordListener), "真题模考");
        vpExerciseRecord.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_DATE && resultCode == RESULT_OK) {
            startDate = (Date) data.getSerializableExtra("start_date");
            endDate = (Date) data.getSerializableExtra("end_date");
            // A result missing either date clears both, so the fragments see either a complete
            // range or none at all.
            if (startDate == null || endDate == null) {
                startDate = null;
                endDate = null;
            }
        }
    }


    @OnClick({R.id.btn_back, R.id.btn_timer_picker})
    public void onViewClicked(View view) {
        // A click is dropped when CommonUtil.isFast() returns true.
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_timer_picker:
                Intent intent = new Intent(ExerciseRecordActivity.this, TimerPickerActivity.class);
                // An unset end date becomes the current time before the picker is launched, and it
                // stays set even if the picker is cancelled. The start date can still be null
                // here.
                if (endDate == null) {
                    endDate = new Date();
                }
                intent.putExtra("start_date", startDate);
                intent.putExtra("end_date", endDate);
                startActivityForResult(intent, SELECT_DATE);
                break;
        }
    }
}
