/*
 * Phone-and-password sign-in screen. onCreate inflates the layout, binds the views and fills the
 * inputs with any remembered credentials, and every bound button click goes through onViewClicked.
 * A login click validates the phone and password and sends a PostLoginRequest through the account
 * presenter. On success it saves or clears the remembered credentials in SPUtil, stores the
 * returned UserInfo in UserInfoManager and posts a LoginEvent. The other buttons open the reset or
 * register screens or call the inherited social sign-in methods, and onResume shows the WEIXIN
 * button only when that client is installed.
 */
package com.solnenia.exercise.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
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
import com.solnenia.commonutil.AESUtils;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LoginEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.PostLoginRequest;
import com.solnenia.exercise.net.response.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseAccountActivity {


    /**
     * These fields are package-private because LoginActivity_ViewBinding, in the same package,
     * assigns them and clears them again in unbind.
     */
    @BindView(R.id.txt_tel)
    EditText txtTel;
    @BindView(R.id.txt_psd)
    EditText txtPsd;
    @BindView(R.id.btn_show_psd)
    CheckBox btnShowPsd;
    @BindView(R.id.btn_remember_psd)
    CheckBox btnRememberPsd;
    @BindView(R.id.btn_forget_psd)
    TextView btnForgetPsd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login_qq)
    ImageView btnLoginQq;
    @BindView(R.id.btn_login_weiixn)
    ImageView btnLoginWeiixn;
    @BindView(R.id.btn_login_sina)
    ImageView btnLoginSina;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because views are looked up in the window's
        // decor view and a missing required view throws. initView must come after binding because
        // it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.setToolBarBg(R.color.colorf5f5f5);
        btnShowPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    txtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    txtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                txtPsd.setSelection(txtPsd.getText().toString().length());//将光标移至文字末尾
            }
        });

        btnRememberPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        try {
            // Credentials are restored only when both keys exist and both values are non-empty
            // after decoding. If get or decode throws, the empty catch leaves the inputs and the
            // remember box as the layout set them.
            if (SPUtil.contains(mContext, "account_id") && SPUtil.contains(mContext, "account_psd")) {
                String account_id = (String) SPUtil.get(mContext, "account_id", "");
                String psd = (String) SPUtil.get(mContext, "account_psd", "");
                psd = AESUtils.decode(psd);
                if (!TextUtils.isEmpty(account_id) && !TextUtils.isEmpty(psd)) {
                    txtTel.setText(account_id);
                    txtPsd.setText(psd);
                    btnRememberPsd.setChecked(true);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where the binding has cleared this field. Checking on
        // every resume lets the button reflect the client being installed or removed while this
        // screen was in the background.
        if (btnLoginWeiixn != null) {
            boolean inst = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
            btnLoginWeiixn.setVisibility(inst ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.btn_forget_psd, R.id.btn_register, R.id.btn_login, R.id.btn_login_qq, R.id.btn_login_weiixn, R.id.btn_login_sina})
    public void onViewClicked(View view) {
        // Any click is dropped whenever CommonUtil.isFast() returns true, before the id is
        // examined.
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_forget_psd:
                startActivity(new Intent(mContext, ResetPsdActivity.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.btn_login:
                // The phone is trimmed but the password is not, so spaces count toward the
                // password length. For example, " 1234567890 " trims to 10 characters and is
                // rejected by the length check.
                final String tel = txtTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (tel.length() != 11) {
                    ToastUtil.show(mContext, "手机号码输入有误");
                    return;
                }
                final String psd = txtPsd.getText().toString();
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                // A 5-character password stops here with a toast; 6 or more characters pass.
                if (psd.length() < 6) {
                    ToastUtil.show(mContext, "密码长度6-20位");
                    return;
                }
                // tel and psd are final so the success callback can capture them; the phone number
                // travels in the title field.
                PostLoginRequest postLoginRequest = new PostLoginRequest();
                postLoginRequest.title = tel;
                postLoginRequest.pwd = psd;
                showLoading();
                getAccountPresenter().postLogin(postLoginRequest, new HandleErrorObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // The remember box is read when the response arrives, not at click time.
                        // Toggling it while the request is pending therefore still decides whether
                        // the credentials are saved or removed.
                        if (btnRememberPsd.isChecked()) {
                            SPUtil.put(LoginActivity.this, "account_id", tel);
                            // The password is stored through AESUtils.encode, the counterpart of
                            // the decode that initView uses when restoring it.
                            SPUtil.put(LoginActivity.this, "account_psd", AESUtils.encode(psd));
                        } else {
                            SPUtil.remove(LoginActivity.this, "account_id");
                            SPUtil.remove(LoginActivity.this, "account_psd");
                        }
                        UserInfo userInfo = response.getData();
                        // The manager is updated before LoginEvent is posted, so any subscriber
                        // that reads it already sees the new user.
                        UserInfoManager.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
                break;
            // The three social buttons delegate to sign-in methods inherited from the base
            // activity.
            case R.id.btn_login_qq:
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

}
