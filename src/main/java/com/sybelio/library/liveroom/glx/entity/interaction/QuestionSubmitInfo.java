/*
 * Reports one submitted question as a Gson-mapped object. It records where the question sits (page
 * number and question index), its type, how it was submitted, the user's and the right answers,
 * the retry count, earlier wrong answers and a delay value. Each field is bound to the snake_case
 * key in its annotation. Accessors only read and assign without checks, so absent keys leave the
 * lists null and the numbers zero.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionSubmitInfo {

    @SerializedName("page_num")
    private int pageNum;

    @SerializedName("question_index")
    private int questionIndex;

    /**
     * Here the type is a String, while QuestionAnswerEntry keeps its question type as an int, so
     * values move between them only by conversion.
     */
    @SerializedName("question_type")
    private String questionType;

    @SerializedName("submit_type")
    private int submitType;

    @SerializedName("complete_level")
    private int completeLevel;

    /**
     * The three answer lists are declared as ArrayList rather than List, so the setters need an
     * ArrayList and Gson creates ArrayList instances when reading.
     */
    @SerializedName("user_answer")
    private ArrayList<String> userAnswer;

    @SerializedName("right_answer")
    private ArrayList<String> rightAnswer;

    @SerializedName("retry_times")
    private int retryTimes;

    @SerializedName("wrong_answer_history")
    private ArrayList<String> wrongAnswerHistory;

    @SerializedName("submit_delay")
    private int submitDelay;

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getQuestionIndex() {
        return this.questionIndex;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public int getRetryTimes() {
        return this.retryTimes;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public int getSubmitDelay() {
        return this.submitDelay;
    }

    public int getSubmitType() {
        return this.submitType;
    }

    public ArrayList<String> getUserAnswer() {
        return this.userAnswer;
    }

    public ArrayList<String> getWrongAnswerHistory() {
        return this.wrongAnswerHistory;
    }

    public int getCompleteLevel() {
        return this.completeLevel;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setSubmitDelay(int submitDelay) {
        this.submitDelay = submitDelay;
    }

    public ArrayList<String> getRightAnswer() {
        return this.rightAnswer;
    }

    public void setCompleteLevel(int completeLevel) {
        this.completeLevel = completeLevel;
    }

    /**
     * Keeps the caller's list reference, so changes made to it afterwards are seen by this object.
     */
    public void setUserAnswer(ArrayList<String> userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setWrongAnswerHistory(ArrayList<String> wrongAnswerHistory) {
        this.wrongAnswerHistory = wrongAnswerHistory;
    }

    public void setRightAnswer(ArrayList<String> rightAnswer) {
        this.rightAnswer = rightAnswer;
    }
}
