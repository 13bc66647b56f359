/*
 * Exam setup before starting. It gives a count and a float score for each question kind, plus the
 * total count, time, type, intro tips and questions.
 */
package com.solnenia.exercise.net.response;

import java.util.ArrayList;

public class ExerciseDetailData {
    public int exam_id;
    public String exam_title;
    public int muti_num; //多选题数量
    public int judge_num; //判断题数量
    public int choice_num; //单选题数量
    public int ques_num; //问答题数量
    public int inden_num; //名词解释数量
    public int exam_num; //考试总数量
    public int exam_time; //考试时长
    public int exam_type; //考试类型
    public float muti_scores; //多选题分数
    public float judge_scores; //判断题分数
    public float choice_scores; //单选题分数
    public float ques_scores; //问答题分数
    public float inden_scores; //名词解释分数
    public ReportTips tips;
    public ArrayList<TestData> questions;

    /**
     * Two lists of text lines, one for the exam intro and one for the rules; with no initializer,
     * either stays null if never set.
     */
    public static class ReportTips{
        public ArrayList<String> exam_intro;
        public ArrayList<String> rule_intro;
    }
}
