/*
 * Submits answers: type and the two ids go in as numbers, while the list of per-question answers
 * is turned into a single JSON string through GsonUtil.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.exercise.net.base.MapParamsRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseFinishRequest extends MapParamsRequest {

    public int                          type;
    public int                          exam_id;
    public int                          exam_record_id;
    public ArrayList<ExerciseFinishAnswer> exam_do;


    @Override
    protected void putParams() {
        params.put("type", type);
        params.put("exam_id", exam_id);
        params.put("exam_record_id", exam_record_id);
        params.put("exam_do", GsonUtil.toJsonStr(exam_do));
    }

    /**
     * Holds one entry of that list; time starts at 0, so an entry whose time is never set still
     * serializes a number.
     */
    public static class ExerciseFinishAnswer implements Serializable {
        public int    id;
        public int    type;
        public String answer;
        public String photo;
        public int    time = 0;
    }

}
