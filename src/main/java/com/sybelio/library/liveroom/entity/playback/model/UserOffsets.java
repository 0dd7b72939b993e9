/*
 * Reads one user's list of offsets for a live session from JSON, turning each element of the
 * offsets array into an OffsetItem. clear resets every field.
 */
package com.sybelio.library.liveroom.entity.playback.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserOffsets {
    public String liveId;

    public String userId;

    public int userType;

    public ArrayList<OffsetItem> offsets = new ArrayList<>();

    /**
     * Appends to offsets without emptying it, so reusing an instance needs clear() first. A
     * missing offsets array adds nothing, and missing scalar fields read as an empty string or 0.
     */
    public void readJson(JSONObject jsonObject) {
        liveId = jsonObject.optString("live_id");
        userId = jsonObject.optString("user_id");
        userType = jsonObject.optInt("user_type");

        JSONArray jsonArray = jsonObject.optJSONArray("offsets");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                OffsetItem offsetItem = OffsetItem.fromJson(jsonArray.optJSONObject(i));
                offsets.add(offsetItem);
            }
        }
    }

    public void clear() {
        liveId = null;
        userId = null;
        userType = 0;
        if (offsets != null) {
            offsets.clear();
        }
    }
}
