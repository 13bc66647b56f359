/*
 * Sends both exam type ids plus an empty area; these ids replace the ones the base parameters took
 * from the stored user.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class SaveChoseInfoRequest extends MapParamsRequest {


    public int exam_type_1st_id;
    public int exam_type_2nd_id;


    @Override
    protected void putParams() {
        params.put("exam_type_1st_id", exam_type_1st_id);
        params.put("exam_type_2nd_id", exam_type_2nd_id);
        params.put("area", "");
    }
}
