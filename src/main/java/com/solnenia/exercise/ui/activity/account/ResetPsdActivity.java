/*
 * Screen for resetting a password with a phone number, an SMS verification code and a new
 * password, with links to the login screen and to third-party logins. onCreate binds the views,
 * wires the show-password toggle and draws the get-code button. onViewClicked validates the input,
 * then sends a reset request or a code request through the inherited account presenter. A
 * countdown on the get-code button is kept in codeTime and driven by mhandler: each tick
 * decrements it and queues the next until it reaches zero. onDestroy drops any pending tick.
 */
package com.solnenia.exercise.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LoginEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.FotCreateCodeRequest;
import com.solnenia.exercise.net.request.PostFogotRequest;
import com.solnenia.exercise.net.response.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class ResetPsdActivity extends BaseAccountActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; none may be read before that.
     */
    @BindView(R.id.txt_tel)
    EditText txtTel;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.txt_send)
    EditText txtSend;
    @BindView(R.id.txt_psd)
    EditText txtPsd;
    @BindView(R.id.btn_sure_and_login)
    TextView btnSureAndLogin;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_qq)
    ImageView btnLoginQq;
    @BindView(R.id.btn_login_weiixn)
    ImageView btnLoginWeiixn;
    @BindView(R.id.btn_login_sina)
    ImageView btnLoginSina;
    @BindView(R.id.btn_show_psd)
    CheckBox btnShowPsd;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psd);
        // bind must follow setContentView because views are looked up in the window, and initView
        // must follow bind because it uses btnShowPsd and btnGetCode.
        ButterKnife.bind(this);
        initView();
    }

    @Override protected void onResume() {
        super.onResume();
        // Checked on every resume so the WeChat button appears or hides if that app is installed
        // or removed while this screen is in the background.
        if (btnLoginWeiixn != null) {//判断是否有安装微信
            boolean weixn = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
            btnLoginWeiixn.setVisibility(weixn ? View.VISIBLE : View.GONE);
        }
    }

    private void initView() {
        setToolBarBg(R.color.colorf5f5f5);
        btnShowPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it.
                if (isChecked) {
                    txtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    txtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character so typing continues at the end once the
                // display mode changes.
                txtPsd.setSelection(txtPsd.getText().toString().length());
            }
        });
        // codeTime is still 0 here, so the button starts clickable with its idle label.
        updateGetCode();
    }

    /**
     * Seconds left before another code can be requested; 0 or less means idle.
     */
    private int codeTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing a queued tick keeps the handler from calling updateGetCode on this activity
        // after it is destroyed.
        stopCodeTime();
    }

    private void updateGetCode() {
        // Example: codeTime 60 shows the remaining seconds and blocks clicks; at 0 the label
        // resets and clicks are accepted again.
        if (codeTime <= 0) {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
        } else {
            btnGetCode.setText("剩余(" + codeTime + "秒)");
            btnGetCode.setClickable(false);
        }
    }


    private void startCodeTimer() {
        // Clearing first keeps at most one tick queued, so repeated taps cannot make the countdown
        // run faster.
        stopCodeTime();
        if (!mhandler.hasMessages(CODE_COUNT_DOWN)) {
            mhandler.sendEmptyMessageDelayed(CODE_COUNT_DOWN, 1000);
        }
    }

    private void stopCodeTime() {
        if (mhandler.hasMessages(CODE_COUNT_DOWN)) {
            mhandler.removeMessages(CODE_COUNT_DOWN);
        }
    }

    /**
     * Message code for a countdown tick; only this activity's handler uses it.
     */
    private final int CODE_COUNT_DOWN = 10001;
    /**
     * Length of the countdown in seconds.
     */
    private final int CODE_COUNT_DOWN_TIME = 60;

    /**
     * Built while the activity is constructed, on the main thread, so the callback runs there and
     * may touch views.
     */
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_COUNT_DOWN:
                    // Trace: 60 becomes 59 and the next tick is queued a second later; at 1 it
                    // becomes 0, nothing is queued, and updateGetCode restores the button, so a
                    // full countdown is 60 ticks.
                    codeTime--;
                    if (codeTime > 0) {
                        startCodeTimer();
                    }
                    updateGetCode();
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    @OnClick({R.id.btn_sure_and_login, R.id.btn_login, R.id.btn_login_qq, R.id.btn_login_weiixn, R.id.btn_login_sina, R.id.btn_get_code})
    public void onViewClicked(View view) {
        // Returns before any branch whenever CommonUtil.isFast reports true.
        if (CommonUtil.isFast()) {
            return;
        }
        // The phone number is trimmed, but the password and code are taken as typed, so spaces in
        // them count toward length and emptiness.
        String tel = txtTel.getText().toString().trim();
        String psd = txtPsd.getText().toString();
        String code = txtSend.getText().toString();
        switch (view.getId()) {
            case R.id.btn_sure_and_login://确定并登录
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                // Only the length is checked: exactly 11 characters passes this check and anything
                // else is rejected.
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                // A 5-character password is rejected and a 6-character one passes.
                if (psd.length() < 6) {
                    ToastUtil.show(mContext, "密码长度6-20位");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                PostFogotRequest postFogotRequest = new PostFogotRequest();
                // Both request types carry the phone number in title.
                postFogotRequest.title = tel;
                postFogotRequest.code = code;
                postFogotRequest.pwd = psd;
                showLoading();
                getAccountPresenter().postFogot(postFogotRequest, new HandleErrorObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // On success, the returned user becomes the current user and a LoginEvent
                        // goes to EventBus subscribers.
                        UserInfoManager.getInstance().setUserInfo(response.getData());
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
                break;
            case R.id.btn_login://登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.btn_get_code://获取验证码
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // 60 seconds whatever the request's outcome.
                this.codeTime = CODE_COUNT_DOWN_TIME;
                updateGetCode();
                startCodeTimer();
                FotCreateCodeRequest fotCreateCodeRequest = new FotCreateCodeRequest();
                fotCreateCodeRequest.title = tel;
                // Success needs no action here; only the countdown shows that a code was
                // requested.
                getAccountPresenter().forCreateCode(fotCreateCodeRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {}
                });
                break;
            case R.id.btn_login_qq://QQ登录
                // The third-party logins run through inherited methods.
                loginQQ();
                break;
            case R.id.btn_login_weiixn://微信登录
                loginWeiXin();
                break;
            case R.id.btn_login_sina://微博登录
                loginSina();
                break;
        }
    }
}
