/*
 * Finds the BaseWebView in the layout and stores it in CommonWebVeiwActivity's webview field,
 * throwing if the view is missing or has another type. unbind clears that field once; a second
 * call throws.
 */
package com.solnenia.exercise.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.BaseWebView;

public class CommonWebVeiwActivity_ViewBinding implements Unbinder {
    private CommonWebVeiwActivity target;

    @UiThread
    public CommonWebVeiwActivity_ViewBinding(CommonWebVeiwActivity target) {
        // The decor view is the search root, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebVeiwActivity_ViewBinding(CommonWebVeiwActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebVeiwActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
