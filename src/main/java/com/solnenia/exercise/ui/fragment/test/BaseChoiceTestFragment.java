/*
 * Base for choice questions: it shows the question type and rich-text title, builds one
 * BaseChoiceItemView per option supplied by the subclass, and derives the answer string from the
 * checked items. Subclasses supply the options, how each is labelled and valued, and the selection
 * rule applied on click. refreshAll rebuilds every item and restores checks from the initial
 * answer. When the question has a state other than 2, it also marks each option as right, wrong or
 * unanswered.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.StringUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.richtext.RichText;
import com.solnenia.exercise.ui.view.test.BaseChoiceItemView;

import java.util.ArrayList;

/**
 * 选择题基类
 */
abstract public class BaseChoiceTestFragment extends BaseTestFragment {

    @BindView(R.id.txt_test_type)
    TextView txtTestType;

    @BindView(R.id.txt_test_content)
    RichText txtTestContent;

    @BindView(R.id.con_choice_item)
    LinearLayout conChoiceItem;

    /**
     * Holds the item views in option order; refreshAll clears and refills it together with
     * conChoiceItem.
     */
    protected ArrayList<BaseChoiceItemView> choiceItemViewList = new ArrayList<>();

    public BaseChoiceTestFragment() {
    }

    /**
     * Concatenates the values of checked items in option order and skips empty ones; checking
     * items valued A and C gives "AC", and nothing checked gives "".
     */
    @Override
    protected String getMyAnswer() {
        ArrayList<String> selects = new ArrayList<>();
        for (int i = 0; i < choiceItemViewList.size(); i++) {
            if (choiceItemViewList.get(i).isChecked()) {
                String indexStr = choiceItemViewList.get(i).getValue();
                if (!TextUtils.isEmpty(indexStr))
                    selects.add(indexStr);
            }
        }
        return answerList2String(selects);
    }

    @Override
    protected void updateTextSize() {
        super.updateTextSize();
        /**
         * 更新字体大小
         *
         * */
        int txtTestTypeSize;
        // wordSize 1 selects the larger set, 16 for the type and 14 for the content; any other
        // value uses 14 and 12.
        if (wordSize == 1) {
            txtTestTypeSize = 16;
            txtTestContent.setTextSize(14);
        } else {
            txtTestTypeSize = 14;
            txtTestContent.setTextSize(12);
        }
        txtTestType.setTextSize(txtTestTypeSize);

        for (BaseChoiceItemView choiceItemView : choiceItemViewList) {
            choiceItemView.setTextSize(wordSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inserts this class's layout into its shell, so binding the returned root
        // also reaches the views of fragment_base_choice.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    abstract protected ArrayList<String> options();

    abstract protected String choiceType();

    abstract protected String tranItemContent(String itemContent);

    abstract protected String tranItemValue(int index);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_choice;
    }

    @Override
    protected void init() {
        super.init();
        // super.init creates the presenters first; the label is set before the first refreshAll.
        txtTestType.setText(choiceType());
    }


    abstract protected void choiceItemSelect(View view);

    @Override
    public void refreshAll() {
        super.refreshAll();
        if (this.testData == null) return;
        txtTestContent.setRichText(getTitle());
        // Items are rebuilt from scratch on every refresh, so checks come only from the initial
        // answer below.
        conChoiceItem.removeAllViews();
        choiceItemViewList.clear();
        ArrayList<String> optionList = options();
        if (optionList != null) {
            for (int index = 0; index < optionList.size(); index++) {
                String indexStr = StringUtil.noToUpperWord(index + 1);
                BaseChoiceItemView baseChoiceItemView = new BaseChoiceItemView(getContext());
                conChoiceItem.addView(baseChoiceItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                choiceItemViewList.add(baseChoiceItemView);
                baseChoiceItemView.setIndex(indexStr);
                baseChoiceItemView.setItemContent(tranItemContent(optionList.get(index)));
                baseChoiceItemView.setValue(tranItemValue(index));
                // A check is restored when the item value appears anywhere in the initial answer;
                // e.g. an answer "AC" checks the items valued A and C.
                if (!TextUtils.isEmpty(getInitAnswer()) && getInitAnswer().indexOf(tranItemValue(index)) >= 0) {
                    baseChoiceItemView.setChecked(true);
                } else
                    baseChoiceItemView.setChecked(false);
                baseChoiceItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that come too fast are ignored, and none count while canAnaswer is
                        // false; after the subclass updates the checks, myAnswer is recomputed
                        // from them.
                        if (CommonUtil.isFast())
                            return;
                        if (!canAnaswer)
                            return;
                        choiceItemSelect(view);
                        myAnswer = getMyAnswer();
                    }
                });

                // Marking needs a known state other than 2. The right answer is always marked; a
                // picked wrong option is marked wrong only while analysis is shown, and every
                // other option shows as unanswered.
                if (testData.state != null && testData.state != 2) {
                    if (testData.right_answer.contains(tranItemValue(index))) {
                        //正确
                        baseChoiceItemView.setAnswerStatus(0x01);
                    } else {
                        if (showAnalysis) {
                            if (testData.answer.contains(tranItemValue(index))) {
                                //答错
                                baseChoiceItemView.setAnswerStatus(0x00);
                            } else {
                                //未答
                                baseChoiceItemView.setAnswerStatus(0x02);
                            }
                        } else {
                            //未答
                            baseChoiceItemView.setAnswerStatus(0x02);
                        }
                    }
                }
            }
        }
    }

}
