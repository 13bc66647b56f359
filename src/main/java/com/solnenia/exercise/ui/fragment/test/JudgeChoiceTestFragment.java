/*
 * Judgment question page built on the choice base: options and their values come from
 * TestTool.JUDGE_OPTION, an option "1" is labelled correct and any other option wrong. A click
 * acts as a single choice that can be cleared, and checking an option posts an event to turn to
 * the next page.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.view.View;

import com.solnenia.exercise.event.TestPageTrunEvent;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.view.test.BaseChoiceItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class JudgeChoiceTestFragment extends BaseChoiceTestFragment {
    @Override
    protected ArrayList<String> options() {
        return TestTool.JUDGE_OPTION;
    }

    @Override
    protected String choiceType() {
        return "判断题";
    }

    @Override
    protected String tranItemContent(String itemContent) {
        // Only the exact string "1" is shown as correct; every other option is shown as wrong.
        return itemContent.equals("1") ? "正确" : "错误";
    }

    @Override
    protected String tranItemValue(int index) {
        // An index past the end gives null instead of throwing.
        if (TestTool.JUDGE_OPTION.size() > index)
            return TestTool.JUDGE_OPTION.get(index);
        return null;
    }

    @Override
    protected void choiceItemSelect(View view) {
        if (view instanceof BaseChoiceItemView) {
            // The tapped item toggles and all others are cleared, so at most one stays checked;
            // isDone follows whether the tapped item ended up checked.
            for (int i = 0; i < choiceItemViewList.size(); i++) {
                if (choiceItemViewList.get(i) == view) {
                    choiceItemViewList.get(i).toggleChecked();
                    isDone = choiceItemViewList.get(i).isChecked();
                } else
                    choiceItemViewList.get(i).setChecked(false);
            }
            // Checking an option turns to the next page. Unchecking stays on this one. myAnswer
            // holds the new selection first, since the page change saves it.
            myAnswer = getMyAnswer();
            if (((BaseChoiceItemView) view).isChecked() && testData != null) {
                TestPageTrunEvent testPageTrunEvent = new TestPageTrunEvent();
                testPageTrunEvent.isNextPage = true;
                testPageTrunEvent.id = testData.id;
                testPageTrunEvent.type = testData.type;
                EventBus.getDefault().post(testPageTrunEvent);
            }
        }
    }
}
