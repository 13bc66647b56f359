/*
 * Settings screen with a push toggle, the cache size and a way to clear it, a support contact,
 * logout and account removal. The toggle's value is stored through SettingManager and applied by
 * JpushManager. The cache figure adds up two folders and is recalculated after they are cleared.
 * Logout clears local user data and push alias and tags, posts a LogoutEvent and closes the
 * screen. Account removal runs that same logout only after the server request succeeds.
 */
package com.solnenia.exercise.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.FileUtil;
import com.solnenia.exercise.GlobalData;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LogoutEvent;
import com.solnenia.exercise.manager.JpushManager;
import com.solnenia.exercise.manager.SettingManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.RemoveAccountRequest;
import com.solnenia.exercise.presenter.AccountPresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.dialog.ExerciseCustomDialog;
import com.solnenia.exercise.util.ActivityUtil;
import com.solnenia.exercise.util.PermissionUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseToolBarActivity {

    @BindView(R.id.btn_account_setting)
    RelativeLayout btnAccountSetting;
    @BindView(R.id.btn_clear_cache)
    RelativeLayout btnClearCache;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.btn_push)
    SwitchButton btnPush;
    @BindView(R.id.btn_talk_qq)
    RelativeLayout btnTalkQq;
    @BindView(R.id.btn_exit_id)
    TextView btnExitId;
    @BindView(R.id.btn_remove_account)
    TextView btnRemoveAccount;
    private AccountPresenter accountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setToolBarTitle("设置");

        // The stored value is applied before the listener is attached, so this setChecked does not
        // write the setting back or restart push.
        final boolean flag = SettingManager.isApplyNotice(mContext);
        btnPush.setChecked(flag);
        btnPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is saved before updatePushService is called.
                SettingManager.setApplyNotice(mContext, isChecked);
                JpushManager.getInstance().updatePushService();
            }
        });
        updateSize();
    }

    private void updateSize() {
        // The sizes of both folders are added together and shown as a single formatted figure.
        long size = FileUtil.getFolderSize(new File(GlobalData.appPath));
        long cacheSize = FileUtil.getFolderSize(new File(GlobalData.appCachePath));
        long totalSize = size + cacheSize;
        txtCache.setText(FileUtil.getFileSize(totalSize));
    }

    @OnClick({R.id.btn_clear_cache, R.id.btn_talk_qq, R.id.btn_remove_account, R.id.btn_exit_id, R.id.btn_account_setting})
    public void onViewClicked(View view) {
        // When CommonUtil.isFast() returns true, the tap is ignored before any branch runs.
        if (CommonUtil.isFast())return;

        switch (view.getId()) {
            case R.id.btn_account_setting:
                startActivity(new Intent(mContext, AccountSettingActivity.class));
                break;
            case R.id.btn_clear_cache:
                // When requestStorage returns true, this tap ends here and no dialog is shown.
                if (PermissionUtils.requestStorage(SettingActivity.this))return;
                    final ExerciseCustomDialog exerciseCustomDialog = new ExerciseCustomDialog(SettingActivity.this);
                    exerciseCustomDialog.message("确定要清除缓存吗?").sureText("是")
                            .cancleText("否")
                            .sureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both folders are deleted before updateSize runs, so the
                                    // label shows the size that remains afterwards.
                                    FileUtil.deleteFile(new File(GlobalData.appPath), false);
                                    FileUtil.deleteFile(new File(GlobalData.appCachePath), false);
                                    updateSize();
                                    exerciseCustomDialog.dismiss();
                                }
                            }).cancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exerciseCustomDialog.dismiss();
                        }
                    }).build();
                    exerciseCustomDialog.show();
                break;
            case R.id.btn_talk_qq:
                ActivityUtil.talkQQ(mContext, GlobalData.support);
                break;
            case R.id.btn_remove_account:
                final ExerciseCustomDialog customDialog = new ExerciseCustomDialog(SettingActivity.this);
                customDialog.message("账号一旦注销将不可恢复,您确定要注销吗?").sureText("是")
                        .cancleText("否")
                        .sureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes right after the request is sent and does not
                                // wait for the server's reply.
                                removeAccount();
                                customDialog.dismiss();
                            }
                        }).cancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                }).build();
                customDialog.show();
                break;
            case R.id.btn_exit_id:
                logout();
                break;
        }
    }

    /**
     * Local user data is cleared first, then the push alias and tags are removed, the LogoutEvent
     * is broadcast to its subscribers, and finally the screen closes.
     */
    private void logout() {
        UserInfoManager.getInstance().clearData();
        JpushManager.getInstance().delAlias();
        JpushManager.getInstance().cleanTags();
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    private void removeAccount() {
        // The presenter is created lazily, the first time a removal is confirmed.
        if (accountPresenter == null) {
            accountPresenter = new AccountPresenter(this, this);
        }
        // Only a successful response leads to logout; on failure the user stays logged in and the
        // error goes to the observer's handling.
        accountPresenter.removeAccount(new RemoveAccountRequest(), new HandleErrorObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                logout();
            }
        });
    }
}
