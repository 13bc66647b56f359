package com.solnenia.commonutil;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The capital letter of this place: 1 gives "A", 2 gives "B".
     */
    public static String noToUpperWord(int no) {
        return String.valueOf((char) ('A' + no - 1));
    }
}
