/*
 * Sends type and page with page_size fixed at 12; an unset type or page goes out as 0.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class NewsRequest extends MapParamsRequest {

    public int type;
    public int page;

    @Override
    protected void putParams() {
        params.put("page_size", 12);
        params.put("type", type);
        params.put("page", page);

    }
}
