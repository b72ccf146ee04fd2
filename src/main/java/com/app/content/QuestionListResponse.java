package com.app.content;

import com.zalsaria.jec.QuizQuestion;

import java.util.List;

/**
 * One page of the quiz questions the answer page loads from the server.
 */
public class QuestionListResponse {

    private List<QuizQuestion> questionlist;

    public List<QuizQuestion> getQuestionlist() {
        return questionlist;
    }
}
