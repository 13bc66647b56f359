/*
 * Shows each collected test question as a row, converting its HTML title to plain text, and
 * forwards taps on the row to the adapter's child-click listener.
 */
package com.solnenia.exercise.ui.adapter.exercise;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.TestCollectData;

import java.util.List;

/**
 * 功能: 考点练习 - 收藏夹
 */
public class ExerciseCollectAdapter extends BaseQuickAdapter<TestCollectData, BaseViewHolder> {

    public ExerciseCollectAdapter(@Nullable List<TestCollectData> data) {
        super(R.layout.item_exercise_collection, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TestCollectData item) {
        SpannableStringBuilder ssb = HtmlUtils.fromHtml(item.title);
        // The parsed HTML is flattened with toString, so any styling is dropped; a null parse
        // result shows an empty title instead of throwing.
        helper.setText(R.id.txt_title, ssb == null ? "" : ssb.toString());
        helper.addOnClickListener(R.id.item_collection);
    }
}
