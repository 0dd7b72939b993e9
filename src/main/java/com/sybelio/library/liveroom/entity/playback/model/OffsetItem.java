/*
 * Wraps one integer offset read from the offset key of a JSON object, which defaults to 0 when the
 * key is absent.
 */
package com.sybelio.library.liveroom.entity.playback.model;

import org.json.JSONObject;

public class OffsetItem {
    public int offset;

    public static OffsetItem fromJson(JSONObject jsonObject) {
        OffsetItem offsetItem = new OffsetItem();
        offsetItem.offset = jsonObject.optInt("offset");
        return offsetItem;
    }
}
