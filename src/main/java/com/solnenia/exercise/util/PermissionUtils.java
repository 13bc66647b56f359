/*
 * Checks and requests Android runtime permissions for an Activity. Each request method first
 * checks every listed permission through checkPermission and calls
 * ActivityCompat.requestPermissions only when at least one is missing, returning whether a request
 * was started. The result then arrives in the Activity's permission-result callback with the given
 * request code. The PERMISSION_GROUP constants serve as those request codes, and the storage and
 * photo helpers bundle fixed permission lists.
 */
package com.solnenia.exercise.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

public class PermissionUtils {

    /**
     * Request codes handed to requestPermissions and returned with the result, so the Activity can
     * tell requests apart.
     */
    public final static int PERMISSION_GROUP_ALL = 100;
    public final static int PERMISSION_GROUP_STORAGE = 101;
    public final static int PERMISSION_GROUP_MICROPHONE = 102;
    public final static int PERMISSION_GROUP_CAMERA = 103;
    public final static int PERMISSION_GROUP_CONTACTS = 104;
    public final static int PERMISSION_GROUP_LOCATION = 105;
    public final static int PERMISSION_GROUP_PHONE = 106;
    public final static int PERMISSION_GROUP_SMS = 107;
    
    /**
     * Request code used by requestPhoto.
     */
    public final static int PERMISSION_GROUP_PHOTO = 108;
    
    /**
     * Returns true only if every permission is granted, stopping at the first missing one; an
     * empty array returns true.
     */
    public static boolean checkPermissions(Activity ctx, String[] permissions) {
        final int len = permissions.length;

        for (int i = 0; i < len; i++) {
            if (!checkPermission(ctx, permissions[i]))
                return false;
        }
        return true;
    }

    public static boolean checkPermission(Activity ctx, String permission) {
        boolean res = false;
        // -1 marks a target SDK that could not be read; on M and later that case falls to the
        // Activity's own check below.
        int targetSdkVersion = -1;
        try {
            final PackageInfo info = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (Exception e) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android 6.0 (M) and later, an app targeting below M keeps its install-time
                // grants, so PermissionChecker is used, which also consults app-ops; apps
                // targeting M or later use the Activity's own check.
                if (targetSdkVersion >= 0 && targetSdkVersion < Build.VERSION_CODES.M) {
                    res = (PermissionChecker.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED);
                } else {
                    res = (ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                }
            } else {
                // Before M, permissions are granted at install time, so the compat check reflects
                // the install grant.
                res = (ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception e) {
        }

        // Any exception in either try block leaves res false, so the permission counts as not
        // granted.
        return res;
    }

    /**
     * 请求权限
     * 
     * @param requestCode
     *            {@link #PERMISSION_GROUP_ALL}, {@link #PERMISSION_GROUP_CAMERA},
     *            {@link #PERMISSION_GROUP_CONTACTS},{@link #PERMISSION_GROUP_LOCATION},
     *            {@link #PERMISSION_GROUP_MICROPHONE},{@link #PERMISSION_GROUP_PHONE},
     *            {@link #PERMISSION_GROUP_SMS}, {@link #PERMISSION_GROUP_STORAGE}
     * @return true if a permission request was started
     */
    public static boolean requestPermission(Activity ctx, String[] permissions, int requestCode) {
        // The whole array is requested, including permissions that are already granted.
        if (!checkPermissions(ctx, permissions)) {
            ActivityCompat.requestPermissions(ctx, permissions, requestCode);
            return true;
        }
        return false;
    }

    /**
     * 请求单个权限
     * 
     * @param requestCode
     *            {@link #PERMISSION_GROUP_ALL}, {@link #PERMISSION_GROUP_CAMERA},
     *            {@link #PERMISSION_GROUP_CONTACTS},{@link #PERMISSION_GROUP_LOCATION},
     *            {@link #PERMISSION_GROUP_MICROPHONE},{@link #PERMISSION_GROUP_PHONE},
     *            {@link #PERMISSION_GROUP_SMS}, {@link #PERMISSION_GROUP_STORAGE}
     * @return true if a permission request was started
     */
    public static boolean requestPermission(Activity ctx, String permission, int requestCode) {
        if (!checkPermission(ctx, permission)) {
            ActivityCompat.requestPermissions(ctx, new String[] { permission }, requestCode);
            return true;
        }
        return false;
    }

    /**
     * 请求存储访问权限
     * 
     * @return true if a permission request was started
     */
    public static boolean requestStorage(Activity ctx) {
        // Read and write storage are requested together under PERMISSION_GROUP_STORAGE.
        return requestPermission(ctx, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSION_GROUP_STORAGE);
    }
    
    /**
     * 请求存储访问权限，调用相机
     * 
     * @return true if a permission request was started
     */
    public static boolean requestPhoto(Activity ctx) {
        return requestPermission(ctx, new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, 
                }, PERMISSION_GROUP_PHOTO);
    }

    /**
     * Returns a new array on each call, holding the same three permissions that requestPhoto asks
     * for.
     */
    public static String[] permissionGroupAll() {
        return new String[] { 
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                Manifest.permission.CAMERA,
        };
    }
}
