/*
 * Binds the exercise screen's views into an ExerciseFragment and sends clicks from nine of them to
 * its single onViewClicked handler. The constructor looks up each required view in the inflated
 * source and stores it in the fragment's field. For each clickable view it also keeps the raw View
 * in a field of this binder, so that unbind can detach its listener later. Lookups run in a fixed
 * order, and the first missing or wrongly typed view throws, which leaves the fragment partly
 * bound. unbind clears the fragment's fields, removes the listeners and forgets the target; a
 * second call throws.
 */
package com.solnenia.exercise.ui.fragment.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private ExerciseFragment target;

    /**
     * Raw handles are kept only for the nine clickable views, because unbind needs them to remove
     * listeners; the text, list and refresh views have no such handle.
     */
    private View changeExerciseView;

    private View exerciseRecordView;

    private View exerciseMsgView;

    private View exerciseAiView;

    private View exerciseHighView;

    private View exercisePastView;

    private View exerciseSimulationView;

    private View exerciseCollectionView;

    private View errorSetView;

    @UiThread
    public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_change_exercise, "field 'btnChangeExercise' and method 'onViewClicked'");
        target.btnChangeExercise = Utils.castView(view, R.id.btn_change_exercise, "field 'btnChangeExercise'", ImageView.class);
        changeExerciseView = view;
        // Each button gets its own debouncing listener that passes on the clicked view, so
        // onViewClicked has to tell the buttons apart by the view it receives. The listener also
        // drops repeat clicks that arrive before it re-enables itself after a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exercise_record, "field 'btnExerciseRecord' and method 'onViewClicked'");
        target.btnExerciseRecord = Utils.castView(view, R.id.btn_exercise_record, "field 'btnExerciseRecord'", ImageView.class);
        exerciseRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exercise_msg, "field 'btnExerciseMsg' and method 'onViewClicked'");
        target.btnExerciseMsg = Utils.castView(view, R.id.btn_exercise_msg, "field 'btnExerciseMsg'", ImageView.class);
        exerciseMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one call, since they need no listener and
        // so no separate View handle.
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
        target.txtLesson = Utils.findRequiredViewAsType(source, R.id.txt_lesson, "field 'txtLesson'", TextView.class);
        target.txtQuestionNum = Utils.findRequiredViewAsType(source, R.id.txt_question_num, "field 'txtQuestionNum'", TextView.class);
        target.txtRightRate = Utils.findRequiredViewAsType(source, R.id.txt_right_rate, "field 'txtRightRate'", TextView.class);
        target.txtWrongRate = Utils.findRequiredViewAsType(source, R.id.txt_wrong_rate, "field 'txtWrongRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exercise_ai, "field 'btnExerciseAi' and method 'onViewClicked'");
        // Some buttons are cast to TextView and others to ImageView. If a button's class changes
        // in the layout, the class here must change too or the cast throws.
        target.btnExerciseAi = Utils.castView(view, R.id.btn_exercise_ai, "field 'btnExerciseAi'", TextView.class);
        exerciseAiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exercise_high, "field 'btnExerciseHigh' and method 'onViewClicked'");
        target.btnExerciseHigh = Utils.castView(view, R.id.btn_exercise_high, "field 'btnExerciseHigh'", TextView.class);
        exerciseHighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exercise_past, "field 'btnExercisePast' and method 'onViewClicked'");
        target.btnExercisePast = Utils.castView(view, R.id.btn_exercise_past, "field 'btnExercisePast'", TextView.class);
        exercisePastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exercise_simulation, "field 'btnExerciseSimulation' and method 'onViewClicked'");
        target.btnExerciseSimulation = Utils.castView(view, R.id.btn_exercise_simulation, "field 'btnExerciseSimulation'", TextView.class);
        exerciseSimulationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exercise_collection, "field 'btnExerciseCollection' and method 'onViewClicked'");
        target.btnExerciseCollection = Utils.castView(view, R.id.btn_exercise_collection, "field 'btnExerciseCollection'", ImageView.class);
        exerciseCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_error_set, "field 'btnErrorSet' and method 'onViewClicked'");
        target.btnErrorSet = Utils.castView(view, R.id.btn_error_set, "field 'btnErrorSet'", ImageView.class);
        errorSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and refresh layout are bound last, so a missing button id above throws before
        // these fields are set.
        target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rv_exercise, "field 'rvExercise'", RecyclerView.class);
        target.srlExercise = Utils.findRequiredViewAsType(source, R.id.srl_exercise, "field 'srlExercise'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and then clearing target first makes a second unbind throw rather than touch
        // fields that are already null.
        ExerciseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to views that belong to the destroyed
        // layout, even if the fragment object itself stays alive.
        target.btnChangeExercise = null;
        target.btnExerciseRecord = null;
        target.btnExerciseMsg = null;
        target.txtSubject = null;
        target.txtLesson = null;
        target.txtQuestionNum = null;
        target.txtRightRate = null;
        target.txtWrongRate = null;
        target.btnExerciseAi = null;
        target.btnExerciseHigh = null;
        target.btnExercisePast = null;
        target.btnExerciseSimulation = null;
        target.btnExerciseCollection = null;
        target.btnErrorSet = null;
        target.rvExercise = null;
        target.srlExercise = null;

        // Removing each listener drops the anonymous class's captured reference to the fragment,
        // and the binder's own View field is cleared after it.
        changeExerciseView.setOnClickListener(null);
        changeExerciseView = null;
        exerciseRecordView.setOnClickListener(null);
        exerciseRecordView = null;
        exerciseMsgView.setOnClickListener(null);
        exerciseMsgView = null;
        exerciseAiView.setOnClickListener(null);
        exerciseAiView = null;
        exerciseHighView.setOnClickListener(null);
        exerciseHighView = null;
        exercisePastView.setOnClickListener(null);
        exercisePastView = null;
        exerciseSimulationView.setOnClickListener(null);
        exerciseSimulationView = null;
        exerciseCollectionView.setOnClickListener(null);
        exerciseCollectionView = null;
        errorSetView.setOnClickListener(null);
        errorSetView = null;
    }
}
