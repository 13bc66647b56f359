package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK, which cannot be had here: a sign-in and share service is not rebuilt.
 */
public abstract class UMediaObject {
    protected String url;

    public boolean isUrlMedia() {
        return url != null;
    }

    public String toUrl() {
        return url;
    }
}
