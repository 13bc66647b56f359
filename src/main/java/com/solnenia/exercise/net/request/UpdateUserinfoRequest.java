/*
 * Sends nickname, uname, sex and head_img; head_img starts as an empty string, so when unset it
 * goes out as "" while unset names go out as null.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class UpdateUserinfoRequest extends MapParamsRequest {

    public String nickname;
    public String uname;
    public int    sex;
    public String head_img = "";


    @Override
    protected void putParams() {
        params.put("nickname", nickname);
        params.put("uname", uname);
        params.put("sex", sex);
        params.put("head_img", head_img);
    }
}
