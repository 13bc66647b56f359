/*
 * Lists the share channels, each with its label, icon resource and the social-share platform it
 * sends to.
 */
package com.solnenia.exercise.enumType;

import android.support.annotation.DrawableRes;

import com.solnenia.exercise.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The channels of the share panel: label, icon and the platform they share to.
 */
public enum ShareEnum {
    WEIXIN("微信", R.drawable.icon_share_weixin, SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE("朋友圈", R.drawable.icon_share_weixin_circle, SHARE_MEDIA.WEIXIN_CIRCLE),
    SINA("微博", R.drawable.icon_share_sina, SHARE_MEDIA.SINA),
    QQ("QQ", R.drawable.icon_share_qq, SHARE_MEDIA.QQ),
    /**
     * COPY_LINK has no platform, so getShareMedia returns null for it and callers handle the link
     * copy themselves.
     */
    COPY_LINK("复制链接", R.drawable.icon_share_copy_link, null);

    private final String name;
    private final int resId;
    private final SHARE_MEDIA shareMedia;

    ShareEnum(String name, @DrawableRes int resId, SHARE_MEDIA shareMedia) {
        this.name = name;
        this.resId = resId;
        this.shareMedia = shareMedia;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }
}
