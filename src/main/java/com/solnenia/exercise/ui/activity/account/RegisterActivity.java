/*
 * Sign-up screen that requests a verification code, then registers and logs in with a phone
 * number, password and code. Bound button clicks go through onViewClicked. The get-code button
 * validates the phone, starts a 60-second countdown and sends a CreateCodeRequest. The register
 * button validates all three inputs and, on success, stores the returned UserInfo in
 * UserInfoManager and posts a LoginEvent. mhandler drives the countdown by lowering codeTime once
 * per second and redrawing the button through updateGetCode, and onDestroy removes any pending
 * tick.
 */
package com.solnenia.exercise.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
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
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LoginEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.CreateCodeRequest;
import com.solnenia.exercise.net.request.RegisterAndLoginRequest;
import com.solnenia.exercise.net.response.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseAccountActivity {

    @BindView(R.id.txt_tel)
    EditText txtTel;
    @BindView(R.id.txt_psd)
    EditText txtPsd;
    @BindView(R.id.txt_verification)
    EditText txtVerification;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_show_psd)
    CheckBox btnShowPsd;
    @BindView(R.id.btn_register_and_login)
    TextView btnRegisterAndLogin;
    @BindView(R.id.btn_agree_user_rule)
    TextView btnAgreeUserRule;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_qq)
    ImageView btnLoginQq;
    @BindView(R.id.btn_login_weiixn)
    ImageView btnLoginWeiixn;
    @BindView(R.id.btn_login_sina)
    ImageView btnLoginSina;


    /**
     * CODE_COUNT_DOWN is only a message id for mhandler. CODE_COUNT_DOWN_TIME is the countdown
     * length in seconds (30 * 2 = 60), one tick per 1000 ms delay.
     */
    private final int CODE_COUNT_DOWN = 10001;
    private final int CODE_COUNT_DOWN_TIME = 30 * 2;
    /**
     * Seconds left before the code button can be used again; 0 or less means idle.
     */
    private int codeTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.setToolBarBg(R.color.colorf5f5f5);
        btnShowPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    txtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                txtPsd.setSelection(txtPsd.getText().toString().length());//将光标移至文字末尾
            }
        });
        CharSequence charSequence = HtmlUtils.fromHtml("点击注册表示已阅读并同意<a href=\"exercise://showtoolbarweb/users_a.html\"><u>用户协议</u></a>和<a href=\"exercise://showtoolbarweb/policy.html\"><u>隐私政策</u></a>");
        btnAgreeUserRule.setText(charSequence);
        btnAgreeUserRule.setMovementMethod(LinkMovementMethod.getInstance());
        // With codeTime still 0, this puts the button into its idle, clickable state.
        updateGetCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (btnLoginWeiixn != null) {
            // Rechecked on every resume so the WEIXIN button follows installs or removals made
            // while the screen was in the background.
            boolean inst = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
            btnLoginWeiixn.setVisibility(inst ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_get_code, R.id.btn_register_and_login, R.id.btn_login_qq, R.id.btn_login_weiixn, R.id.btn_login_sina})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        // All three inputs are read before the switch for every button, even navigation. The phone
        // is trimmed; the password and code are not.
        final String tel = txtTel.getText().toString().trim();
        final String psd = txtPsd.getText().toString();
        final String code = txtVerification.getText().toString();
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                // The countdown starts before the request is sent, whatever the request's outcome.
                // codeTime becomes 60, the button at once shows 60 and turns unclickable, and the
                // first tick comes one second later.
                codeTime = CODE_COUNT_DOWN_TIME;
                updateGetCode();
                startCodeTimer();
                CreateCodeRequest createCodeRequest = new CreateCodeRequest();
                createCodeRequest.title = tel;
                getAccountPresenter().createCode(createCodeRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
                break;
            case R.id.btn_register_and_login:
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                // Checks run in a fixed order and stop at the first failure, so each click shows
                // one toast. For example, an 11-digit phone with a 4-character password and an
                // empty code reports only the password.
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                if (psd.length() < 6) {
                    ToastUtil.show(mContext, "密码长度6-20位");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                RegisterAndLoginRequest registerAndLoginRequest = new RegisterAndLoginRequest();
                registerAndLoginRequest.code = code;
                // The phone number goes into title, as in the login request.
                registerAndLoginRequest.title = tel;
                registerAndLoginRequest.pwd = psd;
                showLoading();
                getAccountPresenter().registerAndLogin(registerAndLoginRequest, new HandleErrorObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        UserInfo userInfo = response.getData();
                        // The manager is set before LoginEvent is posted, so any subscriber that
                        // reads it sees the new user.
                        UserInfoManager.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
                break;
            case R.id.btn_login_qq:
                // The social buttons delegate to sign-in methods inherited from the base activity.
                loginQQ();
                break;
            case R.id.btn_login_weiixn:
                loginWeiXin();
                break;
            case R.id.btn_login_sina:
                loginSina();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops mhandler from calling updateGetCode on the views of a
        // destroyed activity.
        stopCodeTime();
    }

    /**
     * At 0 or less it shows the default label and re-enables clicks. Otherwise it shows the
     * remaining seconds and blocks clicks; for example, codeTime 42 displays 42 in the label.
     */
    private void updateGetCode() {
        if (codeTime <= 0) {
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
        } else {
            btnGetCode.setText("剩余(" + codeTime + "秒)");
            btnGetCode.setClickable(false);
        }
    }


    /**
     * Created as a field, this Handler uses the looper of the thread that constructs the activity,
     * so ticks run where views may be touched. Each tick lowers codeTime by one and reschedules
     * only while the value stays above 0. Starting from 60, the tick at about 60 s sets it to 0,
     * schedules nothing more and restores the idle button.
     */
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_COUNT_DOWN:
                    codeTime--;
                    if (codeTime > 0) {
                        startCodeTimer();
                    }
                    updateGetCode();
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which this instance
            // does not override.
            return false;
        }
    });

    private void startCodeTimer() {
        // Clearing first keeps at most one tick pending, so a repeated start restarts the
        // one-second wait instead of speeding up the countdown. After the removal, the hasMessages
        // check is false on this thread.
        stopCodeTime();
        if (!mhandler.hasMessages(CODE_COUNT_DOWN)) {
            mhandler.sendEmptyMessageDelayed(CODE_COUNT_DOWN, 1000);
        }
    }

    private void stopCodeTime() {
        // Does nothing when no tick is pending.
        if (mhandler.hasMessages(CODE_COUNT_DOWN)) {
            mhandler.removeMessages(CODE_COUNT_DOWN);
        }
    }

}
