/*
 * Binds the short-answer fragment's views by id into its annotated fields. It uses ButterKnife's
 * Utils helpers, which fail when a required view is missing or has the wrong type. Both image
 * buttons forward their clicks to the fragment's onViewClicked through DebouncingOnClickListener,
 * which filters rapid repeat clicks before they reach the handler. unbind nulls every field,
 * detaches both click listeners and clears the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

public class QuestionTestFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private QuestionTestFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * fragment fields have been nulled.
   */
  private View btnQuestionAnswerImgView;
  private View btnDelAnswerImgView;

  @UiThread
  public QuestionTestFragment_ViewBinding(final QuestionTestFragment target, View source) {
    this.target = target;

    View view;
    target.txtTestType = Utils.findRequiredViewAsType(source, R.id.txt_test_type, "field 'txtTestType'", TextView.class);
    target.txtTestContent = Utils.findRequiredViewAsType(source, R.id.txt_test_content, "field 'txtTestContent'", RichText.class);
    target.editInputAnswer = Utils.findRequiredViewAsType(source, R.id.edit_input_answer, "field 'editInputAnswer'", EditText.class);
    // The view is first found untyped and then cast. The same instance receives both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_question_answer_img, "field 'btnQuestionAnswerImg' and method 'onViewClicked'");
    target.btnQuestionAnswerImg = Utils.castView(view, R.id.btn_question_answer_img, "field 'btnQuestionAnswerImg'", RoundedImageView.class);
    btnQuestionAnswerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_answer_img, "field 'btnDelAnswerImg' and method 'onViewClicked'");
    target.btnDelAnswerImg = Utils.castView(view, R.id.btn_del_answer_img, "field 'btnDelAnswerImg'", ImageView.class);
    btnDelAnswerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.conAnswerArea = Utils.findRequiredViewAsType(source, R.id.con_answer_area, "field 'conAnswerArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A repeated
    // call then fails at the null check instead of clearing twice.
    QuestionTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTestType = null;
    target.txtTestContent = null;
    target.editInputAnswer = null;
    target.btnQuestionAnswerImg = null;
    target.btnDelAnswerImg = null;
    target.conAnswerArea = null;

    btnQuestionAnswerImgView.setOnClickListener(null);
    btnQuestionAnswerImgView = null;
    btnDelAnswerImgView.setOnClickListener(null);
    btnDelAnswerImgView = null;
  }
}
