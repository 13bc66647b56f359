/*
 * Sends type and openid as given; an unset type goes out as 0 and openid stays null in the map.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ThirdBindRequest extends MapParamsRequest {

    public int type;
    public String openid;


    @Override
    protected void putParams() {
        params.put("type", type);
        params.put("openid", openid);
    }
}
