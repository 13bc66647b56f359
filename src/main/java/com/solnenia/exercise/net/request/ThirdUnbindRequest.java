/*
 * Sends only type from the caller; openid is always sent as an empty string.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ThirdUnbindRequest extends MapParamsRequest {

    public int type;


    @Override
    protected void putParams() {

        params.put("type", type);
        params.put("openid", "");
    }
}
