/*
 * Sends title and pwd as plain strings, alongside whatever base user parameters are stored.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class PostLoginRequest extends MapParamsRequest {

    public String title;
    public String pwd;


    @Override
    protected void putParams() {

        params.put("title", title);
        params.put("pwd", pwd);
    }
}
