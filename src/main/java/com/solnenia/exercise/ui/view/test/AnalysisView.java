/*
 * Shows the answer analysis under a test question: the correct answer, the user's own answer,
 * error counts and an explanation text. setData picks one of two answer areas by question type:
 * type 5 fills the rich-text question area and every other type fills the plain common area. It
 * then fills the shared explanation text. Each branch sets the visibility of the views it touches
 * on both outcomes, so a view refilled with new data shows no leftovers. setTextSize switches
 * every label between a larger and a smaller size.
 */
package com.solnenia.exercise.ui.view.test;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.StringUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.TestData;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

/**
 * Vertical LinearLayout that holds the inflated view_analysis layout; the bound fields below are
 * only usable after init has run ButterKnife.
 */
public class AnalysisView extends LinearLayout {

    @BindView(R.id.txt_common_right_answer_title)
    TextView txtCommonRightAnswerTitle;
    @BindView(R.id.txt_common_right_answer)
    TextView txtCommonRightAnswer;
    @BindView(R.id.txt_common_my_answer_title)
    TextView txtCommonMyAnswerTitle;
    @BindView(R.id.txt_common_my_answer)
    TextView txtCommonMyAnswer;
    @BindView(R.id.txt_common_error_counts)
    TextView txtCommonErrorCounts;
    @BindView(R.id.con_common_answer_area)
    LinearLayout conCommonAnswerArea;
    @BindView(R.id.txt_question_my_answer_title)
    TextView txtQuestionMyAnswerTitle;
    @BindView(R.id.txt_question_my_answer)
    RichText txtQuestionMyAnswer;
    @BindView(R.id.txt_question_right_answer_title)
    TextView txtQuestionRightAnswerTitle;
    @BindView(R.id.txt_question_right_answer)
    RichText txtQuestionRightAnswer;
    @BindView(R.id.con_question_answer_area)
    LinearLayout conQuestionAnswerArea;
    @BindView(R.id.txt_analysis_title)
    TextView txtAnalysisTitle;
    @BindView(R.id.txt_analysis_content)
    RichText txtAnalysisContent;
    @BindView(R.id.img_question_my_answer)
    ImageView imgQuestionMyAnswer;
    @BindView(R.id.con_question_my_answer)
    LinearLayout conQuestionMyAnswer;

    public AnalysisView(Context context) {
        this(context, null);
    }

