/*
 * Records that have wrong questions, each with ids, title, error count, start time, end_tiem,
 * score and total.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class MyErrorCollectionsData {

    public static class MyErrorCollectionsSimpleData {
        public int exam_record_id;  //用于 获取收藏的试题
        public int exam_id; //继续考试才用
        public String exam_title;
        public int error_num;
        public long start_time;
        public long end_tiem;
        public float score;
        public float total;
    }

    /**
     * Starts empty, so callers can loop without a null check.
     */
    public ArrayList<MyErrorCollectionsSimpleData> list = new ArrayList<>();
}
