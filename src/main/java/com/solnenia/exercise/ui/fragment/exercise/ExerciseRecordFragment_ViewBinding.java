/*
 * Binds the record fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view
 * and clears them on unbind. A missing or wrongly typed view throws from the constructor.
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

public class ExerciseRecordFragment_ViewBinding implements Unbinder {
    private ExerciseRecordFragment target;

    @UiThread
    public ExerciseRecordFragment_ViewBinding(ExerciseRecordFragment target, View source) {
        this.target = target;

        target.rvExerciseRecord = Utils.findRequiredViewAsType(source, R.id.rv_exercise_record, "field 'rvExerciseRecord'", RecyclerView.class);
        target.srlExerciseRecord = Utils.findRequiredViewAsType(source, R.id.srl_exercise_record, "field 'srlExerciseRecord'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a second unbind throw IllegalStateException.
        ExerciseRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExerciseRecord = null;
        target.srlExerciseRecord = null;
    }
}
