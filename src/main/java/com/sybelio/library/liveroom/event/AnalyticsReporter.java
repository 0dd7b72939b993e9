/*
 * Sends analytics events to LogHandlerManager.onEvent with a group id, a view name and an extra
 * map. reportEventWithArgs packs up to five positional strings into a JSON object whose field
 * names come from PARAM_KEYS, and it sends the object's text form. reportEvent and
 * reportEventWithValue send a single plain string instead. In both shapes the extra map carries
 * the payload under KEY_U and VALUE_TYPE under KEY_V.
 */
package com.sybelio.library.liveroom.event;

import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    public static final String KEY_E = "";
    public static final String KEY_F = "";
    public static final String KEY_G = "";
    public static final String KEY_H = "";
    public static final String KEY_I = "";
    public static final String KEY_J = "";
    public static final String KEY_K = "";
    public static final String KEY_L = "";
    public static final String KEY_M = "";
    public static final String KEY_N = "";
    public static final String KEY_O = "";
    public static final String KEY_P = "";
    public static final String KEY_Q = "";
    public static final String KEY_R = "";
    public static final String KEY_S = "";
    public static final String KEY_T = "";

    public static final String KEY_U = "";
    public static final String KEY_V = "";
    public static final String KEY_W = "";
    public static final String KEY_X = "";
    private static final int VALUE_TYPE = 6;
    private static final String DEFAULT_ARG = "";
    private static final String DEFAULT_EXTRA = "";
    public static final String[] PARAM_KEYS = {KEY_E, KEY_F, KEY_G, KEY_H, KEY_I};

    // Args beyond PARAM_KEYS are ignored; missing ones are sent as empty values
    public static void reportEventWithArgs(String groupId,
                                           final String view,
                                           final String... args) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Copies args by position while both arrays still have entries. For example, two args
            // fill PARAM_KEYS[0] and [1], and an arg that Utils.isStringEmpty flags is written as
            // an empty string.
            for (int i = 0, len = args.length, lenField = PARAM_KEYS.length; i < len && i < lenField; i++) {
                jsonObject.put(
                        PARAM_KEYS[i],
                        Utils.isStringEmpty(args[i]) ? "" : args[i]);
            }

            // Starts where the first loop stopped. With two args it writes DEFAULT_ARG for indexes
            // 2 to 4; with five or more args it does not run.
            for (int i = args.length, len = PARAM_KEYS.length; i < len; i++) {
                jsonObject.put(PARAM_KEYS[i], DEFAULT_ARG);
            }

            Map<String, Object> extra = new HashMap<String, Object>();
            extra.put(KEY_U, jsonObject.toString());
            extra.put(KEY_V, VALUE_TYPE);

            LogHandlerManager.onEvent(groupId, view, extra);
        } catch (JSONException e) {
            // A JSONException from put skips the event entirely: nothing is sent, and the trace is
            // only printed.
            e.printStackTrace();
        }

    }

    /**
     * Sends DEFAULT_ARG as the value through reportEventWithValue.
     */
    public static void reportEvent(final String groupId,
                                   final String view) {
        reportEventWithValue(groupId, view, DEFAULT_ARG);
    }
    /**
     * Puts the value into the extra map as given, with no JSON wrapping and no empty-string check.
     */
    public static void reportEventWithValue(final String groupId,
                                            final String view,
                                            final String value) {
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put(KEY_U, value);
        extra.put(KEY_V, VALUE_TYPE);

        LogHandlerManager.onEvent(groupId, view, extra);
    }

}
