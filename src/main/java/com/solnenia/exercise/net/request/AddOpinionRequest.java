/*
 * Feedback request that adds its type, text, contact, photo and device fields to the user's base
 * parameters; unset strings go into the map as null values, and the int ctype goes in as 0.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class AddOpinionRequest extends MapParamsRequest {

    public int    ctype;
    public String content;
    public String contact;

    public String web_environment;
    public String app_version;
    public String platform;
    public String phone_model;
    public String rom;
    public String photo;


    @Override
    protected void putParams() {
        params.put("ctype", ctype);
        params.put("content", content);
        params.put("contact", contact);
        params.put("web_environment", web_environment);
        params.put("app_version", app_version);
        params.put("platform", platform);
        params.put("phone_model", phone_model);
        params.put("rom", rom);
        params.put("photo", photo);
    }
}
