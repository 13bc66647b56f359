/*
 * Connects the settings screen's views to fields of a SettingActivity and sends their clicks to
 * it. The constructor looks up each view by id under a root view and stores it in the activity's
 * field. Five clickable views also get a debounced listener that calls the activity's single
 * onViewClicked handler, and this class keeps those views so it can remove the listeners later.
 * The push switch and the cache text are bound without listeners. unbind reverses all of this and
 * may be called only once.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.solnenia.exercise.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener. The same holds for the four
   * fields below.
   */
  private View view7f080036;

  private View view7f080040;

  private View view7f08006f;

  private View view7f080051;

  private View view7f080061;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that ButterKnife raises when no view with this
    // id exists under the source view.
    view = Utils.findRequiredView(source, R.id.btn_account_setting, "field 'btnAccountSetting' and method 'onViewClicked'");
    target.btnAccountSetting = Utils.castView(view, R.id.btn_account_setting, "field 'btnAccountSetting'", RelativeLayout.class);
    view7f080036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same handler, so onViewClicked has to tell the buttons apart
        // by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // This view is bound without a listener, so any state changes on the switch must be handled by
    // the activity itself.
    target.btnPush = Utils.findRequiredViewAsType(source, R.id.btn_push, "field 'btnPush'", SwitchButton.class);
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'onViewClicked'");
    target.btnClearCache = Utils.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'", RelativeLayout.class);
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_talk_qq, "field 'btnTalkQq' and method 'onViewClicked'");
    target.btnTalkQq = Utils.castView(view, R.id.btn_talk_qq, "field 'btnTalkQq'", RelativeLayout.class);
    view7f08006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_id, "field 'btnExitId' and method 'onViewClicked'");
    target.btnExitId = Utils.castView(view, R.id.btn_exit_id, "field 'btnExitId'", TextView.class);
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_account, "field 'btnRemoveAccount' and method 'onViewClicked'");
    target.btnRemoveAccount = Utils.castView(view, R.id.btn_remove_account, "field 'btnRemoveAccount'", TextView.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even a partly finished unbind cannot be repeated.
    this.target = null;

    target.btnAccountSetting = null;
    target.btnPush = null;
    target.txtCache = null;
    target.btnClearCache = null;
    target.btnTalkQq = null;
    target.btnExitId = null;
    target.btnRemoveAccount = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds on to it.
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}
