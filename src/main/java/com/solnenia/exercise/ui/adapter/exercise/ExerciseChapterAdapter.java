/*
 * Renders the chapter rows for synchronous practice. Each row shows the chapter title, a star
 * rating taken from its difficulty, an expand or collapse state, one section view per child, and
 * the summed practice count of those children. Only the item's isShow flag decides whether the
 * section list is visible, so the owner flips that flag and rebinds the row. Taps on con_chapter
 * reach the adapter's child-click listener.
 */
package com.solnenia.exercise.ui.adapter.exercise;

import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonView.androidratingstar.RatingStarView;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.ui.view.exercise.SectionExerciseView;

import java.util.ArrayList;

/**
 * 同步练习
 */
public class ExerciseChapterAdapter extends BaseQuickAdapter<ExerciseListData.ExerciseListSimpleData, BaseViewHolder> {

    public ExerciseChapterAdapter(ArrayList<ExerciseListData.ExerciseListSimpleData> list) {
        super(R.layout.item_chapter_exercise, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExerciseListData.ExerciseListSimpleData item) {
        helper.setText(R.id.txt_chapter_name, item.title);
        RatingStarView ratingStarView = helper.getView(R.id.rsv_chapter_level);
        ratingStarView.setRating(item.diff);
        // When isShow is true, the section list is shown with the unfold icon; when it is false,
        // the list is set to GONE and the shrink icon is shown.
        if (item.isShow) {
            helper.setImageResource(R.id.img_contract_state, R.drawable.icon_exercise_chapter_unfold_state);
            helper.setGone(R.id.con_section_list, true);
        } else {
            helper.setImageResource(R.id.img_contract_state, R.drawable.icon_exercise_chapter_shrink_state);
            helper.setGone(R.id.con_section_list, false);
        }
        //填充小节数据
        int do_num_total = 0;
        LinearLayout sectionLayout = helper.getView(R.id.con_section_list);
        if (sectionLayout != null) {
            // Rows are recycled, so the old section views must be removed first; without this,
            // each rebind would append another copy of the sections.
            sectionLayout.removeAllViews();
            if (item.children != null) {
                ExerciseListData.ExerciseListSimpleData chaSimData;
                for (int i = 0; i < item.children.size(); i++) {
                    chaSimData = item.children.get(i);
                    // The count is summed whether or not the list is expanded. For children with
                    // do_num 2 and 3 the label gets 5, and with no children or no layout it gets
                    // 0.
                    do_num_total += chaSimData.do_num;
                    SectionExerciseView sectionView = new SectionExerciseView(mContext);
                    sectionLayout.addView(sectionView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    sectionView.setData(chaSimData);
                }
            }
        }
        //已做数量
        helper.setText(R.id.txt_do_num, "\u5df2\u505a" + do_num_total + "\u6b21");
        helper.addOnClickListener(R.id.con_chapter);
    }
}
