package com.solnenia.exercise.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信第三方应用间跳转回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
