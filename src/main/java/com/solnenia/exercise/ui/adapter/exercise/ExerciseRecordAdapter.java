/*
 * Binds practice history entries into rows showing the exam title, difficulty, total and correct
 * question counts, and the finish day. Row taps go to the adapter's child-click listener.
 */
package com.solnenia.exercise.ui.adapter.exercise;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.ExerciseHistoryData;

import java.util.ArrayList;

/**
 * 功能: 练习记录
 */
public class ExerciseRecordAdapter extends BaseQuickAdapter<ExerciseHistoryData.ExerciseHistorySimpleData, BaseViewHolder> {

    public ExerciseRecordAdapter(ArrayList<ExerciseHistoryData.ExerciseHistorySimpleData> info) {
        super(R.layout.item_exercise_record, info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExerciseHistoryData.ExerciseHistorySimpleData item) {
        // end_time is multiplied by the long literal 1000L before formatting as yyyy.MM.dd, so a
        // value such as 1,600,000,000 becomes 1,600,000,000,000 in long arithmetic instead of
        // overflowing int.
        helper.setText(R.id.txt_record_name, item.exam_title)
                .setText(R.id.txt_level, "难度" + item.diff)
                .setText(R.id.txt_total_num, "共" + item.ques_counts + "题")
                .setText(R.id.txt_right_num, "做对" + item.right_num + "题")
                .setText(R.id.txt_time, DateUtils.timeStamp2Date(item.end_time * 1000L, "yyyy.MM.dd"));
        helper.addOnClickListener(R.id.root_exercise_record_item);
    }
}
