/*
 * Base for the app's activities. It removes the window title, implements IBaseView through a
 * shared progress dialog and toasts, and forwards activity results and saved state to UMShareAPI.
 * It also offers third-party login through authorization, which maps each platform's returned
 * fields into authorizationSuccess and then calls deleteOauth. requestDefaultPermission shows a
 * one-time explanation dialog before requesting the full permission group. When a single group is
 * denied, onRequestPermissionsResult offers to open the system settings page. Subclasses override
 * authorizationSuccess to receive login ids and releaseView for cleanup at destroy time.
 */
package com.solnenia.exercise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TokenExpireEvent;
import com.solnenia.exercise.manager.ProgressDialogManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.ui.dialog.ExerciseCustomDialog;
import com.solnenia.exercise.util.PermissionUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * base activity
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Assigned in onCreate, so it is null before super.onCreate runs.
     */
    protected Context mContext;

    /**
     * 申请默认权限
     */
    protected void
    requestDefaultPermission() {
        // 默认权限，是否已经请求权限过，如果请求过则返回
        Boolean permission = (Boolean) SPUtil.get(this, "permission", false);
        // The stored flag means the explanation dialog appears at most once for the app's stored
        // preferences, whatever the user chooses.
        if (permission) {
            return;
        }
        // If every permission is already granted, it returns without setting the flag.
        if (PermissionUtils.checkPermissions(this, PermissionUtils.permissionGroupAll())) {
            return;
        }
        // The flag is written before the dialog shows, so even a "refuse" tap stops the dialog
        // from appearing again.
        SPUtil.put(BaseActivity.this, "permission", true);
        final ExerciseCustomDialog build = new ExerciseCustomDialog(BaseActivity.this);
        build.title("权限申请")
                .message("1.存储权限\n为了正常缓存和取用图片、清理缓存\n\n2.相机使用权限\n为了实现图片上传，图片提交，问题反馈功能。").messageGravity(Gravity.LEFT | Gravity.TOP)
                .sureText("同意").cancleText("拒绝").sureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                build.dismiss();
                // PERMISSION_GROUP_ALL marks the full group, and onRequestPermissionsResult shows no
                // follow-up dialog for it.
                PermissionUtils.requestPermission(BaseActivity.this, PermissionUtils.permissionGroupAll(), PermissionUtils.PERMISSION_GROUP_ALL);
            }
        }).cancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                build.dismiss();
            }
        }).build();
        // Not cancelable, so only the two buttons can close the dialog.
        build.setCancelable(false);
        build.show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any setContentView, so subclasses call setContentView only after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // BaseToolBarActivity.setContentView inflates with mContext, which is why it depends on
        // this assignment.
        mContext = this;
    }


    @Override
    protected void onDestroy() {
        // Hides the shared progress dialog before the activity goes away.
        hideLoading();
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Subclass cleanup hook, run after the share SDK is released.
        releaseView();
    }

    /**
     * 释放资源
     */
    protected void releaseView() {

    }

    /**
     * Lets async callbacks check whether the activity is closing before they touch its views.
     */
    public boolean isRelease() {
        return isFinishing() || isDestroyed();

    }


    @Override
    public void showLoading() {
        ProgressDialogManager.getInstance().showProgressDialog(this, R.string.loading_wait);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results from the third-party app, which drives the
        // listeners set up in authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Same check as in TestTool: shows a toast, posts TokenExpireEvent and returns false when not
     * logged in.
     */
    protected boolean isLogin() {
        if (!UserInfoManager.getInstance().isLogin()) {
            ToastUtil.show(mContext, "请登录!");
            EventBus.getDefault().post(new TokenExpireEvent());
            return false;
        }
        return true;
    }

    /**
     * Empty hook; subclasses override it to use the login result.
     */
    protected void authorizationSuccess(String openid, String u_token,int type) {
    }

    protected void authorization(SHARE_MEDIA share_media) {
        // Requests the user's profile from the chosen platform; the result arrives in onComplete
        // with a key-value map.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("", "");

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("", "");
                String key = "";
                int type = -1;
                String token = "";
                // Each platform sets a type code and the two map keys to read. QQ gives type 2
                // with "access_token" and "unionid", WeChat gives type 1 with "unionid" for both,
                // and Sina gives type 3 with "uid" for both. Other platforms keep type -1.
                if (share_media.equals(SHARE_MEDIA.QQ)) {
                    type = 2;
                    key = "access_token";
                    token = "unionid";
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    type = 1;
                    token = "unionid";
                    key = "unionid";
                } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                    type = 3;
                    key = "uid";
                    token = "uid";
                }
                // The first argument comes from key and the second from token.
                authorizationSuccess(map.get(key), map.get(token),type);
                // Removes the platform's stored authorization after each successful login.
                deleteOauth(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only shows a toast when the throwable carries a non-empty message.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil.show(BaseActivity.this, throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("", "");
            }
        });
    }

    /**
     * All listener callbacks are empty, so the outcome of the removal is ignored.
     */
    protected void deleteOauth(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).deleteOauth(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled, so there is nothing to explain.
        if (grantResults == null || grantResults.length == 0) {
            // 如果请求被取消，则结果数组为空。
            return;
        }
        // A single denial among the results is enough to go on to the explanation step.
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            // 所有的权限都已授予
            return;
        }
        // notice stays -1 for PERMISSION_GROUP_ALL and for unknown codes, so no settings dialog
        // appears for them. Each other group picks an explanation string.
        int notice = -1;
        // Never changed from false in this method, so the cancel button always shows a toast and
        // never finishes the activity.
        Boolean isForcedOpen = false;
        switch (requestCode) {
            case PermissionUtils.PERMISSION_GROUP_ALL:
                // 全部权限
                break;
            case PermissionUtils.PERMISSION_GROUP_STORAGE:
                // 存储权限
                notice = R.string.permission_stroge;
                break;
            case PermissionUtils.PERMISSION_GROUP_MICROPHONE:
                // 麦克风权限
                notice = R.string.permission_microphone;
                break;
            case PermissionUtils.PERMISSION_GROUP_CAMERA:
                // 相机权限
                notice = R.string.permission_camera;
                break;
            case PermissionUtils.PERMISSION_GROUP_CONTACTS:
                // 通讯录权限
                notice = R.string.permission_contacts;
                break;
            case PermissionUtils.PERMISSION_GROUP_LOCATION:
                // 定位权限
                notice = R.string.permission_location;
                break;
            case PermissionUtils.PERMISSION_GROUP_PHONE:
                // 读取手机状态
                notice = R.string.permission_phone;
                break;
            case PermissionUtils.PERMISSION_GROUP_SMS:
                // 短信权限
                notice = R.string.permission_sms;
                break;
            case PermissionUtils.PERMISSION_GROUP_PHOTO:
                notice = R.string.permission_photo;
                break;
        }
        /*
          获得权限失败，影响部分功能使用
         */
        if (notice > 0) {
            // Copied into final locals so the click listeners can capture them.
            final ExerciseCustomDialog build = new ExerciseCustomDialog(BaseActivity.this);
            final Boolean finalIsForcedOpen = isForcedOpen;
            build.title(R.string.txt_ask_permission).message(notice).sureText(R.string.txt_permission_sure)
                    .cancleText(R.string.txt_permission_cancle).sureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    build.dismiss();
                    // 获取 包名路径
                    Uri uri = Uri.parse("package:com.solnenia.exercise");
                    // Opens the system app-details page for the package in the URI, where the user
                    // can grant the permission by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    startActivity(intent);
                }
            }).cancleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    build.dismiss();
                    if(finalIsForcedOpen){
                        finish();
                    }else{
                        ToastUtil.show(BaseActivity.this, "开启权限才能继续使用此功能");
                    }

                }
            }).build();
            build.show();
        }


    }

}
