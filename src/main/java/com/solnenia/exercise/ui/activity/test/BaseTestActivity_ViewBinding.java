/*
 * Wires the views of a BaseTestActivity layout into the activity's fields and routes five
 * clickable views to its single onViewClicked(View) handler, then undoes all of it in unbind. The
 * two-argument constructor does the work. Each view is looked up by id under the given root, cast
 * to the field's type and stored on the target. The clickable ones also get a debouncing listener
 * whose callback closes over the target. unbind may run only once; afterwards the activity's view
 * fields are null and the listeners are detached.
 */
package com.solnenia.exercise.ui.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class BaseTestActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the target's fields; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private BaseTestActivity target;

  /**
   * Kept separately from the target's fields because unbind nulls those fields before it detaches
   * listeners, and needs these references to do so.
   */
  private View btnBackView;
  private View cbTestCollectView;
  private View btnTestAnswerCardView;
  private View btnTestSubmitView;
  private View btnExerciseCloseTipView;

  @UiThread
  public BaseTestActivity_ViewBinding(BaseTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTestActivity_ViewBinding(final BaseTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the quoted description in the message,
    // so a layout without btn_back fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // Each of the five listeners passes the clicked view through, so onViewClicked must tell the
    // buttons apart by the view's id. The debouncing base ignores further clicks on any debouncing
    // listener until a re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_test_collect, "field 'cbTestCollect' and method 'onViewClicked'");
    target.cbTestCollect = Utils.castView(view, R.id.cb_test_collect, "field 'cbTestCollect'", CheckBox.class);
    cbTestCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_answer_card, "field 'btnTestAnswerCard' and method 'onViewClicked'");
    target.btnTestAnswerCard = Utils.castView(view, R.id.btn_test_answer_card, "field 'btnTestAnswerCard'", ImageView.class);
    btnTestAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no separate View reference
    // is kept for them.
    target.txtTestTime = Utils.findRequiredViewAsType(source, R.id.txt_test_time, "field 'txtTestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_test_submit, "field 'btnTestSubmit' and method 'onViewClicked'");
    target.btnTestSubmit = Utils.castView(view, R.id.btn_test_submit, "field 'btnTestSubmit'", ImageView.class);
    btnTestSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbTestWordsize = Utils.findRequiredViewAsType(source, R.id.cb_test_wordsize, "field 'cbTestWordsize'", CheckBox.class);
    target.txtTestName = Utils.findRequiredViewAsType(source, R.id.txt_test_name, "field 'txtTestName'", TextView.class);
    target.cbExerciseIndex = Utils.findRequiredViewAsType(source, R.id.cb_exercise_index, "field 'cbExerciseIndex'", CheckBox.class);
    target.txtCurQuestionPage = Utils.findRequiredViewAsType(source, R.id.txt_cur_question_page, "field 'txtCurQuestionPage'", TextView.class);
    target.txtTotalQuestionPage = Utils.findRequiredViewAsType(source, R.id.txt_total_question_page, "field 'txtTotalQuestionPage'", TextView.class);
    target.vpExerciseTest = Utils.findRequiredViewAsType(source, R.id.vp_exercise_test, "field 'vpExerciseTest'", ViewPager.class);
    // Stored as a plain View, so no cast is done and any view type is accepted under gap_test.
    target.gapTest = Utils.findRequiredView(source, R.id.gap_test, "field 'gapTest'");
    target.llTestRoot = Utils.findRequiredViewAsType(source, R.id.ll_test_root, "field 'llTestRoot'", LinearLayout.class);
    target.txtAnswerCard = Utils.findRequiredViewAsType(source, R.id.txt_answer_card, "field 'txtAnswerCard'", TextView.class);
    target.conToolbarBtn = Utils.findRequiredViewAsType(source, R.id.con_toolbar_btn, "field 'conToolbarBtn'", LinearLayout.class);
    target.conPage = Utils.findRequiredViewAsType(source, R.id.con_page, "field 'conPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exercise_close_tip, "field 'btnExerciseCloseTip' and method 'onViewClicked'");
    target.btnExerciseCloseTip = Utils.castView(view, R.id.btn_exercise_close_tip, "field 'btnExerciseCloseTip'", ImageView.class);
    btnExerciseCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conExerciseTips = Utils.findRequiredViewAsType(source, R.id.con_exercise_tips, "field 'conExerciseTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTestActivity target = this.target;
    // A second call fails fast here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its view references once unbound; any code touching
    // them afterwards sees null.
    target.btnBack = null;
    target.cbTestCollect = null;
    target.btnTestAnswerCard = null;
    target.txtTestTime = null;
    target.btnTestSubmit = null;
    target.cbTestWordsize = null;
    target.txtTestName = null;
    target.cbExerciseIndex = null;
    target.txtCurQuestionPage = null;
    target.txtTotalQuestionPage = null;
    target.vpExerciseTest = null;
    target.gapTest = null;
    target.llTestRoot = null;
    target.txtAnswerCard = null;
    target.conToolbarBtn = null;
    target.conPage = null;
    target.btnExerciseCloseTip = null;
    target.conExerciseTips = null;

    // Detaching the listeners breaks the link from each view back to the target held by its
    // anonymous listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    cbTestCollectView.setOnClickListener(null);
    cbTestCollectView = null;
    btnTestAnswerCardView.setOnClickListener(null);
    btnTestAnswerCardView = null;
    btnTestSubmitView.setOnClickListener(null);
    btnTestSubmitView = null;
    btnExerciseCloseTipView.setOnClickListener(null);
    btnExerciseCloseTipView = null;
  }
}
