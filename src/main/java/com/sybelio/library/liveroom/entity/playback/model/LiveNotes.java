/*
 * Collects the knowledge notes of one live session from JSON. readJson reads the session fields
 * and turns each element of the data array into a KnowledgeNote through its factory, and clear
 * resets the holder for reuse.
 */
package com.sybelio.library.liveroom.entity.playback.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveNotes {
    public String liveId;

    public String pid;

    public Long createTime;

    public ArrayList<KnowledgeNote> notes = new ArrayList<>();

    /**
     * Appends to notes without emptying it first, so two calls without clear() in between keep
     * both sets. A missing data array adds nothing.
     */
    public void readJson(JSONObject jsonObject) {
        liveId = jsonObject.optString("live_id");
        pid = jsonObject.optString("pid");
        createTime = jsonObject.optLong("createtime");

        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                KnowledgeNote knowledgeNote = KnowledgeNote.fromJson(jsonArray.optJSONObject(i));
                notes.add(knowledgeNote);
            }
        }
    }

    public void clear() {
        liveId = null;
        pid = null;
        // Resets createTime to 0 rather than null, the same value optLong gives when createtime is
        // absent.
        createTime = 0L;
        if (notes != null) {
            notes.clear();
        }
    }
}
