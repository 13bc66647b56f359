/*
 * Fills ExerciseWrongActivity's tab strip and pager fields with views found by id, and nulls them
 * on unbind. The one-argument constructor looks them up under the activity's window decor view. A
 * missing view, or one of the wrong type, makes the lookup throw.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ExerciseWrongActivity_ViewBinding implements Unbinder {
  private ExerciseWrongActivity target;

  @UiThread
  public ExerciseWrongActivity_ViewBinding(ExerciseWrongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseWrongActivity_ViewBinding(ExerciseWrongActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception if this view cannot be found or cast.
    target.tabExerciseWrong = Utils.findRequiredViewAsType(source, R.id.tab_exercise_wrong, "field 'tabExerciseWrong'", TabLayout.class);
    target.vpExerciseWrong = Utils.findRequiredViewAsType(source, R.id.vp_exercise_wrong, "field 'vpExerciseWrong'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseWrongActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabExerciseWrong = null;
    target.vpExerciseWrong = null;
  }
}
