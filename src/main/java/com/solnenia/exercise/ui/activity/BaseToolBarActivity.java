/*
 * Wraps every layout that a subclass passes to setContentView(int) inside a shared toolbar layout.
 * The subclass layout fills the view_content container, and the title, menu and back views are
 * exposed to subclasses. The on-screen back button calls onBackClick, which finishes by default
 * and can be overridden. The hardware back key finishes directly without going through
 * onBackClick.
 */
package com.solnenia.exercise.ui.activity;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnenia.exercise.R;

/**
 * 基类带 toolbar的activity.提供了常用的方法
 */
public class BaseToolBarActivity extends BaseActivity {
    /**
     * Container in the toolbar layout that holds the subclass's own layout.
     */
    private LinearLayout mContentView;
    private View userView;


    /**
     * These stay null until setContentView(int) runs, so the title and button helpers must be
     * called after it.
     */
    protected TextView btnBack;
    protected TextView mTitle;
    protected TextView btnMenu;


    private RelativeLayout conToolBar;

    /**
     * Only this int overload adds the toolbar; a call to setContentView(View) shows the view
     * without it.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflates with mContext, so BaseActivity.onCreate must already have run.
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_toolbar_activity, null);
        // Inflated with a null parent, so the fill layout params are set when the view is added
        // below.
        userView = LayoutInflater.from(mContext).inflate(layoutResID, null);
        mContentView = (LinearLayout) view.findViewById(R.id.view_content);
        conToolBar = (RelativeLayout) view.findViewById(R.id.con_toolbar);
        mTitle = (TextView) view.findViewById(R.id.txt_title);
        btnMenu = (TextView) view.findViewById(R.id.btn_menu);
        btnBack = (TextView) view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackClick(v);
            }
        });
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mContentView.addView(userView, fillParams);
        // The toolbar layout becomes the window content, with the user layout nested inside it.
        super.setContentView(view);
    }

    /**
     * Override this to change what the toolbar back button does; it finishes by default.
     */
    protected void onBackClick(View v) {
        finish();
    }

    protected TextView getMenuBtn() {
        return btnMenu;
    }

    protected TextView getBackBtn() {
        return btnBack;
    }

    protected void setToolBarTitle(@StringRes int contentId) {
        mTitle.setText(contentId);
    }

    protected void setToolBarBg(@ColorRes int colorId) {
        conToolBar.setBackgroundColor(getResources().getColor(colorId));
    }

    protected void setToolBarTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * On the back key it calls finish and still passes the event to super; overriding onBackClick
     * does not change this path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
