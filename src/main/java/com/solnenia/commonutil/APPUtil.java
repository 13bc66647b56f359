/*
 * Reads this app's own version code and version name from the package manager. It returns 0 or an
 * empty string when the lookup fails or no name is set.
 */
package com.solnenia.commonutil;

import android.content.Context;
import android.content.pm.PackageInfo;

public class APPUtil {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
