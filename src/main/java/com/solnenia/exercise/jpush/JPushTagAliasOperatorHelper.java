/*
 * One shared instance turns a TagAliasBean into the matching JPush call. Alias requests go to the
 * alias switch and return, and all others go to the tag switch. Each call passes on the caller's
 * sequence number, which ties the request to JPush's later reply. Action codes a switch does not
 * list do nothing.
 */
package com.solnenia.exercise.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands tag, alias and mobile-number actions to JPush.
 * Tag actions: 1 add, 2 set, 3 delete, 4 clean, 5 get, 6 check. Alias actions: 2 set, 3 delete, 5 get.
 */
public class JPushTagAliasOperatorHelper {
    public static int sequence = 1;
    private static JPushTagAliasOperatorHelper sInstance = new JPushTagAliasOperatorHelper();

    public static JPushTagAliasOperatorHelper getInstance() {
        return sInstance;
    }

    private JPushTagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        // isAliasAction decides which switch reads the action code, so code 2 means set alias or
        // set tags depending on it.
        if (bean.isAliasAction) {
            switch (bean.action) {
                case 2:
                    JPushInterface.setAlias(context, sequence, bean.alias);
                    break;
                case 3:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case 5:
                    JPushInterface.getAlias(context, sequence);
                    break;
                default:
                    break;
            }
            return;
        }
        switch (bean.action) {
            case 1:
                JPushInterface.addTags(context, sequence, bean.tags);
                break;
            case 2:
                JPushInterface.setTags(context, sequence, bean.tags);
                break;
            case 3:
                JPushInterface.deleteTags(context, sequence, bean.tags);
                break;
            case 4:
                JPushInterface.cleanTags(context, sequence);
                break;
            case 5:
                JPushInterface.getAllTags(context, sequence);
                break;
            case 6:
                if (bean.tags != null && !bean.tags.isEmpty()) {
                    // The bind check takes a single tag, only the first one the set's iterator
                    // returns. A null or empty set sends nothing.
                    JPushInterface.checkTagBindState(context, sequence, bean.tags.iterator().next());
                }
                break;
            default:
                break;
        }
    }

    /**
     * This overload takes no bean and passes the mobile number straight to JPush with the given
     * sequence.
     */
    public void handleAction(Context context, int sequence, String mobileNumber) {
        JPushInterface.setMobileNumber(context, sequence, mobileNumber);
    }

    /**
     * Holds one request: the action code, the tags for tag actions, the alias for setting an
     * alias, and the flag that picks between alias and tag handling.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
