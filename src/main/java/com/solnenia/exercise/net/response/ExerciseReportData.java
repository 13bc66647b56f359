/*
 * Report for one exam record: counts of all, right and undone questions, the float score against
 * the total, and the questions.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseReportData {
    public int exam_id;
    public int exam_record_id;
    public int exam_record_status;
    public String exam_title;
    public long end_time;
    public int diff;
    public int ques_counts; //考试总数
    public int right_num;   //考试正确数
    public float score;       //考试成绩
    public float total_score; //考试总分
    public int not_do_num;  //考试未作数
    public ArrayList<TestData> questions;
}
