/*
 * Lists wrong-answer exam records, showing each exam title and an error count highlighted through
 * an HTML font tag. A tap starts a redo test for that row directly rather than through the
 * adapter's click listeners.
 */
package com.solnenia.exercise.ui.adapter.exercise;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.MyErrorCollectionsData;
import com.solnenia.exercise.tool.TestTool;

import java.util.ArrayList;

/**
 * 功能: 错题重做-错题列表适配器
 */
public class ExerciseWrongAdapter extends BaseQuickAdapter<MyErrorCollectionsData.MyErrorCollectionsSimpleData, BaseViewHolder> {

    public ExerciseWrongAdapter(ArrayList<MyErrorCollectionsData.MyErrorCollectionsSimpleData> list) {
        super(R.layout.item_exercise_wrong, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MyErrorCollectionsData.MyErrorCollectionsSimpleData item) {
        // The font color attribute is built from the integer value of the colorff7062 resource,
        // concatenated into the markup before HtmlUtils parses it.
        helper.setText(R.id.txt_wrong_name, item.exam_title)
                .setText(R.id.txt_wrong_num, HtmlUtils.fromHtml("做错<font color =\"" + mContext.getResources().getColor(R.color.colorff7062) + "\">" + item.error_num + "</font>道"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new TestTool from the adapter's context and passes the row's
                // exam id and exam record id.
                new TestTool(mContext).startWrongTest(item.exam_id, item.exam_record_id);//开始测试
            }
        });
    }
}
