/*
 * Indeterminate-choice page: reuses the multiple-choice toggle and done logic and changes only the
 * type label.
 */
package com.solnenia.exercise.ui.fragment.test;

/**
 * 不定项选择题
 */
public class UncertainChoiceTestFragment extends MultipleChoiceTestFragment {


    public UncertainChoiceTestFragment() {

    }

    @Override
    protected String choiceType() {
        return "不定项选择题";
    }

}
