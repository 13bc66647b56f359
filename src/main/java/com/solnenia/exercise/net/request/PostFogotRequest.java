/*
 * Sends title, code and pwd as given, with title in plain form, unlike the encrypted code
 * requests.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class PostFogotRequest extends MapParamsRequest {

    public String title;
    public String code;
    public String pwd;


    @Override
    protected void putParams() {
        params.put("title", title);
        params.put("code", code);
        params.put("pwd", pwd);
    }
}
