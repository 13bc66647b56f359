/*
 * Binds the three views of TestInfoActivity's layout to its fields and sends start-button clicks,
 * debounced, to its no-argument onViewClicked. unbind clears the fields and detaches the listener,
 * and may run only once.
 */
package com.solnenia.exercise.ui.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class TestInfoActivity_ViewBinding implements Unbinder {
  private TestInfoActivity target;

  private View btnStartExerciseView;

  @UiThread
  public TestInfoActivity_ViewBinding(TestInfoActivity target) {
    // The decor view is the search root, so the ids must be in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestInfoActivity_ViewBinding(final TestInfoActivity target, View source) {
    this.target = target;

    View view;
    target.txtQuestionTips = Utils.findRequiredViewAsType(source, R.id.txt_question_tips, "field 'txtQuestionTips'", TextView.class);
    target.txtRuleTips = Utils.findRequiredViewAsType(source, R.id.txt_rule_tips, "field 'txtRuleTips'", TextView.class);
    // A missing id throws at bind time, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.btn_start_exercise, "field 'btnStartExercise' and method 'onViewClicked'");
    target.btnStartExercise = Utils.castView(view, R.id.btn_start_exercise, "field 'btnStartExercise'", TextView.class);
    btnStartExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, matching the no-argument handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestInfoActivity target = this.target;
    // Target is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionTips = null;
    target.txtRuleTips = null;
    target.btnStartExercise = null;

    // Detaching the listener drops the view's reference back to the activity.
    btnStartExerciseView.setOnClickListener(null);
    btnStartExerciseView = null;
  }
}
