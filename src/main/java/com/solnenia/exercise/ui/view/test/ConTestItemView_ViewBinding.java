/*
 * Assigns ConTestItemView's heading and grid views from its inflated layout and nulls them on
 * unbind; a missing or mistyped view makes binding throw, and a second unbind throws too.
 */
package com.solnenia.exercise.ui.view.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class ConTestItemView_ViewBinding implements Unbinder {
    private ConTestItemView target;

    @UiThread
    public ConTestItemView_ViewBinding(ConTestItemView target) {
        this(target, target);
    }

    @UiThread
    public ConTestItemView_ViewBinding(ConTestItemView target, View source) {
        this.target = target;

        target.txtTestType = Utils.findRequiredViewAsType(source, R.id.txt_test_type, "field 'txtTestType'", TextView.class);
        // init configures rvTestItem right after binding, so this lookup must succeed before any
        // grid setup runs.
        target.rvTestItem = Utils.findRequiredViewAsType(source, R.id.rv_test_item, "field 'rvTestItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConTestItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTestType = null;
        target.rvTestItem = null;
    }
}
