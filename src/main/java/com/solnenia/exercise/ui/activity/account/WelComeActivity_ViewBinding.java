/*
 * Connects the welcome layout to WelComeActivity. It looks up the three buttons and the app icon,
 * stores them in the activity's fields, and routes each button's click to onViewClicked. Lookup
 * throws when a required view is missing or has the wrong type. unbind undoes this once, clearing
 * the fields and listeners, and a second call throws.
 */
package com.solnenia.exercise.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class WelComeActivity_ViewBinding implements Unbinder {
    private WelComeActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the activity's own TextView fields are
     * nulled separately.
     */
    private View btnSelectClassView;
    private View btnRegisterView;
    private View btnLoginView;

    @UiThread
    public WelComeActivity_ViewBinding(WelComeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelComeActivity_ViewBinding(final WelComeActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing view reports which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.btn_select_class, "field 'btnSelectClass' and method 'onViewClicked'");
        target.btnSelectClass = Utils.castView(view, R.id.btn_select_class, "field 'btnSelectClass'", TextView.class);
        btnSelectClassView = view;
        // All three buttons share one handler; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelComeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of running
        // again.
        this.target = null;

        target.btnSelectClass = null;
        target.imgAppIcon = null;
        target.btnRegister = null;
        target.btnLogin = null;

        // Removing the listeners drops the activity reference that the anonymous listeners
        // captured through target.
        btnSelectClassView.setOnClickListener(null);
        btnSelectClassView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
