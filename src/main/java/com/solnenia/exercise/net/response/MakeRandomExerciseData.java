/*
 * Exam record response shaped like the begin one, adding the int fields exam_type and
 * exam_need_restart.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class MakeRandomExerciseData {
    public int exam_record_id;
    public int exam_record_status;
    public int exam_id;
    public String exam_title;
    public long exam_time;
    public int exam_type;
    public int exam_need_restart;
    public ArrayList<TestData> questions;
}
