/*
 * Records the chosen platform, text and media but never sends them anywhere.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;

/**
 * Stand-in for the Umeng social SDK, which cannot be had here: a sign-in and share service is not rebuilt.
 * share() reports onStart, then onResult on the main thread; nothing leaves the device.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMediaObject media;

    /**
     * The activity is ignored.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMEmoji media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMVideo media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMusic media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedias(UMImage... medias) {
        if (medias != null && medias.length > 0) {
            this.media = medias[0];
        }
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMediaObject getMedia() {
        return media;
    }

    /**
     * Without a callback nothing happens; with one, onResult always follows onStart, whereas the
     * real SDK may report onError or onCancel instead.
     */
    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }
}
