/*
 * Connects LoginActivity's annotated fields and its onViewClicked handler to the views of a
 * window. The constructor looks up each view by id and assigns it to the matching activity field.
 * For the six clickable views it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. Those views are kept in this object's own fields so unbind can detach their
 * listeners and null every reference it set; a second unbind on the same instance throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that has already been cleared.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener later.
   */
  private View view7f0900f3;

  private View view7f090095;

  private View view7f0900df;

  private View view7f080114;

  private View view7f08011e;

  private View view7f08010b;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the search root, so this works only after setContentView
    // has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. A layout
    // that drops one of these ids therefore fails at bind time rather than later.
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", EditText.class);
    target.txtPsd = Utils.findRequiredViewAsType(source, R.id.txt_psd, "field 'txtPsd'", EditText.class);
    // The two check boxes get no click listener here; LoginActivity.initView attaches their
    // checked-change listeners.
    target.btnShowPsd = Utils.findRequiredViewAsType(source, R.id.btn_show_psd, "field 'btnShowPsd'", CheckBox.class);
    target.btnRememberPsd = Utils.findRequiredViewAsType(source, R.id.btn_remember_psd, "field 'btnRememberPsd'", CheckBox.class);
    // The description string is only used in the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_forget_psd, "field 'btnForgetPsd' and method 'onViewClicked'");
    target.btnForgetPsd = Utils.castView(view, R.id.btn_forget_psd, "field 'btnForgetPsd'", TextView.class);
    view7f0900f3 = view;
    // All six listeners forward to the same onViewClicked, which tells the views apart by id.
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "field 'btnLoginQq' and method 'onViewClicked'");
    target.btnLoginQq = Utils.castView(view, R.id.btn_login_qq, "field 'btnLoginQq'", ImageView.class);
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_weiixn, "field 'btnLoginWeiixn' and method 'onViewClicked'");
    target.btnLoginWeiixn = Utils.castView(view, R.id.btn_login_weiixn, "field 'btnLoginWeiixn'", ImageView.class);
    view7f08011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_sina, "field 'btnLoginSina' and method 'onViewClicked'");
    target.btnLoginSina = Utils.castView(view, R.id.btn_login_sina, "field 'btnLoginSina'", ImageView.class);
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, activity code such as onResume has to treat them as possibly
    // null.
    target.txtTel = null;
    target.txtPsd = null;
    target.btnShowPsd = null;
    target.btnRememberPsd = null;
    target.btnForgetPsd = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.btnLoginQq = null;
    target.btnLoginWeiixn = null;
    target.btnLoginSina = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through the forwarding listeners.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f08011e.setOnClickListener(null);
    view7f08011e = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
