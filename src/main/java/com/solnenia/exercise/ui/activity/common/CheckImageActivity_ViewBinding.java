/*
 * Looks up the container, scroll view and image view in CheckImageActivity's layout and stores
 * them in its fields. A missing or mistyped view throws during lookup. unbind clears those fields
 * once, and a second call throws because target is already null.
 */
package com.solnenia.exercise.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class CheckImageActivity_ViewBinding implements Unbinder {
    private CheckImageActivity target;

    @UiThread
    public CheckImageActivity_ViewBinding(CheckImageActivity target) {
        // Searches from the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckImageActivity_ViewBinding(CheckImageActivity target, View source) {
        this.target = target;

        target.conImage = Utils.findRequiredViewAsType(source, R.id.con_image, "field 'conImage'", RelativeLayout.class);
        target.nsCheckImage = Utils.findRequiredViewAsType(source, R.id.ns_check_image, "field 'nsCheckImage'", NestedScrollView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.conImage = null;
        target.nsCheckImage = null;
        target.imgCheck = null;
    }
}
