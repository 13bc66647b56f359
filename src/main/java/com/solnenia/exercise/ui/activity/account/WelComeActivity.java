/*
 * Welcome screen that makes first use wait on a privacy agreement, then sends the user to course
 * selection, registration or login. onCreate reads the stored "agree" flag. Without it, a
 * non-cancelable agreement dialog alternates with a rejection dialog until the user accepts or
 * refuses a second time. Accepting stores the flag, starts analytics and asks for permissions; the
 * second refusal closes the screen. With the flag already set, analytics starts at once. The
 * activity stays subscribed to EventBus from onCreate to onDestroy, so a LoginEvent leads it to
 * the main or type-picking screen and then closes it.
 */
package com.solnenia.exercise.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.commonsdk.UMConfigure;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.exercise.App;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LoginEvent;
import com.solnenia.exercise.manager.JpushManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.ui.activity.BaseActivity;
import com.solnenia.exercise.ui.activity.MainActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseTypesActivity;
import com.solnenia.exercise.ui.activity.me.CourseCategoryActivity;
import com.solnenia.exercise.ui.dialog.ExerciseCustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ Function 欢迎页
 */
public class WelComeActivity extends BaseActivity {
    @BindView(R.id.btn_select_class)
    TextView btnSelectClass;
    @BindView(R.id.img_app_icon)
    ImageView imgAppIcon;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without that call the bus would keep a
        // reference to the finished activity and still deliver events to it.
        EventBus.getDefault().register(this);
        // Within this class the flag is set to true only by the agreement dialog's confirm button;
        // the false default means a fresh install shows the dialog.
        boolean isAgree = (Boolean) SPUtil.get(this, "agree", false);
        //根据是否同意协议,显示用户协议,或初始化友盟
        if (!isAgree) {
            showAgreement();
        } else {
            //umeng初始化
            UMConfigure.init(App.getContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_select_class, R.id.btn_register, R.id.btn_login})
    public void onViewClicked(View view) {
        // Drops a click that comes too soon after the last one, on top of the binding's debouncing
        // listener, so one tap cannot push the same screen twice.
        if (CommonUtil.isFast()) return;
        // Each button pushes its screen without finishing this one, so back returns here; of the
        // navigation paths, only onLoginEvent closes the welcome screen.
        switch (view.getId()) {
            case R.id.btn_select_class:
                startActivity(new Intent(mContext, CourseCategoryActivity.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.btn_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    /**
     * 显示用户协议
     */
    private void showAgreement() {
        // A new dialog is built on each call, because rejectAgreement calls this again to show the
        // agreement afresh after its own dialog.
        ExerciseCustomDialog exerciseCustomDialog = new ExerciseCustomDialog(this);
        // The message is HTML: <br/> gives line breaks, and the two anchors are in-app links to
        // the user agreement and privacy policy pages.
        exerciseCustomDialog.title("欢迎来到" + getResources().getString(R.string.app_name))
                .message(HtmlUtils.fromHtml("1.为了实现图片和视频的缓存和取用，降低流量消耗，" +
                        "您需要授权我们读取储存权限。<br/>" +
                        "2.为了实现图片上传，图片提交，问题反馈功能，" +
                        "您需要授权我们读取相机，相册权限。" +
                        "您有权拒绝或取消授权.<br/><br/>" +
                        "请您阅读完整版" + getResources().getString(R.string.app_name) +
                        "<a href=\"exercise://showtoolbarweb/users_a.html\"><u>《用户协议》</u></a>" +
                        "和" +
                        "<a href=\"exercise://showtoolbarweb/policy.html\"><u>《隐私政策》</u></a>"))
                .sureText("确定")
                .cancleText("取消")
                .messageGravity(Gravity.LEFT | Gravity.TOP)
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is saved before analytics starts and permissions are requested,
                        // so the next launch takes the else branch in onCreate.
                        exerciseCustomDialog.dismiss();
                        SPUtil.put(WelComeActivity.this, "agree", true);
                        //umeng初始化
                        UMConfigure.init(App.getContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
                        //开始请求权限
                        requestDefaultPermission();
                    }
                }).cancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining opens the follow-up prompt rather than closing the screen; the
                // agreement dialog is dismissed after the new one is created.
                rejectAgreement();
                exerciseCustomDialog.dismiss();
            }
        })
                .build();
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick one of
        // the two buttons.
        exerciseCustomDialog.setCancelable(false);
        exerciseCustomDialog.show();
    }

    /**
     * 拒绝协议,弹出提示框
     */
    private void rejectAgreement() {
        ExerciseCustomDialog exerciseCustomDialog = new ExerciseCustomDialog(this);
        exerciseCustomDialog.title("温馨提示")
                .message("1.您需要同意本隐私策略才能继续使用" + getResources().getString(R.string.app_name) + "\n" +
                        "2.若您不同意本隐私策略,很遗憾我们将无法为您提供服务")
                .messageGravity(Gravity.LEFT | Gravity.TOP)
                .sureText("查看协议")
                .cancleText("仍不同意")
                .sureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exerciseCustomDialog.dismiss();
                        // Reopens the agreement dialog, so the user can move between the two
                        // dialogs any number of times until accepting or refusing.
                        showAgreement();
                    }
                })
                .cancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second refusal finishes the welcome screen without storing the flag,
                        // so the agreement shows again on the next start.
                        finish();
                        exerciseCustomDialog.dismiss();
                    }
                })
                .build();
        // Like the agreement dialog, this one can only be left through its buttons.
        exerciseCustomDialog.setCancelable(false);
        exerciseCustomDialog.show();
    }

    /**
     * 登录成功之后,进入选择班次的界面或主界面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Delivered on the main thread because of the subscription mode, so the screen change
        // below runs on the UI thread.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without stored user info the event is ignored, and the welcome screen stays open.
        if (userInfo == null) return;
        // Registers the user's id as the push alias before navigating.
        JpushManager.getInstance().setAlias(userInfo.id);
        Intent intent;
        // If either exam type is missing, the user is sent to pick types in SET mode. The main
        // screen opens only when both are set.
        if (userInfo.exam_type_2nd == null || userInfo.exam_type_1st == null) {
            intent = new Intent(mContext, ExerciseTypesActivity.class);
            intent.putExtra(ExerciseTypesActivity.MODE, ExerciseTypesActivity.SET);
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        // Finishing removes the welcome screen, so back from the next screen does not return to
        // it.
        finish();
    }
}
