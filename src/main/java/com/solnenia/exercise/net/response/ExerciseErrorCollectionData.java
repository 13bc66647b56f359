/*
 * Wrong questions of one exam record with start and end times; error_questions starts as an empty
 * list.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseErrorCollectionData {
    public int exam_record_id;
    public int error_num;
    public String exam_title;
    public long start_time;
    public long end_time;
    public ArrayList<TestData> error_questions = new ArrayList<>();
}
