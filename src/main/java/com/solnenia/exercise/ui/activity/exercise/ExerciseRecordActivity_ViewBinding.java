/*
 * Connects ExerciseRecordActivity's four view fields to its layout and sends clicks on the back
 * and timer-picker buttons to onViewClicked. The two clickable views are kept in their own fields
 * so that unbind can remove the listeners set here after it clears the activity's fields.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ExerciseRecordActivity_ViewBinding implements Unbinder {
  private ExerciseRecordActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these exact views.
   */
  private View backView;
  private View timerPickerView;

  @UiThread
  public ExerciseRecordActivity_ViewBinding(ExerciseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordActivity_ViewBinding(final ExerciseRecordActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and then cast, because the same view serves both the btnBack field
    // and the click listener. A missing id or a wrong view type throws.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // onViewClicked applies its own isFast check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timer_picker, "field 'btnTimerPicker' and method 'onViewClicked'");
    target.btnTimerPicker = Utils.castView(view, R.id.btn_timer_picker, "field 'btnTimerPicker'", ImageView.class);
    timerPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLessonClass = Utils.findRequiredViewAsType(source, R.id.tab_lesson_class, "field 'tabLessonClass'", TabLayout.class);
    target.vpExerciseRecord = Utils.findRequiredViewAsType(source, R.id.vp_exercise_record, "field 'vpExerciseRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnTimerPicker = null;
    target.tabLessonClass = null;
    target.vpExerciseRecord = null;

    // The listeners are removed so these views no longer call into the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
    timerPickerView.setOnClickListener(null);
    timerPickerView = null;
  }
}
