/*
 * Adds only exam_id to the base parameters, sent as 0 if never set.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ExerciseDetailRequest extends MapParamsRequest {


    public int exam_id;


    @Override
    protected void putParams() {
        params.put("exam_id", exam_id);
    }
}
