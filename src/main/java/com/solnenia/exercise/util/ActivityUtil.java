/*
 * Static helpers that build and start Intents: a deep link chosen by its host opens one of two web
 * activities, a URL opens the image viewer, and a number opens an external chat link. Each helper
 * adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an activity
 * from any other context without that flag throws.
 */
package com.solnenia.exercise.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.ui.activity.common.CheckImageActivity;
import com.solnenia.exercise.ui.activity.common.CommonToolbarWebVeiwActivity;
import com.solnenia.exercise.ui.activity.common.CommonWebVeiwActivity;

/**
 * Opens the app's screens from links and values.
 */
public class ActivityUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private ActivityUtil() {
    }

    /**
     * exercise://showweb/... opens CommonWebVeiwActivity, exercise://showtoolbarweb/... opens
     * CommonToolbarWebVeiwActivity, both with the link as data; other links are ignored.
     */
    public static void checkUriForActivity(Context context, Uri uri) {
        // A null context, a null uri or any scheme other than exercise returns without doing
        // anything.
        if (context == null || uri == null || !"exercise".equals(uri.getScheme())) {
            return;
        }
        Class<?> target;
        // Only the host picks the target; the path and query reach the activity unchanged as the
        // intent's data.
        if ("showweb".equals(uri.getHost())) {
            target = CommonWebVeiwActivity.class;
        } else if ("showtoolbarweb".equals(uri.getHost())) {
            target = CommonToolbarWebVeiwActivity.class;
        } else {
            return;
        }
        Intent intent = new Intent(context, target);
        intent.setData(uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the image of this address full size.
     */
    public static void checkImage(Context context, String url) {
        Intent intent = new Intent(context, CheckImageActivity.class);
        intent.putExtra(CheckImageActivity.URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a QQ chat with this number.
     */
    public static void talkQQ(Context context, String qq) {
        // The number ends the link's query, e.g. 12345 gives uin=12345.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, "请先安装QQ");
        }
    }
}
