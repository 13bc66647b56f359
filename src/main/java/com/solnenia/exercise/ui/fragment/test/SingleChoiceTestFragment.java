/*
 * Single-choice question page: a tap on an item toggles that item and unchecks all the others, so
 * at most one item is ever checked. isDone follows the state of the tapped item. After a new
 * selection, the fragment stores the answer and posts a TestPageTrunEvent that carries the
 * question's id and type, asking to move to the next page.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.view.View;

import com.solnenia.commonutil.StringUtil;
import com.solnenia.exercise.event.TestPageTrunEvent;
import com.solnenia.exercise.ui.view.test.BaseChoiceItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 单项选择题
 */
public class SingleChoiceTestFragment extends BaseChoiceTestFragment {



    public SingleChoiceTestFragment() {

    }

    @Override
    protected void choiceItemSelect(View view) {
        if (view instanceof BaseChoiceItemView) {
            // Every item other than the tapped view is forced unchecked. Only the tapped item
            // toggles, so tapping the checked item clears the selection.
            for (int i = 0; i < choiceItemViewList.size(); i++) {
                if (choiceItemViewList.get(i) == view) {
                    choiceItemViewList.get(i).toggleChecked();
                    // The other items are all unchecked, so the tapped item's state equals whether
                    // any item is checked.
                    isDone = choiceItemViewList.get(i).isChecked();
                } else {
                    choiceItemViewList.get(i).setChecked(false);
                }
            }
            // Only a new selection posts the page-turn event asking for the next question; a
            // deselection does not. Nothing is posted while testData is null. myAnswer holds the
            // new selection first, since the page change saves it.
            myAnswer = getMyAnswer();
            if (((BaseChoiceItemView) view).isChecked()) {
                if (testData != null) {
                    TestPageTrunEvent trunEvent = new TestPageTrunEvent();
                    trunEvent.isNextPage = true;
                    trunEvent.id = testData.id;
                    trunEvent.type = testData.type;
                    EventBus.getDefault().post(trunEvent);
                }
            }
        }

    }


    @Override
    protected String tranItemValue(int position) {
        // Uses the same position plus one mapping as the multiple-choice page.
        return StringUtil.noToUpperWord(position + 1);
    }

    @Override
    protected ArrayList<String> options() {
        return testData.option;
    }

    @Override
    protected String choiceType() {
        return "单项选择题";
    }

    @Override
    protected String tranItemContent(String content) {
        return content;
    }
}
