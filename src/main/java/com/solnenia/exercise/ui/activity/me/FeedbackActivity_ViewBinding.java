/*
 * Binds a FeedbackActivity's view fields to the views with matching ids under a root view, and
 * sends submit-button clicks to the activity's onViewClicked. The constructor assigns every field,
 * and unbind nulls them again and detaches the click listener. Each binding can be unbound only
 * once, because a second unbind throws.
 */
package com.solnenia.exercise.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.me.FeedbackPictureUploadView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and the guard against a second
   * call relies on that.
   */
  private FeedbackActivity target;

  /**
   * Kept apart from the typed field so unbind can still remove the click listener after it has
   * nulled target.btnSubmitFeedback.
   */
  private View btnSubmitFeedbackView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that exception message.
    view = Utils.findRequiredView(source, R.id.btn_submit_feedback, "field 'btnSubmitFeedback' and method 'onViewClicked'");
    target.btnSubmitFeedback = Utils.castView(view, R.id.btn_submit_feedback, "field 'btnSubmitFeedback'", TextView.class);
    btnSubmitFeedbackView = view;
    // The debouncing listener drops a second tap that arrives before the first one's handling has
    // finished, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbFunProblem = Utils.findRequiredViewAsType(source, R.id.rb_fun_problem, "field 'rbFunProblem'", RadioButton.class);
    target.rbLessonProblem = Utils.findRequiredViewAsType(source, R.id.rb_lesson_problem, "field 'rbLessonProblem'", RadioButton.class);
    target.rbOtherProblem = Utils.findRequiredViewAsType(source, R.id.rb_other_problem, "field 'rbOtherProblem'", RadioButton.class);
    target.rgFeedbackClass = Utils.findRequiredViewAsType(source, R.id.rg_feedback_class, "field 'rgFeedbackClass'", RadioGroup.class);
    target.txtInfoProblem = Utils.findRequiredViewAsType(source, R.id.txt_info_problem, "field 'txtInfoProblem'", TextView.class);
    target.txtInfoProblemLength = Utils.findRequiredViewAsType(source, R.id.txt_info_problem_length, "field 'txtInfoProblemLength'", TextView.class);
    target.editInputProblem = Utils.findRequiredViewAsType(source, R.id.edit_input_problem, "field 'editInputProblem'", EditText.class);
    target.conFeedbackPicUpload = Utils.findRequiredViewAsType(source, R.id.con_feedback_pic_upload, "field 'conFeedbackPicUpload'", FeedbackPictureUploadView.class);
    target.editInputContact = Utils.findRequiredViewAsType(source, R.id.edit_input_contact, "field 'editInputContact'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails loudly here instead of passing silently over fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmitFeedback = null;
    target.rbFunProblem = null;
    target.rbLessonProblem = null;
    target.rbOtherProblem = null;
    target.rgFeedbackClass = null;
    target.txtInfoProblem = null;
    target.txtInfoProblemLength = null;
    target.editInputProblem = null;
    target.conFeedbackPicUpload = null;
    target.editInputContact = null;

    // Detaching the listener lets the button stop referencing the anonymous listener, which holds
    // the activity.
    btnSubmitFeedbackView.setOnClickListener(null);
    btnSubmitFeedbackView = null;
  }
}
