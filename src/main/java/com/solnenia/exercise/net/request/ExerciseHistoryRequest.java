/*
 * Sends type, page and the time_start and time_end strings; the strings pass through unformatted
 * and stay null when unset, while the ints default to 0.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ExerciseHistoryRequest extends MapParamsRequest {

    public int    type;
    public int    page;
    public String time_start;
    public String time_end;


    @Override
    protected void putParams() {
        params.put("type", type);
        params.put("page", page);
        params.put("time_start", time_start);
        params.put("time_end", time_end);
    }
}
