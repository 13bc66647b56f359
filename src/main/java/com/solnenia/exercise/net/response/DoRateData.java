/*
 * Holds the question total and a correct rate stored as an int.
 */
package com.solnenia.exercise.net.response;

public class DoRateData {
    public int question_counts;   //题目总数
    public int right_rate;        //正确率
}
