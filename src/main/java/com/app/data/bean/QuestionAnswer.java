/*
 * Serializable pair of a question string and its answer string.
 */
package com.app.data.bean;

import java.io.Serializable;

public class QuestionAnswer implements Serializable {
    public String question;
    public String answer;

}
