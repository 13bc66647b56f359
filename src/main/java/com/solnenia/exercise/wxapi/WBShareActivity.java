package com.solnenia.exercise.wxapi;

import android.os.Bundle;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博客户端回调
 */
public class WBShareActivity extends WBShareCallBackActivity {

    /**
     * Any Exception from the base onCreate is caught instead of crashing the app.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            // close the callback screen if the SDK fails during creation
            finish();
        }
    }
}
