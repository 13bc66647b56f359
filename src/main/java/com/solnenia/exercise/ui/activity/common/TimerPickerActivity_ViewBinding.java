/*
 * Connects the activity's fields and clicks to its layout. The constructor finds each required
 * view by id in source, casts it into the matching field, and attaches a debouncing click listener
 * that forwards to onViewClicked for the five clickable views. Those five views are kept here so
 * that unbind can detach their listeners. unbind then nulls every bound field and may run only
 * once.
 */
package com.solnenia.exercise.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.LinkTextView;
import com.solnenia.exercise.R;

public class TimerPickerActivity_ViewBinding implements Unbinder {
  /**
   * target is null once unbind has run, which is how a repeated unbind is detected.
   */
  private TimerPickerActivity target;

  private View btnCancelView;
  private View btnSubmitView;
  private View txtStartTimeView;
  private View txtEndTimeView;
  private View btnClearTimerView;

  @UiThread
  public TimerPickerActivity_ViewBinding(TimerPickerActivity target) {
    // The default source is the window's decor view, so the content view must be set before
    // binding. The activity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerPickerActivity_ViewBinding(final TimerPickerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail. The description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // This debounces rapid clicks before they reach onViewClicked, which applies its own isFast
    // check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_time, "field 'txtStartTime' and method 'onViewClicked'");
    target.txtStartTime = Utils.castView(view, R.id.txt_start_time, "field 'txtStartTime'", LinkTextView.class);
    txtStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_time, "field 'txtEndTime' and method 'onViewClicked'");
    target.txtEndTime = Utils.castView(view, R.id.txt_end_time, "field 'txtEndTime'", LinkTextView.class);
    txtEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_timer, "field 'btnClearTimer' and method 'onViewClicked'");
    target.btnClearTimer = Utils.castView(view, R.id.btn_clear_timer, "field 'btnClearTimer'", ImageView.class);
    btnClearTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fmTimerWheel only hosts the wheel and takes no click, so no View reference is kept for it.
    target.fmTimerWheel = Utils.findRequiredViewAsType(source, R.id.fm_timer_wheel, "field 'fmTimerWheel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerPickerActivity target = this.target;
    // A second unbind throws here instead of running into the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.btnCancel = null;
    target.btnSubmit = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.btnClearTimer = null;
    target.fmTimerWheel = null;

    // Clearing each listener removes the views' references back to target through the anonymous
    // listeners.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txtStartTimeView.setOnClickListener(null);
    txtStartTimeView = null;
    txtEndTimeView.setOnClickListener(null);
    txtEndTimeView = null;
    btnClearTimerView.setOnClickListener(null);
    btnClearTimerView = null;
  }
}
