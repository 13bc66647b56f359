package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseTypes {

    /**
     * Flat node. Callers build the tree themselves from fid and depth.
     */
    public static class ExerciseTypeData {
        public String title;    //名称
        public int id;          //id
        public int ques_counts; //试题总数
        public int fid;         //父节点ID
        public int depth;       //层级      depth 1的子节点 0 depth  2的子节点 1
    }

    //使用者 自行格式化
    public ArrayList<ExerciseTypeData> list;
}
