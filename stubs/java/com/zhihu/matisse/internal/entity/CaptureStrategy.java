package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for the Matisse image picker, which cannot be had here: where a photo taken from the picker goes (public Pictures folder or the app's own) and the
 * FileProvider authority it is shared through.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
