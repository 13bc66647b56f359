package com.solnenia.exercise;

/**
 * App-wide values: the app's own folders (set by App) and the support QQ number.
 */
public class GlobalData {
    /**
     * Folder of the files the app keeps.
     */
    public static String appPath;
    /**
     * Folder of the app's cache.
     */
    public static String appCachePath;
    /**
     * QQ number of customer support.
     */
    public static String support = "800000000";
}
