/*
 * Holds a questionnaire's id, status and answered entries, and turns those entries into
 * RequestMessage.QuestionnaireAnswer objects built from each entry's values.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireInfo {
    private List<QuestionAnswerEntry> answers;
    private String questionnaireId;
    private int status;

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getQuestionnaireId() {
        return this.questionnaireId;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Builds a fresh list on each call, with one answer per entry in the same order; a null
     * answers list gives an empty result rather than null. For example, two entries give a
     * two-element list whose first item carries the first entry's id, answer, type and right flag.
     */
    public List<RequestMessage.QuestionnaireAnswer> toQuestionnaireAnswers() {
        List<RequestMessage.QuestionnaireAnswer> ret = new ArrayList<>();
        if (this.answers != null) {
            for (QuestionAnswerEntry entry : this.answers) {
                RequestMessage.QuestionnaireAnswer.Builder builder = new RequestMessage.QuestionnaireAnswer.Builder();
                builder.question_id = entry.getQuestionId();
                builder.question_answer = entry.getQuestionAnswer();
                builder.question_type = entry.getQuestionType();
                builder.is_right = entry.isRight();
                ret.add(builder.build());
            }
        }
        return ret;
    }

    public List<QuestionAnswerEntry> getAnswers() {
        return this.answers;
    }

    public void setAnswers(List<QuestionAnswerEntry> answers) {
        this.answers = answers;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
