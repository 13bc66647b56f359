/*
 * Sends type, exam id and record id, the same three keys as ExerciseGoOnRequest, each 0 when
 * unset.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ExerciseReportRequest extends MapParamsRequest {


    public int type;
    public int exam_id;
    public int exam_record_id;

    @Override
    protected void putParams() {

        params.put("type", type);
        params.put("exam_id", exam_id);
        params.put("exam_record_id", exam_record_id);
    }
}
