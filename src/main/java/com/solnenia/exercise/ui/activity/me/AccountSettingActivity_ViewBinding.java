/*
 * Binds AccountSettingActivity's views from a root view and sends clicks on four RelativeLayout
 * rows to one handler. The constructor looks up each TextView and row by resource id and stores it
 * on the activity's fields. It keeps each clickable row in its own View field and gives it a
 * DebouncingOnClickListener that calls target.onViewClicked with the clicked view. unbind reverses
 * this: it nulls the activity fields, detaches the four listeners and clears the stored views, and
 * a binding can be unbound only once.
 */
package com.solnenia.exercise.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View view2131230811;

  private View view2131230781;

  private View view2131230779;

  private View view2131230780;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // The search root is the window's decor view, so the activity must already have called
    // setContentView, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text only names the field in that error message.
    target.txtPhoto = Utils.findRequiredViewAsType(source, R.id.txt_photo, "field 'txtPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_psd, "field 'btnModifyPsd' and method 'onViewClicked'");
    target.btnModifyPsd = Utils.castView(view, R.id.btn_modify_psd, "field 'btnModifyPsd'", RelativeLayout.class);
    // The row is kept here as well as on the activity because unbind nulls the activity field
    // before it detaches this listener.
    view2131230811 = view;
    // All four rows share onViewClicked, so the activity must tell them apart by the View passed
    // in; the debouncing wrapper suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtWeixinBind = Utils.findRequiredViewAsType(source, R.id.txt_weixin_bind, "field 'txtWeixinBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_weixin, "field 'btnBindWeixin' and method 'onViewClicked'");
    target.btnBindWeixin = Utils.castView(view, R.id.btn_bind_weixin, "field 'btnBindWeixin'", RelativeLayout.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtQqBind = Utils.findRequiredViewAsType(source, R.id.txt_qq_bind, "field 'txtQqBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_qq, "field 'btnBindQq' and method 'onViewClicked'");
    target.btnBindQq = Utils.castView(view, R.id.btn_bind_qq, "field 'btnBindQq'", RelativeLayout.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSinaBind = Utils.findRequiredViewAsType(source, R.id.txt_sina_bind, "field 'txtSinaBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_sina, "field 'btnBindSina' and method 'onViewClicked'");
    target.btnBindSina = Utils.castView(view, R.id.btn_bind_sina, "field 'btnBindSina'", RelativeLayout.class);
    view2131230780 = view;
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
    AccountSettingActivity target = this.target;
    // The first unbind sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoto = null;
    target.btnModifyPsd = null;
    target.txtWeixinBind = null;
    target.btnBindWeixin = null;
    target.txtQqBind = null;
    target.btnBindQq = null;
    target.txtSinaBind = null;
    target.btnBindSina = null;

    // Removing each listener also drops its captured reference to the activity, since every
    // anonymous listener closes over target.
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
