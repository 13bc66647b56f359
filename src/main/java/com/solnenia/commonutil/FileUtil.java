/*
 * File-tree helpers. getFolderSize sums file lengths recursively, getFileSize formats a byte count
 * in 1024-based units, and deleteFile removes a tree children first.
 */
package com.solnenia.commonutil;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles can return null, for example for an unreadable folder, which then counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        // Each unit step divides by 1024, so 1536 gives "1.50KB" and 5242880 gives "5.00MB".
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteSelf is true.
     */
    public static boolean deleteFile(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted along with their contents, since a folder can only
                // be removed once empty. A failure clears ok, but the remaining children are still
                // tried.
                ok &= deleteFile(child, true);
            }
        }
        // A plain file passed in is deleted even when deleteSelf is false.
        if (deleteSelf || file.isFile()) {
            ok &= file.delete();
        }
        return ok;
    }
}
