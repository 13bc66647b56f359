/*
 * Wires an ExerciseWrongFragment to its inflated view: the constructor looks up the required
 * RecyclerView and SwipeRefreshLayout by id and assigns them to the fragment's fields, and unbind
 * clears both fields and the target.
 */
package com.solnenia.exercise.ui.fragment.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ExerciseWrongFragment_ViewBinding implements Unbinder {
  private ExerciseWrongFragment target;

  @UiThread
  public ExerciseWrongFragment_ViewBinding(ExerciseWrongFragment target, View source) {
    this.target = target;

    target.rvExerciseWrong = Utils.findRequiredViewAsType(source, R.id.rv_exercise_wrong, "field 'rvExerciseWrong'", RecyclerView.class);
    target.srlExerciseWrong = Utils.findRequiredViewAsType(source, R.id.srl_exercise_wrong, "field 'srlExerciseWrong'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseWrongFragment target = this.target;
    // Clearing target first makes unbind one-shot: any later call throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExerciseWrong = null;
    target.srlExerciseWrong = null;
  }
}
