/*
 * Wraps the push SDK as an app-wide singleton; initOnApplication must run first, because it stores
 * the Context that every later SDK and helper call passes along. updatePushService starts or stops
 * push to match the notice switch that SettingManager reads from preferences. Each tag or alias
 * request becomes a TagAliasBean holding a numeric action code. The bean goes to
 * JPushTagAliasOperatorHelper, which does the work, together with a fresh value of its shared
 * static sequence counter.
 */
package com.solnenia.exercise.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.solnenia.exercise.jpush.JPushTagAliasOperatorHelper;
import com.solnenia.exercise.jpush.JPushUtil;

import java.util.Set;

/**
 * 封装了推送的方法类
 */
public class JpushManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static JpushManager ourInstance = new JpushManager();
    /**
     * Null until initOnApplication runs, and passed on as is by every method below.
     */
    private Context context;

    public static JpushManager getInstance() {
        return ourInstance;
    }

    private JpushManager() {
    }

    public void initOnApplication(Context context) {
        this.context = context;
        // 初始化消息通知接收设置
        SettingManager.isApplyNotice(context);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    /**
     * 根据SettingManager的设置,来停止或启动推送服务
     */
    public void updatePushService() {
        if (SettingManager.isApplyNotice(context)) {
            // Resume and stop are called only when the current state differs, so repeated calls
            // with an unchanged setting do nothing.
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context);
            }
        } else {
            if (!JPushInterface.isPushStopped(context)) {
                JPushInterface.stopPush(context);
            }
        }
    }

    /**
     * 1  添加tag
     * 2  覆盖tag
     * 3  删除tag
     * 4  清除tag
     * 5  获取tag
     * 6  检验tag
     */
    private void tagsAction(int type, Set<String> tags) {
        JPushTagAliasOperatorHelper.TagAliasBean tagAliasBean = new JPushTagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = type;
        // The shared counter is raised first and its new value is passed along, so consecutive
        // requests carry consecutive numbers, such as 5 then 6.
        JPushTagAliasOperatorHelper.sequence++;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        JPushTagAliasOperatorHelper.getInstance().handleAction(context, JPushTagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 2    设置别名
     * 3    删除别名
     * 5    获取别名
     */
    private void aliasAction(int type, String alias) {
        JPushTagAliasOperatorHelper.TagAliasBean tagAliasBean = new JPushTagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = type;
        JPushTagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        JPushTagAliasOperatorHelper.getInstance().handleAction(context, JPushTagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 设置手机号,需先通过校验
     */
    public void setMobileNumber(String mobileNumber) {
        if (TextUtils.isEmpty(mobileNumber))
            return;
        // Empty or invalid numbers return without raising the sequence or contacting the helper,
        // and the caller gets no sign of it.
        if (!JPushUtil.isValidMobileNumber(mobileNumber)) {
            return;
        }
        JPushTagAliasOperatorHelper.sequence++;
        JPushTagAliasOperatorHelper.getInstance().handleAction(context, JPushTagAliasOperatorHelper.sequence, mobileNumber);
    }


    public void setAlias(String alias) {
        aliasAction(2, alias);
    }//setAlias

    public void delAlias() {
        // Delete and fetch act on the current alias, so the alias field stays null.
        aliasAction(3, null);
    }//delAlias

    public void getAlias() {
        aliasAction(5, null);
    }//getAlias

    public void addTags(Set<String> tags) {
        tagsAction(1, tags);
    }//addTags

    public void setTags(Set<String> tags) {
        tagsAction(2, tags);
    }//setTags

    public void delTags(Set<String> tags) {
        tagsAction(3, tags);
    }//delTags

    public void checkTags(Set<String> tags) {
        tagsAction(6, tags);
    }//checkTags

    public void getTags() {
        // Codes 5 and 4 take no tag set, so tags stays null in the bean.
        tagsAction(5, null);
    }//getTags

    public void cleanTags() {
        tagsAction(4, null);
    }//cleanTags
}
