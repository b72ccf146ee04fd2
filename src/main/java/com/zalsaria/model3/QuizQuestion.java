/*
 * Holds four answer options, the correct answer, an explanation and the answer the user chose.
 */
package com.zalsaria.model3;

/**
 * 题目及答案等等信息
 */
public class QuizQuestion {

    public String question;
    public String answer_a;
    public String answer_b;
    public String answer_c;
    public String answer_d;

    public String analytic;

    public String answer;

    public String userAnswer;
}
