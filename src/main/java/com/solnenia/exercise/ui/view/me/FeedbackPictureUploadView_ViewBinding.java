/*
 * Binds FeedbackPictureUploadView's counter text and picture grid to the views in its layout, and
 * clears both on unbind, which may run only once. The grid lookup casts to
 * FeedbackPicUploadLayout, so the cgl_pic element in the layout must be of that class.
 */
package com.solnenia.exercise.ui.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class FeedbackPictureUploadView_ViewBinding implements Unbinder {
  private FeedbackPictureUploadView target;

  @UiThread
  public FeedbackPictureUploadView_ViewBinding(FeedbackPictureUploadView target) {
    this(target, target);
  }

  @UiThread
  public FeedbackPictureUploadView_ViewBinding(FeedbackPictureUploadView target, View source) {
    this.target = target;

    target.txtInfoPicLength = Utils.findRequiredViewAsType(source, R.id.txt_info_pic_length, "field 'txtInfoPicLength'", TextView.class);
    target.cglPic = Utils.findRequiredViewAsType(source, R.id.cgl_pic, "field 'cglPic'", FeedbackPicUploadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackPictureUploadView target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfoPicLength = null;
    target.cglPic = null;
  }
}
