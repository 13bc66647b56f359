package com.solnenia.commonutil;

import java.util.Locale;

public class TimeUtils {

    /**
     * Seconds as text: "MM" is replaced by the whole minutes (may pass 59), "SS" by the seconds
     * left, each at least two digits.
     */
    public static String second2String(long seconds, String format) {
        return format.replace("MM", String.format(Locale.CHINA, "%02d", seconds / 60))
                .replace("SS", String.format(Locale.CHINA, "%02d", seconds % 60));
    }

    /**
     * How long ago this time was: 刚刚, N分钟前, N小时前, N天前, or the date.
     */
    public static String getPassTimeForText(long ms) {
        long pass = (System.currentTimeMillis() - ms) / 1000;
        if (pass < 60) {
            return "刚刚";
        }
        if (pass < 3600) {
            return pass / 60 + "分钟前";
        }
        if (pass < 24 * 3600) {
            return pass / 3600 + "小时前";
        }
        if (pass < 30 * 24 * 3600) {
            return pass / (24 * 3600) + "天前";
        }
        return DateUtils.timeStamp2Date(ms, "yyyy-MM-dd");
    }
}
