/*
 * Describes a set of thumbnail sprite images: a host, a list of paths, the interval and start time
 * they cover, and the size of each cell. readJson fills these fields and clear resets them all,
 * including the extras map.
 */
package com.sybelio.library.liveroom.entity.playback.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThumbnailSprite {
    public String host;

    public List<String> path = new ArrayList<>();

    public int interval;

    public int startTime;

    public int cellWidth;
    public int cellHeight;

    public Map<String, String> extras = new HashMap<>();

    /**
     * Empties path before reading, so repeat calls replace the list rather than append to it. A
     * missing path array leaves it empty, and missing numbers read as 0. extras is neither read
     * nor cleared here; only clear() empties it.
     */
    public void readJson(JSONObject jsonObject) {
        host = jsonObject.optString("host");

        path.clear();
        JSONArray jsonArray = jsonObject.optJSONArray("path");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String s = jsonArray.optString(i);
                path.add(s);
            }
        }

        interval = jsonObject.optInt("interval");
        startTime = jsonObject.optInt("start_time");
        cellWidth = jsonObject.optInt("cell_width");
        cellHeight = jsonObject.optInt("cell_height");
    }

    public void clear() {
        host = null;
        path.clear();
        extras.clear();

        interval = 0;
        startTime = 0;
        cellWidth = 0;
        cellHeight = 0;
    }
}
