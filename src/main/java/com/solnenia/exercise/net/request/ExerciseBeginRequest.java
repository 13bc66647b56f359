/*
 * Sends type and exam_id on top of the base parameters; unset values go out as 0.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ExerciseBeginRequest extends MapParamsRequest {

    public int         type;
    public int         exam_id;


    @Override
    protected void putParams() {
        params.put("type", type);
        params.put("exam_id", exam_id);
    }
}
