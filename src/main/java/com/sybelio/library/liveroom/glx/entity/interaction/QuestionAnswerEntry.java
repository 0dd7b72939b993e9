/*
 * One answered question of a questionnaire, with plain unannotated fields;
 * QuestionnaireInfo.toQuestionnaireAnswers copies each entry's four values into a protocol
 * message.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

public class QuestionAnswerEntry {
    private String questionId;
    private String answer;
    private int questionType;
    private boolean isRight;

    /**
     * Reads the field named answer, even though both accessors use the name questionAnswer.
     */
    public String getQuestionAnswer() {
        return this.answer;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public int getQuestionType() {
        return this.questionType;
    }

    public boolean isRight() {
        return this.isRight;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.answer = questionAnswer;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setRight(boolean right) {
        this.isRight = right;
    }
}
