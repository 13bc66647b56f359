/*
 * Wires an ExerciseTypeFragment to its inflated view: the constructor looks up the required
 * RecyclerView by id in the source view and assigns it to the fragment's field, and unbind nulls
 * that field and drops the target.
 */
package com.solnenia.exercise.ui.fragment.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ExerciseTypeFragment_ViewBinding implements Unbinder {
  private ExerciseTypeFragment target;

  @UiThread
  public ExerciseTypeFragment_ViewBinding(ExerciseTypeFragment target, View source) {
    this.target = target;

    target.rvExerciseType = Utils.findRequiredViewAsType(source, R.id.rv_exercise_type, "field 'rvExerciseType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseTypeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExerciseType = null;
  }
}
