/*
 * Fills BaseExerciseListActivity's RecyclerView and SwipeRefreshLayout fields from its layout and
 * clears them again on unbind. The one-argument constructor looks the views up in the window's
 * decor view. Each lookup throws if the id is missing or the view has a different type.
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

public class BaseExerciseListActivity_ViewBinding implements Unbinder {
  private BaseExerciseListActivity target;

  @UiThread
  public BaseExerciseListActivity_ViewBinding(BaseExerciseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseExerciseListActivity_ViewBinding(BaseExerciseListActivity target, View source) {
    this.target = target;

    target.rvLexerciseList = Utils.findRequiredViewAsType(source, R.id.rv_lexercise_list, "field 'rvLexerciseList'", RecyclerView.class);
    target.srLexerciseList = Utils.findRequiredViewAsType(source, R.id.sr_lexercise_list, "field 'srLexerciseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExerciseListActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLexerciseList = null;
    target.srLexerciseList = null;
  }
}
