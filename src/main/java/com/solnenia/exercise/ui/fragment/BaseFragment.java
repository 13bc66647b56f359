/*
 * A base fragment that serves as the IBaseView for presenters, showing a shared progress dialog
 * and a toast on errors. It calls refreshView whenever the page becomes visible: through
 * setUserVisibleHint once a view exists, or through onResume when the hint is already set.
 * isCreated records whether a view exists so that refreshView never runs against an unbound view.
 * Subclasses override refreshView and call isLogin to guard actions that need a signed-in user.
 */
package com.solnenia.exercise.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TokenExpireEvent;
import com.solnenia.exercise.manager.ProgressDialogManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.base.IBaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 基类
 */
public class BaseFragment extends Fragment implements IBaseView {

    /**
     * True only between onViewCreated and onDestroyView.
     */
    protected boolean isCreated = false;

    /**
     * @Description 判断当前界面是否已不可用
     */
    public boolean isRelease() {
        // True when the fragment is detached or its activity is finishing or destroyed. Async
        // callbacks check it before touching views.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
    }

    /**
     * A pager may destroy the view and keep the fragment; refreshView then waits for the new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }

    @Override
    public void showLoading() {
        ProgressDialogManager.getInstance().showProgressDialog(getContext(), R.string.loading_wait);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. Refreshing then would touch unbound views,
        // and onResume covers the first showing instead.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            refreshView();
        }
    }

    protected void refreshView() {

    }

    /**
     * When no user is logged in, it toasts a prompt and posts TokenExpireEvent for whatever
     * subscriber handles re-login. It returns false so the caller stops.
     */
    protected boolean isLogin() {
        if (!UserInfoManager.getInstance().isLogin()) {
            ToastUtil.show(getContext(),"请登录!");
            EventBus.getDefault().post(new TokenExpireEvent());
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The support Fragment's hint defaults to true, so a fragment outside a pager refreshes on
        // every resume.
        if (getUserVisibleHint()) {
            refreshView();
        }
    }
}
