/*
 * Carries one answer submission for an examination question as a Gson-mapped object. It pairs the
 * examination and question ids with the question index, the teacher id, the chosen answer text,
 * the option list and a right-or-wrong flag. Accessors only read and assign fields, with no
 * validation.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExaminationSubmitInfo {

    @SerializedName("examination_id")
    private String examinationId;

    @SerializedName("question_index")
    private int questionIndex;

    /**
     * Gson binds this field by its annotation, so the JSON key stays is_right even though the
     * accessors are named isRight and setRight.
     */
    @SerializedName("is_right")
    private boolean isRight;

    @SerializedName("examination_options")
    private List<String> examinationOptions;

    @SerializedName("teacher_id")
    private String teacherId;

    @SerializedName("examination_answer")
    private String examinationAnswer;

    @SerializedName("question_id")
    private String questionId;

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getExaminationId() {
        return this.examinationId;
    }

    public List<String> getExaminationOptions() {
        return this.examinationOptions;
    }

    public boolean isRight() {
        return this.isRight;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public int getQuestionIndex() {
        return this.questionIndex;
    }

    public String getTeacherId() {
        return this.teacherId;
    }

    public void setRight(boolean right) {
        this.isRight = right;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this object and
     * in anything serialized from it.
     */
    public void setExaminationOptions(List<String> examinationOptions) {
        this.examinationOptions = examinationOptions;
    }

    public String getExaminationAnswer() {
        return this.examinationAnswer;
    }

    public void setExaminationAnswer(String examinationAnswer) {
        this.examinationAnswer = examinationAnswer;
    }
}
