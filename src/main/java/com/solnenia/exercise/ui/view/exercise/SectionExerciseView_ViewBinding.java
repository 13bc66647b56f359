/*
 * Connects SectionExerciseView's annotated fields to the views in its inflated layout. The
 * constructor looks up each id in source and casts the view to the field's type, and unbind sets
 * those fields back to null. unbind may run only once, because a second call finds target already
 * null and throws.
 */
package com.solnenia.exercise.ui.view.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.commonView.androidratingstar.RatingStarView;
import com.solnenia.exercise.R;

public class SectionExerciseView_ViewBinding implements Unbinder {
  private SectionExerciseView target;

  @UiThread
  public SectionExerciseView_ViewBinding(SectionExerciseView target) {
    // The single-argument form searches the target's own view tree for the ids.
    this(target, target);
  }

  @UiThread
  public SectionExerciseView_ViewBinding(SectionExerciseView target, View source) {
    this.target = target;

    // The description string is used in the error raised when the id is missing or the view has
    // another type.
    target.txtSectionName = Utils.findRequiredViewAsType(source, R.id.txt_section_name, "field 'txtSectionName'", TextView.class);
    target.rsvSectionLevel = Utils.findRequiredViewAsType(source, R.id.rsv_section_level, "field 'rsvSectionLevel'", RatingStarView.class);
    target.txtDoNum = Utils.findRequiredViewAsType(source, R.id.txt_do_num, "field 'txtDoNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionExerciseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionName = null;
    target.rsvSectionLevel = null;
    target.txtDoNum = null;
  }
}
