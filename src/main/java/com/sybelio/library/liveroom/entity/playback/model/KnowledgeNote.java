/*
 * Holds one knowledge-point note tied to a courseware page range, built from a JSON object by the
 * static factory below.
 */
package com.sybelio.library.liveroom.entity.playback.model;

import org.json.JSONObject;

public class KnowledgeNote {
    public String coursewareId;

    public String noteId;

    public String knowledgeId;

    public String knowledgeName;

    public int pageStart;

    public int pageEnd;

    public int offset;

    public int border;

    /**
     * Reads each field with optString or optInt, so a missing key yields an empty string or 0
     * instead of throwing. For example, an object without page_end gets pageEnd 0. The argument
     * itself must be non-null, since methods are called on it.
     */
    public static KnowledgeNote fromJson(JSONObject jsonObject) {
        KnowledgeNote knowledgeNote = new KnowledgeNote();
        knowledgeNote.coursewareId = jsonObject.optString("courseware_id");
        knowledgeNote.noteId = jsonObject.optString("note_id");
        knowledgeNote.knowledgeId = jsonObject.optString("knowledge_id");
        knowledgeNote.knowledgeName = jsonObject.optString("knowledge_name");
        knowledgeNote.pageStart = jsonObject.optInt("page_start");
        knowledgeNote.pageEnd = jsonObject.optInt("page_end");
        knowledgeNote.offset = jsonObject.optInt("offset");
        knowledgeNote.border = jsonObject.optInt("border");
        return knowledgeNote;
    }
}
