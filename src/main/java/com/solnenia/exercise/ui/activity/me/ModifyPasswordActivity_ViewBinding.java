/*
 * Binds ModifyPasswordActivity's three password inputs and its submit button to the views with
 * matching ids under a root view. A tap on the button calls the activity's no-argument
 * onViewClicked. unbind nulls the fields and removes the listener, and it throws if the binding
 * was already cleared.
 */
package com.solnenia.exercise.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Holds the untyped button view so unbind can still clear its listener after the typed field has
   * been nulled.
   */
  private View btnSumbitView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The decor view is searched, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editInputOldPsd = Utils.findRequiredViewAsType(source, R.id.edit_input_old_psd, "field 'editInputOldPsd'", EditText.class);
    target.editInputNewPsd = Utils.findRequiredViewAsType(source, R.id.edit_input_new_psd, "field 'editInputNewPsd'", EditText.class);
    target.editInputNewPsdAgain = Utils.findRequiredViewAsType(source, R.id.edit_input_new_psd_again, "field 'editInputNewPsdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'onViewClicked'");
    target.btnSumbit = Utils.castView(view, R.id.btn_sumbit, "field 'btnSumbit'", TextView.class);
    btnSumbitView = view;
    // Repeated taps before the first click has been handled are dropped, so one double tap sends
    // one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputOldPsd = null;
    target.editInputNewPsd = null;
    target.editInputNewPsdAgain = null;
    target.btnSumbit = null;

    // Clearing the listener removes the button's link back to the activity through the anonymous
    // listener.
    btnSumbitView.setOnClickListener(null);
    btnSumbitView = null;
  }
}
