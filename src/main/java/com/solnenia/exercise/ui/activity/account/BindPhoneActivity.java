/*
 * Links a third-party login to a phone number. It reads openId and type from the launching intent
 * and lets the user request a verification code for an 11-character number. It then submits
 * number, code, openId and type through finishAccount. A Handler-driven countdown held in codeTime
 * keeps the get-code button unclickable for 60 one-second ticks. A successful submission stores
 * the user and posts LoginEvent, which the inherited onLoginEvent answers by finishing this
 * screen.
 */
package com.solnenia.exercise.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LoginEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.CodeForFinishAccountRequest;
import com.solnenia.exercise.net.request.FinishAccountRequest;
import com.solnenia.exercise.net.response.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseAccountActivity {
    public static final String OPEN_ID = "openId";
    public static final String TYPE = "type";
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Message "what" code for countdown ticks; pending ticks are looked up and removed by this
     * value.
     */
    private final int CODE_COUNT_DOWN = 10001;
    private final int CODE_COUNT_DOWN_TIME = 60; // 验证码倒计时时间
    /**
     * Seconds left on the countdown. Zero or less means the get-code button is clickable.
     */
    private int codeTime = 0;
    private int type = 0;
    private String openId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setToolBarBg(R.color.colorf5f5f5);
        Intent intent = getIntent();
        // The default of -1 makes a missing type fail the check below.
        type = intent.getIntExtra(TYPE, -1);
        openId = intent.getStringExtra(OPEN_ID);
        if (TextUtils.isEmpty(openId) || type < 0) {
            ToastUtil.show(mContext, "数据出错");
            finish();
        }
        updateGetCode();
    }

    /**
     * Each tick decrements codeTime and re-posts only while it stays above zero, then refreshes
     * the button. Example: starting at 60, the sixtieth tick reaches 0, posts nothing more and
     * restores the "get code" label.
     */
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == CODE_COUNT_DOWN) {
                codeTime = codeTime - 1;
                if (codeTime > 0) {
                    startCodeTimer();
                }
                updateGetCode();
            }
            return false;
        }
    });

    @OnClick({R.id.btn_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        if (CommonUtil.isFast()) {
            return;
        }
        // The number is trimmed but the code is not, so spaces typed into the code field are
        // submitted as-is.
        String tel = editTel.getText().toString().trim();
        String code = editCode.getText().toString();
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                // Only the length is checked; any 11 characters pass.
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                // The countdown starts before the request is sent and runs whatever its outcome.
                codeTime = CODE_COUNT_DOWN_TIME;
                updateGetCode();
                startCodeTimer();
                CodeForFinishAccountRequest codeRequest = new CodeForFinishAccountRequest();
                codeRequest.title = tel;
                getAccountPresenter().codeForFinishAccount(codeRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                // Sends the openId and type from the intent along with the typed number and code.
                FinishAccountRequest request = new FinishAccountRequest();
                request.code = code;
                request.openid = openId;
                request.type = type;
                request.title = tel;
                showLoading();
                getAccountPresenter().finishAccount(request, new HandleErrorObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        UserInfo userInfo = response.getData();
                        // Only non-null user data stores the user and posts LoginEvent. Otherwise
                        // the screen stays open.
                        if (userInfo != null) {
                            UserInfoManager.getInstance().setUserInfo(userInfo);
                            EventBus.getDefault().post(new LoginEvent());
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the handler does not touch the button after the activity is
        // destroyed.
        stopCodeTime();
    }

    /**
     * The label and clickability depend only on codeTime, so every change to codeTime must be
     * followed by this call.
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

    private void startCodeTimer() {
        // Clearing first keeps at most one tick pending. The hasMessages check below then always
        // passes.
        stopCodeTime();
        if (!mhandler.hasMessages(CODE_COUNT_DOWN)) {
            mhandler.sendEmptyMessageDelayed(CODE_COUNT_DOWN, 1000L);
        }
    }

    private void stopCodeTime() {
        if (mhandler.hasMessages(CODE_COUNT_DOWN)) {
            mhandler.removeMessages(CODE_COUNT_DOWN);
        }
    }
}
