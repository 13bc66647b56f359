/*
 * Renders past-exam rows whose marker dot and action label follow the item's last_record_status,
 * along with its title, question count and how often it has been done. Taps on the row root go to
 * the adapter's child-click listener, and the owner decides what the tap does.
 */
package com.solnenia.exercise.ui.adapter.exercise;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.ExerciseListData;

import java.util.List;

/**
 * 功能说明：历年高考列表适配器
 *
 */
public class HighExerciseListAdapter extends BaseQuickAdapter<ExerciseListData.ExerciseListSimpleData, BaseViewHolder> {

    public HighExerciseListAdapter(@Nullable List<ExerciseListData.ExerciseListSimpleData> data) {
        super(R.layout.item_exercise_high, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExerciseListData.ExerciseListSimpleData item) {
        // Status 4 gets its own dot and no action text, and status 0 gets the blue dot with a
        // continue label. Any other value, negatives included, falls through to the red dot and
        // the report label.
        if (item.last_record_status == 4) {
            // The text color is not reset here, but because the label is empty, a color left over
            // from a recycled row does not show.
            helper.setImageResource(R.id.img_exercise_index, R.drawable.oval_616bff_w8_h8)
                    .setText(R.id.txt_opera, "");
        } else if (item.last_record_status == 0) {
            helper.setImageResource(R.id.img_exercise_index, R.drawable.oval_33a3ff_w8_h8)//继续做题（蓝色点）
                    .setText(R.id.txt_opera, "继续测试")
                    .setTextColor(R.id.txt_opera, mContext.getResources().getColor(R.color.color33a3ff));
        } else {
            helper.setImageResource(R.id.img_exercise_index, R.drawable.oval_ff7062_w8_h8)//查看报告（红色点）
                    .setText(R.id.txt_opera, "查看报告")
                    .setTextColor(R.id.txt_opera, mContext.getResources().getColor(R.color.colorff7062));
        }
        // A do_num of zero or less leaves the count blank; do_num 3 gives 已做3次.
        helper.setText(R.id.txt_exercise_name, item.title)
                .setText(R.id.txt_question_num, "共" + item.ques_counts + "道题")
                .setText(R.id.txt_finish_num, item.do_num > 0 ? "已做" + item.do_num + "次" : "");
        helper.addOnClickListener(R.id.exercise_item_root);
    }
}
