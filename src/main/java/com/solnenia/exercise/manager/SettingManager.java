/*
 * Keeps the notice-receiving switch in preferences through SPUtil under one key; an unset value
 * reads as true, so notices start enabled.
 */
package com.solnenia.exercise.manager;

import android.content.Context;

import com.solnenia.commonutil.SPUtil;

/**
 * 管理用户在设置页面手动的可配置项
 */
public class SettingManager {
    static final String IS_APPLY_NOTICE = "isApplyNotice";

    public static boolean isApplyNotice(Context cxt) {
        return (boolean) SPUtil.get(cxt, IS_APPLY_NOTICE, true);
    }

    public static void setApplyNotice(Context cxt, boolean isApply) {
        SPUtil.put(cxt, IS_APPLY_NOTICE, isApply);
    }
}
