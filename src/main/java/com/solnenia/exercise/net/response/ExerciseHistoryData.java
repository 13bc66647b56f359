/*
 * History of exam records; the list starts empty, so callers can loop over it without a null
 * check.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseHistoryData {
    public ArrayList<ExerciseHistorySimpleData> list = new ArrayList<>();

    /**
     * One history row. status tracks the exam state, while exam_record_status picks which action
     * the row offers next.
     */
    public static class ExerciseHistorySimpleData{
        public int exam_record_id;
        //0正在考试中  1暂停考试 2考试结束
        public int status;
        public String exam_title;
        public long start_time;
        public long end_time;
        public int right_num;
        public int ques_counts;
        public int diff;
        public int exam_id;//开始继续考试时用
        public int exam_record_status;/*1是可以开始新考试  2是可以继续考试  3是查看成绩考试结果 */
    }

}
