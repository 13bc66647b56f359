package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the Umeng social SDK, which cannot be had here: a sign-in and share service is not rebuilt.
 */
public class UMImage extends UMediaObject {
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int drawableRes) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
