/*
 * Loads images into an ImageView through Glide. It takes a URL with default options, a URL with
 * one drawable as placeholder and error image, a URL with given options, or a drawable resource.
 * Each path checks usable() first, so nothing loads for a null context or a finishing or destroyed
 * Activity.
 */
package com.solnenia.commonutil;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void displayImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, new RequestOptions(), imageView);
    }

    public static void displayImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The same drawable shows while loading and when the load fails.
        displayImage(context, url, new RequestOptions().placeholder(placeholder).error(placeholder), imageView);
    }

    public static void displayImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    public static void displayImage(Context context, String url, RequestOptions options, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * Glide throws for an Activity that is gone.
     */
    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Other contexts, such as the application context, are accepted as long as they are not
        // null.
        return true;
    }
}
