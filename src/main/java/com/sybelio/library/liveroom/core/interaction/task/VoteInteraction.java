/*
 * Rebuilds vote socket broadcasts from stored playback JSON, so a replayed vote reaches the same
 * handlers as a live one. createStartAction builds a VOTE_START_BROADCAST with the option list.
 * createEndAction builds a VOTE_STOP_BROADCAST carrying only the question id and type.
 */
package com.sybelio.library.liveroom.core.interaction.task;

import com.sybelio.library.liveroom.database.table.InterInfo;
import com.sybelio.library.liveroom.dispatch.info.ActionPair;
import com.sybelio.library.liveroom.dispatch.info.InteractionInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteOption;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放里的投票：开始记录重放成老师发起投票的通知，结束记录重放成投票结束的通知
 */
public class VoteInteraction extends InteractionInfo {

    public VoteInteraction(InterInfo interInfo) {
        super(interInfo);
    }

    @Override
    public ActionPair createStartAction(JSONObject json, int startTime) {
        List<VoteOption> options = new ArrayList<>();
        // A missing options_array gives an empty list instead of an error, and non-object entries
        // are skipped while the others keep their order.
        JSONArray array = json.optJSONArray("options_array");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject option = array.optJSONObject(i);
            if (option != null) {
                options.add(new VoteOption.Builder()
                        .option_name(option.optString("option_name"))
                        .description(option.optString("description"))
                        .is_right(option.optBoolean("is_right"))
                        .build());
            }
        }
        // Missing fields fall back to org.json defaults; for example, type becomes 0 and is_right
        // becomes false.
        return new ActionPair(MsgType.VOTE_START_BROADCAST, new ResponseMessage.VoteStartBroadcast.Builder()
                .question_id(json.optString("question_id"))
                .teacher_id(json.optString("teacher_id"))
                .type(json.optInt("type"))
                .vote_description(json.optString("vote_description"))
                .options_array(options)
                .build());
    }

    @Override
    public ActionPair createEndAction(JSONObject json) {
        // Here the type goes through VoteType.fromValue, while the start broadcast takes the raw
        // int.
        return new ActionPair(MsgType.VOTE_STOP_BROADCAST, new ResponseMessage.VoteStopBroadcast.Builder()
                .question_id(json.optString("question_id"))
                .type(VoteType.fromValue(json.optInt("type")))
                .build());
    }
}
