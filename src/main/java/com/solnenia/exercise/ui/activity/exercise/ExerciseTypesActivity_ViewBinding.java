/*
 * Fills the two view fields of ExerciseTypesActivity with views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws if its view is missing or has another type.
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

public class ExerciseTypesActivity_ViewBinding implements Unbinder {
  private ExerciseTypesActivity target;

  @UiThread
  public ExerciseTypesActivity_ViewBinding(ExerciseTypesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseTypesActivity_ViewBinding(ExerciseTypesActivity target, View source) {
    this.target = target;

    // Field names in the messages identify which binding failed when a lookup throws.
    target.tabExerciseType = Utils.findRequiredViewAsType(source, R.id.tab_exercise_type, "field 'tabExerciseType'", TabLayout.class);
    target.vpExerciseType = Utils.findRequiredViewAsType(source, R.id.vp_exercise_type, "field 'vpExerciseType'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseTypesActivity target = this.target;
    // unbind works once only: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabExerciseType = null;
    target.vpExerciseType = null;
  }
}
