/*
 * Stores chat messages and playback interaction records in two SQLite tables and reads them back
 * as ChatInfo and InterInfo objects. Each save method writes one row and sets the new row id on
 * the object passed in; that id is what ChatAdapter later looks up. The range queries take
 * playback offsets in seconds over a half-open window, so a caller stepping through time can fetch
 * each new slice without overlap. Every query builds fresh objects from the cursor and closes the
 * cursor before returning.
 */
package com.sybelio.library.liveroom.database.datahelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sybelio.library.liveroom.database.table.ChatInfo;
import com.sybelio.library.liveroom.database.table.InterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一节课的聊天和回放互动记录，存在内存中的 SQLite 数据库里，课程结束即丢弃
 */
public class CourseInfoDataHelper extends SQLiteOpenHelper {

    /**
     * The table names are shared by onCreate, the inserts and the queries, so a rename stays
     * consistent everywhere.
     */
    private static final String CHAT_TABLE = "chat_info";
    private static final String INTER_TABLE = "inter_info";

    public CourseInfoDataHelper(Context context) {
        // 不给文件名：每次进入课程都是一个空的内存数据库
        super(context, null, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs when the database is first opened, which here means the first
        // getReadableDatabase or getWritableDatabase call on this helper. The id column is
        // generated locally and is separate from chat_id.
        db.execSQL("CREATE TABLE " + CHAT_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id INTEGER,"
                + " live_id TEXT, user_id TEXT, nickname TEXT, avatar_url TEXT, adornment_url TEXT, content TEXT,"
                + " device_type INTEGER, user_type INTEGER, is_mvp INTEGER, continue_right_num INTEGER, to_user INTEGER,"
                + " ip INTEGER, msg_type INTEGER, room_index INTEGER, offset_time INTEGER)");
        db.execSQL("CREATE TABLE " + INTER_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, live_id TEXT, user_id TEXT,"
                + " offset_time INTEGER, info_type INTEGER, data_str TEXT, op INTEGER, token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存一条聊天，并把新行的 id 写回 chatInfo
     */
    public void save(ChatInfo chatInfo) {
        ContentValues values = new ContentValues();
        values.put("chat_id", chatInfo.getChatId());
        values.put("live_id", chatInfo.getLiveId());
        values.put("user_id", chatInfo.getUserId());
        values.put("nickname", chatInfo.getNickname());
        values.put("avatar_url", chatInfo.getAvatarUrl());
        values.put("adornment_url", chatInfo.getAdornmentUrl());
        values.put("content", chatInfo.getContent());
        values.put("device_type", chatInfo.getDeviceType());
        values.put("user_type", chatInfo.getUserType());
        // Stored as 1 or 0; queryChat reads back only 1 as true.
        values.put("is_mvp", chatInfo.getIsMvp() ? 1 : 0);
        values.put("continue_right_num", chatInfo.getContinueRightNum());
        // The to field is stored in the to_user column.
        values.put("to_user", chatInfo.getTo());
        values.put("ip", chatInfo.getIp());
        values.put("msg_type", chatInfo.getMsgType());
        values.put("room_index", chatInfo.getRoomIndex());
        values.put("offset_time", chatInfo.getOffsetTime());
        // insert returns the new row id, or -1 if the insert failed, and that value is set on
        // chatInfo either way.
        chatInfo.setId(getWritableDatabase().insert(CHAT_TABLE, null, values));
    }

    /**
     * 保存一条互动记录，并把新行的 id 写回 interInfo
     */
    public void save(InterInfo interInfo) {
        ContentValues values = new ContentValues();
        values.put("live_id", interInfo.getLiveId());
        values.put("user_id", interInfo.getUserId());
        values.put("offset_time", interInfo.getOffsetTime());
        values.put("info_type", interInfo.getInfoType());
        values.put("data_str", interInfo.getDataStr());
        values.put("op", interInfo.getOp());
        values.put("token", interInfo.getToken());
        // As with chats, the object gets the new row id, or -1 on failure.
        interInfo.setId(getWritableDatabase().insert(INTER_TABLE, null, values));
    }

    public long countChat() {
        // Counts the rows without loading them.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), CHAT_TABLE);
    }

    public ChatInfo findChatInfoById(Long id) {
        // The id is bound as a string; a null id becomes the text null, which matches no row, so
        // the result is null.
        List<ChatInfo> infos = queryChat("id = ?", new String[]{String.valueOf(id)}, null);
        return infos.isEmpty() ? null : infos.get(0);
    }

    /**
     * 回放时间点在 (from, to] 秒之间的聊天，最新的在前
     */
    public List<ChatInfo> findChatInfo(long from, long to) {
        // Half-open window: from 10 and to 20 return offsets 11 to 20, so successive calls for
        // (0,10] and (10,20] neither repeat nor skip a row. Rows with equal offsets put the later
        // insert first.
        return queryChat("offset_time > ? AND offset_time <= ?",
                new String[]{String.valueOf(from), String.valueOf(to)}, "offset_time DESC, id DESC");
    }

    /**
     * 全部互动记录，按回放时间点排列
     */
    public List<InterInfo> findAllOperationInterInfo() {
        // A null selection with null args returns every row, in the order set in queryInter.
        return queryInter(null, null);
    }

    /**
     * 回放时间点在 (from, to] 秒之间的互动记录，按时间点排列
     */
    public List<InterInfo> findOperationInterInfo(long from, long to) {
        // Uses the same half-open window as findChatInfo, but returns the oldest first.
        return queryInter("offset_time > ? AND offset_time <= ?",
                new String[]{String.valueOf(from), String.valueOf(to)});
    }

    private List<ChatInfo> queryChat(String selection, String[] args, String orderBy) {
        List<ChatInfo> infos = new ArrayList<>();
        // Null columns load every column, so getColumnIndexOrThrow finds each one.
        Cursor cursor = getReadableDatabase().query(CHAT_TABLE, null, selection, args, null, null, orderBy);
        try {
            // moveToNext from the initial position visits every row once; an empty result leaves
            // the list empty.
            while (cursor.moveToNext()) {
                ChatInfo info = new ChatInfo();
                info.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                info.setChatId(cursor.getInt(cursor.getColumnIndexOrThrow("chat_id")));
                info.setLiveId(cursor.getString(cursor.getColumnIndexOrThrow("live_id")));
                info.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
                info.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
                info.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")));
                info.setAdornmentUrl(cursor.getString(cursor.getColumnIndexOrThrow("adornment_url")));
                info.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                info.setDeviceType(cursor.getInt(cursor.getColumnIndexOrThrow("device_type")));
                info.setUserType(cursor.getInt(cursor.getColumnIndexOrThrow("user_type")));
                info.setIsMvp(cursor.getInt(cursor.getColumnIndexOrThrow("is_mvp")) == 1);
                info.setContinueRightNum(cursor.getInt(cursor.getColumnIndexOrThrow("continue_right_num")));
                info.setTo(cursor.getLong(cursor.getColumnIndexOrThrow("to_user")));
                info.setIp(cursor.getInt(cursor.getColumnIndexOrThrow("ip")));
                info.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow("msg_type")));
                info.setRoomIndex(cursor.getInt(cursor.getColumnIndexOrThrow("room_index")));
                info.setOffsetTime(cursor.getLong(cursor.getColumnIndexOrThrow("offset_time")));
                infos.add(info);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            cursor.close();
        }
        return infos;
    }

    private List<InterInfo> queryInter(String selection, String[] args) {
        List<InterInfo> infos = new ArrayList<>();
        // Ordered by offset and then by id, so records at the same second come back in insert
        // order.
        Cursor cursor = getReadableDatabase().query(INTER_TABLE, null, selection, args, null, null, "offset_time, id");
        try {
            while (cursor.moveToNext()) {
                InterInfo info = new InterInfo();
                info.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                info.setLiveId(cursor.getString(cursor.getColumnIndexOrThrow("live_id")));
                info.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
                info.setOffsetTime(cursor.getLong(cursor.getColumnIndexOrThrow("offset_time")));
                info.setInfoType(cursor.getInt(cursor.getColumnIndexOrThrow("info_type")));
                info.setDataStr(cursor.getString(cursor.getColumnIndexOrThrow("data_str")));
                info.setOp(cursor.getInt(cursor.getColumnIndexOrThrow("op")));
                info.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
                infos.add(info);
            }
        } finally {
            cursor.close();
        }
        return infos;
    }
}
