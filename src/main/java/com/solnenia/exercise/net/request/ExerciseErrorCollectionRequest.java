/*
 * Adds only exam_record_id to the base parameters; an unset id goes out as 0.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ExerciseErrorCollectionRequest extends MapParamsRequest {


    public int exam_record_id;


    @Override
    protected void putParams() {
        params.put("exam_record_id", exam_record_id);
    }
}
