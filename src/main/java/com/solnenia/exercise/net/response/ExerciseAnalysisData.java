/*
 * Analysis of one finished exam record: its ids, status, title, end time, diff, float score and
 * the TestData question list.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseAnalysisData {
    public int exam_id;
    public int exam_record_id;
    public int exam_record_status;
    public String exam_title;
    public long end_time;
    public int diff;
    public float score;            //试卷分数
    public ArrayList<TestData> questions;
}
