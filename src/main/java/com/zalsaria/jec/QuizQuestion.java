/*
 * Quiz question bound to JSON through Gson names that match the fields: question text, answer
 * list, answer code, link, picture and the current choice. Only id is public. The rest go through
 * getters and setters.
 */
package com.zalsaria.jec;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestion {

    @SerializedName("id")
    public int id;

    @SerializedName("question")
    private String question;

    /**
     * Starts at -1 rather than 0. The class has an implicit no-argument constructor, so Gson runs
     * this initializer, and JSON without "choice" leaves -1 in place.
     */
    @SerializedName("choice")
    private int choice = -1;

    @SerializedName("answerlist")
    private List<String> answerlist;

    /**
     * Defaults to 0 when the JSON lacks it.
     */
    @SerializedName("answercode")
    private int answercode;

    @SerializedName("url")
    private String url;

    @SerializedName("pic")
    private String pic;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public void setAnswerlist(List<String> answerlist) {
        this.answerlist = answerlist;
    }

    public void setAnswercode(int answercode) {
        this.answercode = answercode;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public String getQuestion() {

        return question;
    }

    public int getChoice() {
        return choice;
    }

    public List<String> getAnswerlist() {
        return answerlist;
    }

    public int getAnswercode() {
        return answercode;
    }


    public String getUrl() {
        return url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getPic() {
        return pic;
    }

}
