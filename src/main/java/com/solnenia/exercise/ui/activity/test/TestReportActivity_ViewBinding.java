/*
 * ButterKnife view binding for TestReportActivity. The constructor looks up each bound id in the
 * source view, casts it and assigns it to the matching activity field. It also gives the three
 * buttons debouncing listeners that call onViewClicked. unbind undoes all of this once, and a
 * second call throws. A missing id or a view of the wrong type fails at binding time with a
 * message naming the field.
 */
package com.solnenia.exercise.ui.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.RoundProgressBar;
import com.solnenia.exercise.R;

public class TestReportActivity_ViewBinding implements Unbinder {

    private TestReportActivity target;

    /**
     * The button views are kept here so unbind can detach their listeners after the target's
     * fields have been cleared.
     */
    private View btnStartTestView;
    private View btnErrorAnalysisView;
    private View btnAllAnalysisView;

    @UiThread
    public TestReportActivity_ViewBinding(TestReportActivity target) {
        // The decor view is the window's root, so every view in the content layout set in onCreate
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
        this.target = target;

        target.txtExamTitle = Utils.findRequiredViewAsType(source, R.id.txt_exam_title, "field 'txtExamTitle'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.proScoreProgress = Utils.findRequiredViewAsType(source, R.id.pro_score_progress, "field 'proScoreProgress'", RoundProgressBar.class);
        target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
        target.conScore = Utils.findRequiredViewAsType(source, R.id.con_score, "field 'conScore'", RelativeLayout.class);
        target.txtDiff = Utils.findRequiredViewAsType(source, R.id.txt_diff, "field 'txtDiff'", TextView.class);
        // One local is reused for each clickable view: it is found once, cast into its field,
        // stored for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_start_test, "field 'btnStartTest' and method 'onViewClicked'");
        target.btnStartTest = Utils.castView(view, R.id.btn_start_test, "field 'btnStartTest'", TextView.class);
        btnStartTestView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been processed, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
        target.txtRightRate = Utils.findRequiredViewAsType(source, R.id.txt_right_rate, "field 'txtRightRate'", TextView.class);
        target.txtWrongRate = Utils.findRequiredViewAsType(source, R.id.txt_wrong_rate, "field 'txtWrongRate'", TextView.class);
        target.txtNotDoneNum = Utils.findRequiredViewAsType(source, R.id.txt_not_done_num, "field 'txtNotDoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_error_analysis, "field 'btnErrorAnalysis' and method 'onViewClicked'");
        target.btnErrorAnalysis = Utils.castView(view, R.id.btn_error_analysis, "field 'btnErrorAnalysis'", TextView.class);
        btnErrorAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_all_analysis, "field 'btnAllAnalysis' and method 'onViewClicked'");
        target.btnAllAnalysis = Utils.castView(view, R.id.btn_all_analysis, "field 'btnAllAnalysis'", TextView.class);
        btnAllAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.conTestItem = Utils.findRequiredViewAsType(source, R.id.con_test_item, "field 'conTestItem'", LinearLayout.class);
        target.conReportContext = Utils.findRequiredViewAsType(source, R.id.con_report_context, "field 'conReportContext'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestReportActivity target = this.target;
        // Nulling target before clearing anything makes a second unbind fail fast instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity with no references to the bound views.
        target.txtExamTitle = null;
        target.txtTime = null;
        target.proScoreProgress = null;
        target.txtScore = null;
        target.conScore = null;
        target.txtDiff = null;
        target.btnStartTest = null;
        target.txtTotalNum = null;
        target.txtRightRate = null;
        target.txtWrongRate = null;
        target.txtNotDoneNum = null;
        target.btnErrorAnalysis = null;
        target.btnAllAnalysis = null;
        target.conTestItem = null;
        target.conReportContext = null;

        // The listeners capture target, so they are removed from the retained views before those
        // references are dropped.
        btnStartTestView.setOnClickListener(null);
        btnStartTestView = null;
        btnErrorAnalysisView.setOnClickListener(null);
        btnErrorAnalysisView = null;
        btnAllAnalysisView.setOnClickListener(null);
        btnAllAnalysisView = null;
    }
}
