/*
 * Fills ExerciseCollectActivity's RecyclerView and SwipeRefreshLayout fields from its layout and
 * clears them on unbind. The one-argument constructor searches the window's decor view. A missing
 * id or a view of the wrong type makes the lookup throw.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ExerciseCollectActivity_ViewBinding implements Unbinder {
  private ExerciseCollectActivity target;

  @UiThread
  public ExerciseCollectActivity_ViewBinding(ExerciseCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseCollectActivity_ViewBinding(ExerciseCollectActivity target, View source) {
    this.target = target;

    target.rvExerciseCollect = Utils.findRequiredViewAsType(source, R.id.rv_exercise_collect, "field 'rvExerciseCollect'", RecyclerView.class);
    target.srlExerciseCollect = Utils.findRequiredViewAsType(source, R.id.srl_exercise_collect, "field 'srlExerciseCollect'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseCollectActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExerciseCollect = null;
    target.srlExerciseCollect = null;
  }
}
