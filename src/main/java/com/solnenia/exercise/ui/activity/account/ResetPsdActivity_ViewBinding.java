/*
 * Binds the views of a ResetPsdActivity layout to the activity's fields, and sends clicks on six
 * of them to its onViewClicked method. The constructor looks up each id under the given root and
 * assigns it. For each clickable view it also keeps the View in a view field, which is set to null
 * again in unbind. unbind must run at most once after construction; a second call throws.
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

public class ResetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it, and that null is what marks the bindings as
   * cleared.
   */
  private ResetPsdActivity target;

  /**
   * These six fields hold the clickable views so unbind can remove their listeners; they are
   * non-null from the end of construction until unbind.
   */
  private View view2131230804;

  private View view2131230830;

  private View view2131230805;

  private View view2131230806;

  private View view2131230808;

  private View view2131230807;

  @UiThread
  public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
    // The decor view as root means ids are searched across the whole window, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", EditText.class);
    // Lookup and cast are separate so the same View can be stored, given a listener and cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    view2131230804 = view;
    // Every listener forwards to the same onViewClicked, which tells the buttons apart by view id;
    // the debounce ignores a second click until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code and password fields take no click, so they are only assigned.
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txtSend'", EditText.class);
    target.txtPsd = Utils.findRequiredViewAsType(source, R.id.txt_psd, "field 'txtPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_and_login, "field 'btnSureAndLogin' and method 'onViewClicked'");
    target.btnSureAndLogin = Utils.castView(view, R.id.btn_sure_and_login, "field 'btnSureAndLogin'", TextView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131230805 = view;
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
    // Only the checkbox is assigned here; the activity's initView sets its change listener after
    // binding.
    target.btnShowPsd = Utils.findRequiredViewAsType(source, R.id.btn_show_psd, "field 'btnShowPsd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPsdActivity target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and code that still reads them sees null.
    target.txtTel = null;
    target.btnGetCode = null;
    target.txtSend = null;
    target.txtPsd = null;
    target.btnSureAndLogin = null;
    target.btnLogin = null;
    target.btnLoginQq = null;
    target.btnLoginWeiixn = null;
    target.btnLoginSina = null;
    target.btnShowPsd = null;

    // Removing listeners stops the views from referencing the activity through the anonymous
    // classes; this needs every stored view to be set, which holds only after the constructor has
    // completed.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
