/*
 * Exam bank tree: each item can hold children of the same type, so nesting has no fixed depth.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseListData {

    public static class ExerciseListSimpleData {
        public int id; // 题库id
        public int fid; //父节点ID
        public String title;
        public int diff;
        public int ques_counts;
        public int do_num; //做了多少题
        public int last_record_status; // 1是可以开始新考试  2是可以继续考试  3是查看成绩考试结果
        public int exam_record_id;  //为了查看成绩用

        public ArrayList<ExerciseListSimpleData> children;


        /**
         * Only field with an initializer: it starts false on every new item, including each child.
         */
        public boolean isShow = false;

    }


    public ArrayList<ExerciseListSimpleData> list;
}
