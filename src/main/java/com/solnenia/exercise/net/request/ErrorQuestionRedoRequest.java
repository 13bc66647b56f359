/*
 * Sends a record id, question id, answer, photo and type for a single question.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ErrorQuestionRedoRequest extends MapParamsRequest {


    public int    exam_record_id;
    public String answer;
    public String photo;
    public int    question_id;
    public int    type;

    @Override
    protected void putParams() {
        this.params.put("exam_record_id", exam_record_id);
        this.params.put("question_id", question_id);
        // A null answer or photo is sent as an empty string, unlike most requests here, which put
        // null values in the map.
        this.params.put("answer", answer == null ? "" : answer);
        this.params.put("photo", photo == null ? "" : photo);
        this.params.put("type", type);

    }
}
