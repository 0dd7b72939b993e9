/*
 * Holds one examination record that Gson maps to and from JSON, with each field bound to the
 * snake_case key in its SerializedName annotation, so renaming a Java field leaves the wire format
 * unchanged. The getters and setters only read and assign fields without checks, so an absent key
 * leaves the id and answer null and the score and start time at zero.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import com.google.gson.annotations.SerializedName;

public class ExaminationInfo {

    @SerializedName("examination_id")
    private String examinationId;

    @SerializedName("examination_answer")
    private String examinationAnswer;

    @SerializedName("examination_score")
    private int examinationScore;

    @SerializedName("examination_start_time")
    private long examinationStartTime;

    public String getExaminationAnswer() {
        return this.examinationAnswer;
    }

    public String getExaminationId() {
        return this.examinationId;
    }

    public int getExaminationScore() {
        return this.examinationScore;
    }

    public long getExaminationStartTime() {
        return this.examinationStartTime;
    }

    public void setExaminationAnswer(String examinationAnswer) {
        this.examinationAnswer = examinationAnswer;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public void setExaminationScore(int examinationScore) {
        this.examinationScore = examinationScore;
    }

    public void setExaminationStartTime(long examinationStartTime) {
        this.examinationStartTime = examinationStartTime;
    }
}
