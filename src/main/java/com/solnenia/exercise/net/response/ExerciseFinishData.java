/*
 * Scored result after finishing: total and earned score as floats, plus right and undone counts.
 */
package com.solnenia.exercise.net.response;

public class ExerciseFinishData {
    public int exam_record_id;
    public int exam_record_status;
    public float total_score;
    public float score;
    public int ques_counts;
    public int right_num;
    public int not_do_num;
}
