/*
 * Sends state and openid as given; an unset state goes out as 0 and openid as null.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ThirdLoginRequest extends MapParamsRequest {

    public int state;
    public String openid;


    @Override
    protected void putParams() {
        params.put("state", state);
        params.put("openid", openid);
    }
}
