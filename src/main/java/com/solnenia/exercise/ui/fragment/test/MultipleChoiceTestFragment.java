/*
 * Multiple-choice question page: the base choice fragment shows testData.option as items, and this
 * class adds the tap handling. Each tap toggles only the tapped item, and isDone records whether
 * at least one item is now checked.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.view.View;

import com.solnenia.commonutil.StringUtil;
import com.solnenia.exercise.ui.view.test.BaseChoiceItemView;

import java.util.ArrayList;

/**
 * 多项选择题
 */
public class MultipleChoiceTestFragment extends BaseChoiceTestFragment {


    public MultipleChoiceTestFragment() {

    }

    @Override
    protected String tranItemValue(int position) {
        // The zero-based position is shifted by one before StringUtil.noToUpperWord converts it,
        // so the first option is passed 1.
        return StringUtil.noToUpperWord(position + 1);
    }

    @Override
    protected ArrayList<String> options() {
        return testData.option;
    }

    @Override
    protected String choiceType() {
        return "多项选择题";
    }

    @Override
    protected String tranItemContent(String content) {
        return content;
    }

    @Override
    protected void choiceItemSelect(View view) {
        if (view instanceof BaseChoiceItemView) {
            ((BaseChoiceItemView) view).toggleChecked();
            // isDone is worked out again from every item after each toggle. Unchecking the last
            // checked item drops it back to false.
            for (int i = 0; i < choiceItemViewList.size(); i++) {
                if (choiceItemViewList.get(i).isChecked()) {
                    isDone = true;
                    return;
                }
            }
            isDone = false;
        }

    }


}
