package com.solnenia.exercise.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;

import com.solnenia.exercise.util.DialogUtil;

/**
 * 单例管理ProgressDialog的显示和隐藏
 */
public class ProgressDialogManager {
    private static ProgressDialogManager ourInstance = new ProgressDialogManager();
    /**
     * One dialog is shared by all callers. It stays bound to the Context of the show call that
     * created it, mContext, until it is hidden or another Context shows one.
     */
    private ProgressDialog mProgressDialog;
    private Context mContext;

    public static ProgressDialogManager getInstance() {
        return ourInstance;
    }

    private ProgressDialogManager() {
    }

    public void showProgressDialog(Context ctx,int resId) {
        showProgressDialog(ctx,resId,true);
    }
    public void showProgressDialog(Context ctx,int resId,boolean cancelable) {
        Resources resources = ctx.getResources();
        String msg = resources.getString(resId);
        showProgressDialog(ctx,msg,cancelable);
    }

    public void showProgressDialog(Context ctx,String msg) {
        showProgressDialog(ctx,msg,true);
    }
    public void showProgressDialog(Context ctx,String msg,boolean cancelable) {
        // A dialog of another screen is hidden first, as that screen may be gone. An existing
        // dialog of this screen is reused and only its message changes; the cancelable of later
        // calls is ignored until it is hidden.
        if (mProgressDialog != null && mContext != ctx) {
            hideProgressDialog();
        }
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDialog(ctx, msg, cancelable);
            mContext = ctx;
        } else {
            mProgressDialog.setMessage(msg);
        }

        // A dialog that is already showing is not shown a second time.
        if (mProgressDialog.isShowing()) return;
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            // A destroyed screen has taken the dialog's window with it, and dismissing it then
            // throws; it is only dropped.
            if (!(mContext instanceof Activity) || !((Activity) mContext).isDestroyed()) {
                mProgressDialog.dismiss();
            }
            // Cleared so the next show builds a new dialog with that caller's Context.
            mProgressDialog = null;
        }
    }
}
