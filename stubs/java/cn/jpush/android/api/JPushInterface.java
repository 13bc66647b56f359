/*
 * State is static and process-wide, and the sequence numbers are ignored; in the JPush SDK these
 * alias and tag calls run asynchronously and report through a receiver, and getAlias, getAllTags
 * and checkTagBindState return void.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush push SDK, which cannot be had here: a push service is not rebuilt. It
 * keeps the stopped or resumed state, the alias, the tags and the mobile number; nothing is sent.
 */
public class JPushInterface {
    private static boolean stopped;
    private static String alias;
    private static String mobileNumber;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias(Context context, int sequence) {
        return alias;
    }

    public static void addTags(Context context, int sequence, Set<String> values) {
        if (values != null) {
            tags.addAll(values);
        }
    }

    public static void setTags(Context context, int sequence, Set<String> values) {
        tags.clear();
        addTags(context, sequence, values);
    }

    public static void deleteTags(Context context, int sequence, Set<String> values) {
        if (values != null) {
            tags.removeAll(values);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static Set<String> getAllTags(Context context, int sequence) {
        return Collections.unmodifiableSet(tags);
    }

    public static boolean checkTagBindState(Context context, int sequence, String tag) {
        return tags.contains(tag);
    }

    public static void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
    }
}
