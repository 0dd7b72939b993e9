/*
 * Moves playback interaction records between the server config and the course database. parse
 * writes each record as an InterInfo row, and create later turns a stored row back into a
 * replayable interaction. parse needs CourseInfoDataManager.initHelper to have run first, or it
 * stores nothing.
 */
package com.sybelio.library.liveroom.core.interaction.task.factory;

import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.core.interaction.task.VoteInteraction;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.InterInfo;
import com.sybelio.library.liveroom.dispatch.info.JsonInterInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回放的互动记录：回放配置 data.interaction_info 里的每条记录
 * {token, op(1 开始，其他为结束), info_type(开始时老师下发的消息类型), offset_time(秒), data} 存进本地库；
 * 回放时按类型还原成能重放的互动
 */
public class InteractionTaskFactory {

    public static void parse(JSONObject data) {
        CourseInfoDataHelper dataHelper = CourseInfoDataManager.getDataHelper();
        JSONArray list = data.optJSONArray("interaction_info");
        // Returns silently when the database is not open or the key is absent; nothing is saved in
        // either case.
        if (dataHelper == null || list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Non-object entries are skipped; the rest are saved in list order, and each one gets
            // its row id.
            if (item == null) {
                continue;
            }
            InterInfo info = new InterInfo();
            info.setLiveId(item.optString("live_id"));
            info.setUserId(item.optString("user_id"));
            info.setToken(item.optString("token"));
            info.setOp(item.optInt("op"));
            info.setInfoType(item.optInt("info_type"));
            info.setOffsetTime(item.optLong("offset_time"));
            info.setDataStr(item.optString("data"));
            dataHelper.save(info);
        }
    }

    /**
     * 不认识的类型返回 null
     */
    public static JsonInterInfo create(InterInfo info) {
        // The type is chosen by info_type alone, not op, so a vote's start and end records both
        // map to VoteInteraction.
        if (info != null && CourseToolSupport.changeIntegerToInt(info.getInfoType()) == MsgType.VOTE_START_BROADCAST.getValue()) {
            return new VoteInteraction(info);
        }
        return null;
    }
}
