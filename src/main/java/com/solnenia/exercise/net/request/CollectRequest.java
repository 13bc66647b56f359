/*
 * Sends the exam, record and question ids as given, each 0 when unset, beside the base parameters.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class CollectRequest extends MapParamsRequest {

    public int exam_id;
    public int exam_record_id;
    public int question_id;


    @Override
    protected void putParams() {
        params.put("exam_id", exam_id);
        params.put("exam_record_id", exam_record_id);
        params.put("question_id", question_id);
        // The type is not a field, so callers cannot change it from 1.
        params.put("type", 1);
    }
}
