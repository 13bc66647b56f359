/*
 * Carries only the record id, the record status and the exam id, with no questions.
 */
package com.solnenia.exercise.net.response;

public class ExerciseDemandData {
    public int exam_record_id;
    public int exam_record_status;
    public int exam_id;
}
