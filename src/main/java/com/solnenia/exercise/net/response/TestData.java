package com.solnenia.exercise.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so subclasses must keep all their fields serializable too.
 */
public class TestData implements Serializable {
    public int id;
    public String title;
    public int type; // 1单选 2多选 3判断 4简答 5名词解释
    public String content;
    /**
     * do_num, exam_score, error_num and state are boxed, so each can be null.
     */
    public Integer do_num;

    //以下数据在做试卷时为空，在结果时才会返回。
    public ArrayList<String> option;
    public String right_answer; //正确答案
    public String answer;           //选择的（考生）答案
    public Float exam_score;//考生本题分数
    public ArrayList<String> photo;     //照片
    public int is_collection;           //是否被收藏
    public Integer error_num; /*该错题被记录次数*/
    //0是全部错误  1是部分错误  2完全正确  3未判卷 4未作答
    public Integer state; /*这道题对错状态*/
}
