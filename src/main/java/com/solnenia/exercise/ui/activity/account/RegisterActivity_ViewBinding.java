/*
 * Binds the views of a RegisterActivity layout to the activity's fields, and sends clicks on six
 * of them to its single onViewClicked method. The constructor looks up each id under the given
 * root view and assigns the result to the matching field. For each clickable view it also keeps
 * the View in one of the view fields, so unbind can detach its listener later. unbind reverses all
 * of this once; a second call throws because target is already null.
 */
package com.solnenia.exercise.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RegisterActivity target;

  /**
   * These six fields each hold a clicked view so unbind can remove its listener without a new
   * lookup; they are non-null from the end of construction until unbind.
   */
  private View view2131230804;

  private View view2131230805;

  private View view2131230815;

  private View view2131230806;

  private View view2131230808;

  private View view2131230807;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // description string names the field in that error, so a layout change that drops or retypes a
    // view surfaces here.
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", EditText.class);
    target.txtVerification = Utils.findRequiredViewAsType(source, R.id.txt_verification, "field 'txtVerification'", EditText.class);
    // For clickable views, lookup and cast are split so the same View can be stored for unbind,
    // given the listener, and cast into the field.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    view2131230804 = view;
    // The debouncing listener ignores a click that arrives after another debounced click until its
    // posted re-enable runs, so a fast double tap reaches onViewClicked once; every listener
    // forwards the view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click are only assigned and need no stored reference.
    target.txtPsd = Utils.findRequiredViewAsType(source, R.id.txt_psd, "field 'txtPsd'", EditText.class);
    target.btnShowPsd = Utils.findRequiredViewAsType(source, R.id.btn_show_psd, "field 'btnShowPsd'", CheckBox.class);
    target.btnAgreeUserRule = Utils.findRequiredViewAsType(source, R.id.btn_agree_user_rule, "field 'btnAgreeUserRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_and_login, "field 'btnRegisterAndLogin' and method 'onViewClicked'");
    target.btnRegisterAndLogin = Utils.castView(view, R.id.btn_register_and_login, "field 'btnRegisterAndLogin'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "field 'btnLoginQq' and method 'onViewClicked'");
    target.btnLoginQq = Utils.castView(view, R.id.btn_login_qq, "field 'btnLoginQq'", ImageView.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_weiixn, "field 'btnLoginWeiixn' and method 'onViewClicked'");
    target.btnLoginWeiixn = Utils.castView(view, R.id.btn_login_weiixn, "field 'btnLoginWeiixn'", ImageView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_sina, "field 'btnLoginSina' and method 'onViewClicked'");
    target.btnLoginSina = Utils.castView(view, R.id.btn_login_sina, "field 'btnLoginSina'", ImageView.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target before anything else makes a second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity holding the views after unbind; any later read
    // of these fields sees null.
    target.txtTel = null;
    target.txtVerification = null;
    target.btnGetCode = null;
    target.txtPsd = null;
    target.btnShowPsd = null;
    target.btnAgreeUserRule = null;
    target.btnLogin = null;
    target.btnRegisterAndLogin = null;
    target.btnLoginQq = null;
    target.btnLoginWeiixn = null;
    target.btnLoginSina = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes; this needs every stored view to be non-null, which holds once the constructor has
    // completed.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
