/*
 * Binds BaseChoiceTestFragment's type label, rich-text content and option container to views of
 * the inflated layout, and clears them again on unbind.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

public class BaseChoiceTestFragment_ViewBinding implements Unbinder {
  private BaseChoiceTestFragment target;

  @UiThread
  public BaseChoiceTestFragment_ViewBinding(BaseChoiceTestFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, naming the field in the
    // error.
    target.txtTestType = Utils.findRequiredViewAsType(source, R.id.txt_test_type, "field 'txtTestType'", TextView.class);
    target.txtTestContent = Utils.findRequiredViewAsType(source, R.id.txt_test_content, "field 'txtTestContent'", RichText.class);
    target.conChoiceItem = Utils.findRequiredViewAsType(source, R.id.con_choice_item, "field 'conChoiceItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChoiceTestFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTestType = null;
    target.txtTestContent = null;
    target.conChoiceItem = null;
  }
}
