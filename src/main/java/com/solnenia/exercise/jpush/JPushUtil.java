package com.solnenia.exercise.jpush;

import android.text.TextUtils;

public class JPushUtil {

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isValidMobileNumber(String mobileNumber) {
        return !TextUtils.isEmpty(mobileNumber) && mobileNumber.matches("^1\\d{10}$");
    }
}
