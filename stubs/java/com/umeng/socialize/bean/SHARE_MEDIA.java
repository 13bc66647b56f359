package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK, which cannot be had here: a sign-in and share service is not rebuilt. The platforms the app names.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
