/*
 * Binds AnswerCardFragment's fields to views in the inflated layout and wires the submit button's
 * click to onViewClicked, and unbind releases them again. Each binding can be unbound only once.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class AnswerCardFragment_ViewBinding implements Unbinder {
  private AnswerCardFragment target;

  private View btnSubmitView;

  @UiThread
  public AnswerCardFragment_ViewBinding(final AnswerCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the field in its message, if the id is missing or the
    // view has another type.
    target.conAnswerCardItem = Utils.findRequiredViewAsType(source, R.id.con_answer_card_item, "field 'conAnswerCardItem'", LinearLayout.class);
    target.nsvAnswerCard = Utils.findRequiredViewAsType(source, R.id.nsv_answer_card, "field 'nsvAnswerCard'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeated clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conAnswerCardItem = null;
    target.nsvAnswerCard = null;
    target.btnSubmit = null;

    // The click listener is cleared too, so the button no longer refers to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
