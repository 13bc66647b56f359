/*
 * Requests the given page with page_size fixed at 12; page is 0 unless set.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class MessagesRequest extends MapParamsRequest {
    public int page;


    @Override
    protected void putParams() {
        params.put("page_size", 12);
        params.put("page", page);
    }
}
