/*
 * Formats a millisecond time or a Date with the given pattern in the Chinese locale; a null Date
 * gives an empty string.
 */
package com.solnenia.commonutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String timeStamp2Date(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String getDateStr(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
