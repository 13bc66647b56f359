/*
 * Sends title, code, type and openid as given, plus nickname and headimgurl.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class FinishAccountRequest extends MapParamsRequest {

    public String title;
    public String code;
    public int    type;
    public String openid;

    @Override
    protected void putParams() {
        params.put("title", title);
        params.put("code", code);
        params.put("type", type);
        params.put("openid", openid);
        // Both keys are always present as empty strings, because no field feeds them.
        params.put("nickname", "");
        params.put("headimgurl", "");
    }
}
