/*
 * A started exam record with its ids, status, title, exam_time and question list.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseBeginData {
    public int exam_record_id;
    public int exam_record_status;
    public int exam_id;
    public String exam_title;
    public long exam_time;
    public ArrayList<TestData> questions;
}
