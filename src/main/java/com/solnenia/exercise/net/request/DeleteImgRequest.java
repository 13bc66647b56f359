/*
 * Sends the ids string unchanged, in whatever format the caller built it.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class DeleteImgRequest extends MapParamsRequest {

    public String ids;


    @Override
    protected void putParams() {
        params.put("ids", ids);
    }
}
