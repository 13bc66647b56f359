/*
 * Renders an answer card of questions grouped by type, using data pulled from an
 * AnswerCardListener that must be set before the view is created. refreshAnswerCard reconciles the
 * container with that data. Group views whose tag still matches a type are refreshed, unmatched
 * ones are removed, and types with no view are appended as new groups. Items are numbered in one
 * running sequence across all groups. The submit button is shown only when the listener allows it,
 * and it posts a submit event that asks for confirmation.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TestSubmitEvent;
import com.solnenia.exercise.tool.AnswerCardTool;
import com.solnenia.exercise.ui.fragment.BaseFragment;
import com.solnenia.exercise.ui.view.test.ConTestItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AnswerCardFragment extends BaseFragment {

    @BindView(R.id.con_answer_card_item)
    LinearLayout conAnswerCardItem;

    @BindView(R.id.nsv_answer_card)
    NestedScrollView nsvAnswerCard;

    /**
     * Source of the card data and of the submit permission; while it is null the card shows
     * nothing and the submit button keeps the visibility from the layout.
     */
    private AnswerCardListener answerCardListener;

    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    public AnswerCardFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Submit visibility is decided once here, so a listener set later does not change it.
        if (answerCardListener != null)
            btnSubmit.setVisibility(answerCardListener.canSubmit() ? View.VISIBLE : View.GONE);
        refreshAnswerCard();
    }

    public void refreshAnswerCard() {
        // Null or empty data returns before the container is touched, so groups drawn earlier stay
        // as they are.
        if (answerCardListener == null) return;
        ArrayList<BaseTestFragment.TestViewSaveData> datas = answerCardListener.getTestViewData();
        if (datas == null || datas.isEmpty())
            return;

        ArrayList<AnswerCardTool.ClassifyAnswerCardData> trimmedDatas = new AnswerCardTool().testViewDataTrimList(datas);

        //刷题卡存在试图则刷新， 试图不存在则添加
        int index = 1;
        ArrayList<View> deleteViews = new ArrayList<>();
        for (int i = 0; i < conAnswerCardItem.getChildCount(); i++) {
            View view = conAnswerCardItem.getChildAt(i);
            if (view instanceof ConTestItemView) {
                AnswerCardTool.ClassifyAnswerCardData answerCardData = null;
                for (int j = 0; j < trimmedDatas.size(); j++) {
                    // A group view matches a type through the tag it was given when created,
                    // compared with equals.
                    if (view.getTag().equals(trimmedDatas.get(j).type)) {
                        answerCardData = trimmedDatas.get(j);
                        break;
                    }
                }
                // Unmatched views are collected and removed after the loop, because removing
                // inside the index loop would shift the later children.
                if (answerCardData == null)
                    deleteViews.add(view);
                else {
                    for (int k = 0; k < answerCardData.answerCardModuleArrayList.size(); k++) {
                        answerCardData.answerCardModuleArrayList.get(k).num = index;
                        index++;
                    }
                    // Dropping the matched entry leaves only types without a view, which the next
                    // loop adds.
                    trimmedDatas.remove(answerCardData);
                    ((ConTestItemView) view).setDataList(answerCardData.answerCardModuleArrayList);
                }
            }
        }

        if (deleteViews.size() > 0) {
            for (View v : deleteViews) {
                conAnswerCardItem.removeView(v);
            }
        }

        // Types still in the list get a new group view at the bottom, continuing the numbering.
        for (int i = 0; i < trimmedDatas.size(); i++) {
            AnswerCardTool.ClassifyAnswerCardData answerCardData = trimmedDatas.get(i);
            for (int k = 0; k < answerCardData.answerCardModuleArrayList.size(); k++) {
                answerCardData.answerCardModuleArrayList.get(k).num = index;
                index++;
            }
            ConTestItemView conTestItemView = new ConTestItemView(getContext());
            conAnswerCardItem.addView(conTestItemView);
            conTestItemView.setDataList(answerCardData.answerCardModuleArrayList);
            conTestItemView.setTypeTxt(answerCardData.typeName);
            // The tag lets the next refresh find and reuse this group.
            conTestItemView.setTag(answerCardData.type);
        }
    }

    public void setAnswerCardListener(AnswerCardListener answerCardListener) {
        this.answerCardListener = answerCardListener;
    }

    /**
     * The event carries needSure set to true; its subscriber decides how confirmation and
     * submission happen.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        TestSubmitEvent event = new TestSubmitEvent();
        event.needSure = true;
        EventBus.getDefault().post(event);
    }

    public interface AnswerCardListener {
        public ArrayList<BaseTestFragment.TestViewSaveData> getTestViewData();

        public boolean canSubmit();
    }
}
