/*
 * Renders answer-card cells, one numbered square per question, whose text color and background
 * encode the question's status. A non-null state, the graded result, takes precedence. When state
 * is null, the cell shows whether it is the current question or already answered. Taps on the
 * number are forwarded through the adapter's child-click listener.
 */
package com.solnenia.exercise.ui.adapter.test;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.R;

import java.util.List;

public class AnswerCardItemAdapter extends BaseQuickAdapter<AnswerCardItemAdapter.AnswerCardData, BaseViewHolder> {

    public AnswerCardItemAdapter(@Nullable List<AnswerCardData> data) {
        super(R.layout.item_answer_card, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerCardData item) {
        helper.setText(R.id.txt_test_item, item.num + "");
        if (item.state == null) {
            // isIndex is checked before isDone, so the current question keeps its highlight even
            // after it has been answered.
            if (item.isIndex){
                helper.setTextColor(R.id.txt_test_item, mContext.getResources().getColor(R.color.colorffffff));
                helper.setBackgroundRes(R.id.txt_test_item, R.drawable.rect_ffaa00_r10);
            }else if (item.isDone){
                helper.setTextColor(R.id.txt_test_item, mContext.getResources().getColor(R.color.colorffffff));
                helper.setBackgroundRes(R.id.txt_test_item, R.drawable.rect_616bff_r10);
            }else {
                helper.setTextColor(R.id.txt_test_item, mContext.getResources().getColor(R.color.color333333));
                helper.setBackgroundRes(R.id.txt_test_item, R.drawable.rect_ffffff_stroke666666_w1_r10);
            }
        }else if (item.state == 2){
            helper.setTextColor(R.id.txt_test_item, mContext.getResources().getColor(R.color.color333333));
            helper.setBackgroundRes(R.id.txt_test_item, R.drawable.rect_ffffff_stroke666666_w1_r10);
        }else if (item.state == 0){
            helper.setTextColor(R.id.txt_test_item, mContext.getResources().getColor(R.color.colorffffff));
            helper.setBackgroundRes(R.id.txt_test_item, R.drawable.rect_ff7062_r10);
        }else if (item.state == 1){
            helper.setTextColor(R.id.txt_test_item, mContext.getResources().getColor(R.color.colorffffff));
            helper.setBackgroundRes(R.id.txt_test_item, R.drawable.rect_616bff_r10);
        }
        // Registers the cell as a child view, so its clicks reach the OnItemChildClickListener set
        // on this adapter.
        helper.addOnClickListener(R.id.txt_test_item);
    }

    /**
     * Data holder for one cell: num is the label, and state, when set, overrides isIndex and
     * isDone.
     */
    public static class AnswerCardData {
        public int id;
        public int num; //题号
        public int type;
        public boolean isDone;//是否作答过
        public boolean isIndex;//是否是当前的题
        public Integer state;// 0 错误   1正确   2未作答
    }
}
