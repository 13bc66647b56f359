/*
 * Binds FeedbackPictureUploadItemView's fields and wires its three buttons to onViewClicked. Each
 * button is looked up once, cast to its field type and kept in its own field, so unbind can remove
 * the listener set on it. unbind clears the target's fields and those listeners, and it may run
 * only once.
 */
package com.solnenia.exercise.ui.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.exercise.R;

public class FeedbackPictureUploadItemView_ViewBinding implements Unbinder {
  private FeedbackPictureUploadItemView target;

  private View addNewPicView;
  private View showPicView;
  private View delPicView;

  @UiThread
  public FeedbackPictureUploadItemView_ViewBinding(FeedbackPictureUploadItemView target) {
    this(target, target);
  }

  @UiThread
  public FeedbackPictureUploadItemView_ViewBinding(final FeedbackPictureUploadItemView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_add_new_pic, "field 'btnAddNewPic' and method 'onViewClicked'");
    target.btnAddNewPic = Utils.castView(view, R.id.btn_add_new_pic, "field 'btnAddNewPic'", ImageView.class);
    addNewPicView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly,
    // then forwards the click to onViewClicked, which runs its own isFast check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_pic, "field 'btnShowPic' and method 'onViewClicked'");
    target.btnShowPic = Utils.castView(view, R.id.btn_show_pic, "field 'btnShowPic'", RoundedImageView.class);
    showPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_pic, "field 'btnDelPic' and method 'onViewClicked'");
    target.btnDelPic = Utils.castView(view, R.id.btn_del_pic, "field 'btnDelPic'", ImageView.class);
    delPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no click handler, so only its field is set.
    target.conShowPic = Utils.findRequiredViewAsType(source, R.id.con_show_pic, "field 'conShowPic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackPictureUploadItemView target = this.target;
    // Guards against a second unbind, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddNewPic = null;
    target.btnShowPic = null;
    target.btnDelPic = null;
    target.conShowPic = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    addNewPicView.setOnClickListener(null);
    addNewPicView = null;
    showPicView.setOnClickListener(null);
    showPicView = null;
    delPicView.setOnClickListener(null);
    delPicView = null;
  }
}
