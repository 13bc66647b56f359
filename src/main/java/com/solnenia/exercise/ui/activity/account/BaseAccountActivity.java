/*
 * Shared base for account screens that runs third-party login and finishes on login. loginQQ,
 * loginWeiXin and loginSina start authorization with a Umeng share platform. The inherited
 * authorizationSuccess then exchanges the openId for a user via thirdLogin. A non-null user is
 * stored and a LoginEvent is posted. A null user leads to BindPhoneActivity carrying openId and
 * type. EventBus registration spans onCreate to onDestroy, so every live account screen receives
 * the event.
 */
package com.solnenia.exercise.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnenia.exercise.event.LoginEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ThirdLoginRequest;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.presenter.AccountPresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseAccountActivity extends BaseToolBarActivity {
    private AccountPresenter accountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Lazily created on first use, so each later call in the same activity returns the same
     * presenter.
     */
    protected AccountPresenter getAccountPresenter() {
        if (accountPresenter == null) {
            accountPresenter = new AccountPresenter(this, this);
        }
        return accountPresenter;
    }

    protected void loginQQ() {
        authorization(SHARE_MEDIA.QQ);
    }

    protected void loginWeiXin() {
        authorization(SHARE_MEDIA.WEIXIN);
    }

    protected void loginSina() {
        authorization(SHARE_MEDIA.SINA);
    }

    @Override
    protected void authorizationSuccess(final String openId, String unionId, final int type) {
        super.authorizationSuccess(openId, unionId, type);
        ThirdLoginRequest loginRequest = new ThirdLoginRequest();
        loginRequest.openid = openId;
        loginRequest.state = type;
        showLoading();
        getAccountPresenter().thirdLogin(loginRequest, new HandleErrorObserver<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {

                // When isRelease() reports true the response is dropped before any user data is
                // stored.
                if (isRelease()) return;
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    UserInfoManager.getInstance().setUserInfo(userInfo);
                    // Every registered account screen, this one included, answers with
                    // onLoginEvent and finishes, closing the whole login flow.
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                } else {
                    // Null data sends the user to phone binding. BindPhoneActivity finishes at
                    // once unless it gets a non-empty openId and a non-negative type.
                    Intent intent = new Intent(BaseAccountActivity.this, BindPhoneActivity.class);
                    intent.putExtra(BindPhoneActivity.OPEN_ID, openId);
                    intent.putExtra(BindPhoneActivity.TYPE, type);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Finishes on any LoginEvent, whichever screen posted it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
