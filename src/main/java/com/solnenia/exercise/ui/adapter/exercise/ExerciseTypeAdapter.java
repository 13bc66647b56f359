/*
 * Lists practice categories, with each row showing its title and question count, and hands the
 * tapped category's data to a single listener the owner registers. The listener field is read at
 * tap time, so it may be set before or after rows are bound; with no listener, taps do nothing.
 */
package com.solnenia.exercise.ui.adapter.exercise;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.ExerciseTypes;

import java.util.ArrayList;

/**
 * 功能：考点练习分类选择适配器
 */
public class ExerciseTypeAdapter extends BaseQuickAdapter<ExerciseTypes.ExerciseTypeData, BaseViewHolder> {

    /**
     * Optional; it stays null until setExerciseTypeSelectListener is called.
     */
    private ExerciseTypeSelectListener exerciseTypeSelectListener;//分类选择事件

    public void setExerciseTypeSelectListener(ExerciseTypeSelectListener exerciseTypeSelectListener) {
        this.exerciseTypeSelectListener = exerciseTypeSelectListener;
    }

    public ExerciseTypeAdapter(ArrayList<ExerciseTypes.ExerciseTypeData> list) {
        super(R.layout.item_course_category, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ExerciseTypes.ExerciseTypeData item) {
        helper.setText(R.id.txt_course_name, item.title).setText(R.id.txt_total_num, "共" + item.ques_counts + "道试题");
        // A fresh listener is set on every bind and captures the final item parameter, so a
        // recycled row reports the category it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerciseTypeSelectListener != null) {
                    exerciseTypeSelectListener.onSelected(item);
                }
            }
        });
    }

    /**
     * @brief : 分类选择接口
     */
    public interface ExerciseTypeSelectListener {
        /**
         * Receives the category data of the tapped row.
         */
        void onSelected(ExerciseTypes.ExerciseTypeData item);
    }
}
