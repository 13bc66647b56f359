/*
 * Holds the logged-in user in memory only: setUserInfo stores it and clearData drops it.
 * TestDataSaveManager builds its storage keys from this user's id.
 */
package com.solnenia.exercise.manager;

import android.content.Context;
import android.text.TextUtils;

import com.solnenia.exercise.net.response.UserInfo;

/**
 * 单例管理登录的用户
 * 存储用户登录后的信息
 */
public class UserInfoManager {
    private static UserInfoManager sUserInfoManager = new UserInfoManager();
    private UserInfo mUserInfo;
    private Context mContext;

    public static UserInfoManager getInstance() {
        return sUserInfoManager;
    }

    private UserInfoManager() {
    }

    public void initOnApplicationCreate(Context context) {
        this.mContext = context;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    /**
     * HandleErrorObserver calls this when a response carries ResponseCode.TOKEN_EXPIRE.
     */
    public void clearData() {
        mUserInfo = null;
    }

    public boolean isLogin() {
        // Logged in means a user is set and its token is non-empty; a user without a token counts
        // as logged out.
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.token);
    }
}