    public AnalysisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance whichever constructor is used.
     */
    public AnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true the layout's children go directly under this view and the call
        // returns this view, so the bindings search it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_analysis, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // ButterKnife.bind finds AnalysisView_ViewBinding by class name and runs its (target,
        // source) constructor, which assigns every @BindView field.
        ButterKnife.bind(this, rootView);
    }

    public void setData(TestData testData) {
        // Null input leaves the view showing whatever it showed before.
        if (testData == null) {
            return;
        }
        // Only type 5 uses the rich-text question area; any other value, unknown ones included,
        // goes to the common area.
        if (testData.type == 5) {
            //简答题
            initQuestionAnalysis(testData);
        } else {
            //其他
            initCommonAnalysis(testData);
        }
        // Clearing as well as hiding the explanation keeps a reused view from holding the previous
        // question's text.
        if (!TextUtils.isEmpty(testData.content)) {
            txtAnalysisContent.setRichText(testData.content);
            txtAnalysisContent.setVisibility(View.VISIBLE);
        } else {
            txtAnalysisContent.setRichText("");
            txtAnalysisContent.setVisibility(View.GONE);
        }
    }

    private void initCommonAnalysis(TestData testData) {
        conCommonAnswerArea.setVisibility(View.VISIBLE);
        conQuestionAnswerArea.setVisibility(View.GONE);
        // An empty or null right answer gives blank text; type 4 maps the stored value to a
        // position; other types show the value unchanged.
        if (TextUtils.isEmpty(testData.right_answer)) {
            txtCommonRightAnswer.setText("");
        } else {
            if (testData.type == 4) {
                String content = testData.right_answer;
                if (!TextUtils.isEmpty(content)) {
                    // The 1-based position of the answer in TestTool.JUDGE_OPTION goes to
                    // StringUtil.noToUpperWord, so a match at index 0 sends 1 and index 1 sends 2;
                    // a negative index, no match, blanks the text.
                    int trueIndex = TestTool.JUDGE_OPTION.indexOf(content);
                    if (trueIndex < 0) {
                        txtCommonRightAnswer.setText("");
                    } else {
                        txtCommonRightAnswer.setText(StringUtil.noToUpperWord(trueIndex + 1));
                    }
                } else {
                    txtCommonRightAnswer.setText("");
                }
            } else {
                txtCommonRightAnswer.setText(testData.right_answer);
            }
        }

        // Shown only when both counts are non-null; error_num 2 and do_num 5 give a line saying
        // the question was answered wrong 2 times out of 5.
        if (testData.do_num != null && testData.error_num != null) {
            txtCommonErrorCounts.setVisibility(View.VISIBLE);
            txtCommonErrorCounts.setText("本题做错" + testData.error_num + "次,累计作答" + testData.do_num + "次");
        } else {
            txtCommonErrorCounts.setVisibility(View.GONE);
        }

        // A non-null state means an answer record exists; the title shows even when the answer
        // text is empty and hidden.
        if (testData.state != null) {
            //答题记录存在
            txtCommonMyAnswerTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(testData.answer)) {
                txtCommonMyAnswer.setVisibility(View.GONE);
            } else {
                txtCommonMyAnswer.setVisibility(View.VISIBLE);
                // State 1 selects the first color; any other non-null state, not just 0, selects
                // the second.
                if (testData.state == 1) {
                    //正确
                    txtCommonMyAnswer.setTextColor(getContext().getResources().getColor(R.color.color616bff));
                } else {
                    //错误
                    txtCommonMyAnswer.setTextColor(getContext().getResources().getColor(R.color.colorff7062));
                }
                // Type 4 answers use the same lookup as the right answer above; an unmatched value
                // leaves the view visible with empty text.
                if (testData.type == 4) {
                    String content = testData.answer;
                    if (!TextUtils.isEmpty(content)) {
                        int trueIndex = TestTool.JUDGE_OPTION.indexOf(content);
                        if (trueIndex < 0) {
                            txtCommonMyAnswer.setText("");
                        } else {
                            txtCommonMyAnswer.setText(StringUtil.noToUpperWord(trueIndex + 1));
                        }
                    } else {
                        txtCommonMyAnswer.setVisibility(View.GONE);
                    }
                } else {
                    txtCommonMyAnswer.setText(testData.answer);
                }
            }

        } else {
            txtCommonMyAnswerTitle.setVisibility(View.GONE);
            txtCommonMyAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the short-answer area with the user's rich-text answer, at most one photo and the
     * rich-text right answer, hiding each part that has no content.
     */
    private void initQuestionAnalysis(TestData testData) {
        conCommonAnswerArea.setVisibility(View.GONE);
        conQuestionAnswerArea.setVisibility(View.VISIBLE);
        if (testData.state != null) {
            //答题记录存在
            //"答题描述和答题图片"
            if (!TextUtils.isEmpty(testData.answer)) {
                txtQuestionMyAnswer.setRichText(testData.answer);
                txtQuestionMyAnswer.setVisibility(View.VISIBLE);
            } else {
                txtQuestionMyAnswer.setRichText("");
                txtQuestionMyAnswer.setVisibility(View.GONE);
            }
            // Only the first photo is loaded, through GlideUtil; a null or empty list hides the
            // image.
            if (testData.photo == null || testData.photo.size() == 0) {
                imgQuestionMyAnswer.setVisibility(View.GONE);
            } else {
                imgQuestionMyAnswer.setVisibility(View.VISIBLE);
                String imgUrl = testData.photo.get(0);
                GlideUtil.displayImage(getContext(), imgUrl, imgQuestionMyAnswer);
            }
            // Reads the visibilities set just above, so it must stay after them; the wrapper
            // collapses only when neither text nor image shows.
            if (imgQuestionMyAnswer.getVisibility() == View.GONE && txtQuestionMyAnswer.getVisibility() == View.GONE) {
                conQuestionMyAnswer.setVisibility(View.GONE);
            } else {
                conQuestionMyAnswer.setVisibility(View.VISIBLE);
            }
            txtQuestionMyAnswerTitle.setVisibility(View.VISIBLE);
        } else {
            // Without an answer record only the wrapper and title are hidden; the inner text and
            // image keep their earlier content.
            conQuestionMyAnswer.setVisibility(View.GONE);
            txtQuestionMyAnswerTitle.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(testData.right_answer)) {
            txtQuestionRightAnswer.setRichText("");
            txtQuestionRightAnswer.setVisibility(View.GONE);
        } else {
            txtQuestionRightAnswer.setRichText(testData.right_answer);
            txtQuestionRightAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 uses 14 for every label and 12 for the error-count line; any other value uses 12 and
     * 10, read as sp by the single-argument setTextSize.
     */
    public void setTextSize(int type) {
        int largeSize = 14;
        int smallSize = 12;
        int errorCountSize = smallSize;
        int textSize = largeSize;
        if (type != 1) {
            textSize = smallSize;
            errorCountSize = 10;
        }
        txtAnalysisContent.setTextSize(textSize);
        txtAnalysisTitle.setTextSize(textSize);
        txtCommonErrorCounts.setTextSize(errorCountSize);
        txtCommonRightAnswerTitle.setTextSize(textSize);
        txtCommonRightAnswer.setTextSize(textSize);
        txtCommonMyAnswerTitle.setTextSize(textSize);
        txtCommonMyAnswer.setTextSize(textSize);
        txtQuestionMyAnswerTitle.setTextSize(textSize);
        txtQuestionMyAnswer.setTextSize(textSize);
        txtQuestionRightAnswerTitle.setTextSize(textSize);
        txtQuestionRightAnswer.setTextSize(textSize);
    }
}
