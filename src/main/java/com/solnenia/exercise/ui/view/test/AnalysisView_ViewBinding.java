/*
 * Ties AnalysisView's annotated fields to the views of its inflated layout and releases them
 * again. The constructor looks up each id in the source view and stores the result in the matching
 * field of the target. unbind later nulls the same fields. Both lists must name the same fields,
 * and each id and class here must agree with its @BindView annotation and with the view_analysis
 * layout.
 */
package com.solnenia.exercise.ui.view.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

public class AnalysisView_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private AnalysisView target;

    /**
     * Uses the target as its own source, for a view whose layout is inflated inside itself.
     */
    @UiThread
    public AnalysisView_ViewBinding(AnalysisView target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is absent or the view is not of the requested class, so one
     * missing view stops the whole bind; the quoted field name goes into that message.
     */
    @UiThread
    public AnalysisView_ViewBinding(AnalysisView target, View source) {
        this.target = target;

        target.txtCommonRightAnswerTitle = Utils.findRequiredViewAsType(source, R.id.txt_common_right_answer_title, "field 'txtCommonRightAnswerTitle'", TextView.class);
        target.txtCommonRightAnswer = Utils.findRequiredViewAsType(source, R.id.txt_common_right_answer, "field 'txtCommonRightAnswer'", TextView.class);
        target.txtCommonMyAnswerTitle = Utils.findRequiredViewAsType(source, R.id.txt_common_my_answer_title, "field 'txtCommonMyAnswerTitle'", TextView.class);
        target.txtCommonMyAnswer = Utils.findRequiredViewAsType(source, R.id.txt_common_my_answer, "field 'txtCommonMyAnswer'", TextView.class);
        target.txtCommonErrorCounts = Utils.findRequiredViewAsType(source, R.id.txt_common_error_counts, "field 'txtCommonErrorCounts'", TextView.class);
        target.conCommonAnswerArea = Utils.findRequiredViewAsType(source, R.id.con_common_answer_area, "field 'conCommonAnswerArea'", LinearLayout.class);
        target.txtQuestionMyAnswerTitle = Utils.findRequiredViewAsType(source, R.id.txt_question_my_answer_title, "field 'txtQuestionMyAnswerTitle'", TextView.class);
        target.txtQuestionMyAnswer = Utils.findRequiredViewAsType(source, R.id.txt_question_my_answer, "field 'txtQuestionMyAnswer'", RichText.class);
        target.txtQuestionRightAnswerTitle = Utils.findRequiredViewAsType(source, R.id.txt_question_right_answer_title, "field 'txtQuestionRightAnswerTitle'", TextView.class);
        target.txtQuestionRightAnswer = Utils.findRequiredViewAsType(source, R.id.txt_question_right_answer, "field 'txtQuestionRightAnswer'", RichText.class);
        target.conQuestionAnswerArea = Utils.findRequiredViewAsType(source, R.id.con_question_answer_area, "field 'conQuestionAnswerArea'", LinearLayout.class);
        target.txtAnalysisTitle = Utils.findRequiredViewAsType(source, R.id.txt_analysis_title, "field 'txtAnalysisTitle'", TextView.class);
        target.txtAnalysisContent = Utils.findRequiredViewAsType(source, R.id.txt_analysis_content, "field 'txtAnalysisContent'", RichText.class);
        target.imgQuestionMyAnswer = Utils.findRequiredViewAsType(source, R.id.img_question_my_answer, "field 'imgQuestionMyAnswer'", ImageView.class);
        target.conQuestionMyAnswer = Utils.findRequiredViewAsType(source, R.id.con_question_my_answer, "field 'conQuestionMyAnswer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisView target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the cleared state is already recorded while the fields are being
        // nulled.
        this.target = null;

        // Nulling each field leaves the target holding no references to its child views; reading
        // them after this gives null.
        target.txtCommonRightAnswerTitle = null;
        target.txtCommonRightAnswer = null;
        target.txtCommonMyAnswerTitle = null;
        target.txtCommonMyAnswer = null;
        target.txtCommonErrorCounts = null;
        target.conCommonAnswerArea = null;
        target.txtQuestionMyAnswerTitle = null;
        target.txtQuestionMyAnswer = null;
        target.txtQuestionRightAnswerTitle = null;
        target.txtQuestionRightAnswer = null;
        target.conQuestionAnswerArea = null;
        target.txtAnalysisTitle = null;
        target.txtAnalysisContent = null;
        target.imgQuestionMyAnswer = null;
        target.conQuestionMyAnswer = null;
    }
}
