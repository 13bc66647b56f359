/*
 * Version response whose field Android holds code, mincode, title and url; the capital A matters
 * if fields are mapped by name.
 */
package com.solnenia.exercise.net.response;

/**
 * VersioninfoData  获取最新版本信息的接口
 */
public class VersioninfoData {

    public AndroidBean Android;

    public static class AndroidBean {

        public int code;
        public int mincode;
        public String title;
        public String url;
    }
}
