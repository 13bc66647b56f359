/*
 * Assigns BaseChoiceItemView's four bound views from its inflated layout and nulls them on unbind;
 * the ids and classes must match the @BindView fields and the view_base_choice_item layout, or
 * binding throws.
 */
package com.solnenia.exercise.ui.view.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

public class BaseChoiceItemView_ViewBinding implements Unbinder {
    private BaseChoiceItemView target;

    @UiThread
    public BaseChoiceItemView_ViewBinding(BaseChoiceItemView target) {
        this(target, target);
    }

    @UiThread
    public BaseChoiceItemView_ViewBinding(BaseChoiceItemView target, View source) {
        this.target = target;

        target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", RichText.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseChoiceItemView target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtIndex = null;
        target.txtContent = null;
        target.llRoot = null;
        target.imgResult = null;
    }
}
