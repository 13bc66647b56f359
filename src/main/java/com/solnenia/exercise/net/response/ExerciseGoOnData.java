/*
 * Holds the same fields as ExerciseBeginData and is used for resuming an existing exam record.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseGoOnData {
    public int exam_record_id;
    public int exam_record_status;
    public int exam_id;
    public String exam_title;//题目标题
    public long exam_time;
    public ArrayList<TestData> questions;
}
