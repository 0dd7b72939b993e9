/*
 * Holds the ordered ids of the chat rows a chat view shows, and saves each incoming chat, history
 * record and system notice as a ChatInfo through the course data helper; the ids that helper
 * assigns are the list entries. Alongside the list it records which user wrote each row and which
 * users are system or teacher users, so the filter methods can pick subsets without reloading
 * rows. Local sends are saved first and held in chatIdByRequestId until the presenter reports the
 * server response. History pages are prepended, with earliestChatId as the paging cursor.
 */
package com.sybelio.library.liveroom.course.chat.send.store;

import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.chat.send.ChatIdManager;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.ChatInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.Chat;
import com.sybelio.library.liveroom.glx.socket.kodec.PrivateChat;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatDataStore {

    /**
     * User id given to saved system notices so the filters treat them as system rows.
     */
    private static final String SYSTEM_USER_ID = "-1000000";
    private final int pageSize = 20;
    /**
     * Cap for appends through addChatMessage, addPrivateChatMessage and addChatId; history pages,
     * system notices and acknowledged local sends are added without it.
     */
    private final int maxChatCount = 200;

    private CourseInfoDataHelper dataHelper;

    /**
     * Row ids in display order, oldest first; history pages are inserted at index 0.
     */
    private List<Long> chatIds = Collections.synchronizedList(new ArrayList<Long>());
    /**
     * Keys are saved row ids, not server chat ids; entries remain after clear or
     * removeChatsByUser.
     */
    private Map<Long, String> userIdByChatId = new HashMap<>();
    /**
     * Users seen with user type 3 (system) or 2 (teacher); history rows are tracked by row id in
     * historyChatIds instead.
     */
    private Set<String> systemUserIds = new HashSet<>();
    private Set<String> teacherUserIds = new HashSet<>();
    private Set<Long> historyChatIds = new HashSet<>();
    /**
     * Client chat id of a local send, mapped to its saved row until onChatResponse consumes it.
     */
    private Map<Integer, Long> chatIdByRequestId = new HashMap<>();

    /**
     * Server chat_id of the first record of the latest history page, used as the cursor for the
     * next request; null before any page arrives and after clear.
     */
    private Integer earliestChatId = null;
    /**
     * hasMoreHistory compares these two; clear resets neither.
     */
    private int totalCount = 0;
    private int loadedCount = 0;
    private int spareCounterA = 0;
    private int spareCounterB = 0;

    private ArrayList<String> forbiddenWords = new ArrayList<String>() {
        private static final long serialVersionUID = 5184468540300493786L;

        {
            add("解禁");
            add("禁言");
            add("关闭");
            add("打开");
            add("已屏蔽其他同学的聊天");
            add("已显示其他同学的聊天");
        }
    };

    /**
     * Fetched lazily. If the manager has no helper yet, the save methods skip storing and map
     * updates but still return the unsaved ChatInfo.
     */
    private void ensureDataHelper() {
        if (dataHelper == null) {
            dataHelper = CourseInfoDataManager.getDataHelper();
        }
    }

    /**
     * Saves this user's own chat as user type 1 with the courseData profile, marked MVP when this
     * user is the controller's MVP. Newlines become spaces in the stored copy while the raw
     * content is sent. The row is not listed here; onChatResponse appends it when the server
     * replies with the same chatId.
     */
    public void addLocalChat(int chatId, String content, boolean isPublic) {
        Chat.Builder builder = new Chat.Builder();
        builder.avatar_url(LiveRoomState.courseData.avatarUrl);
        builder.nickname(LiveRoomState.courseData.nickname);
        boolean isMvpUser = true;
        builder.user_type(1);
        builder.chat_id(chatId).user_id(LiveRoomState.courseData.userId);
        if (LiveRoomState.courseData.userId.equals(LiveRoomState.liveController.getMvpUserId())) {
            builder.is_mvp(true);
        } else {
            isMvpUser = false;
            builder.is_mvp(false);
        }
        builder.continue_right_num(LiveRoomState.liveController.getContinueRightNumber());
        builder.content(content.replace("\n", " "));
        ChatInfo chat = saveChatMessage(builder.build());
        chatIdByRequestId.put(chatId, chat.getId());
        ChatIdManager.getInstance().sendChatMsg(chatId, content, isPublic, isMvpUser);
    }

    /**
     * Resets only the cursor and the shown list; saved rows, user maps and history counts stay.
     */
    public void clear() {
        earliestChatId = null;
        chatIds.clear();
    }

    /**
     * Returns the live synchronized list itself, not a copy.
     */
    public List<Long> getChatIds() {
        return chatIds;
    }

    /**
     * Keeps rows from system users, teacher users, history, or this user, which leaves out other
     * students' live chats.
     */
    public List<Long> getVisibleChatIds() {
        List<Long> resultChatIds = new ArrayList<>();
        for (Long chatId : chatIds) {
            String chatUserId = userIdByChatId.get(chatId);
            if (systemUserIds.contains(chatUserId) || teacherUserIds.contains(chatUserId)
                    || historyChatIds.contains(chatId)
                    || Utils.isStringEquals(chatUserId, LiveRoomState.courseData.userId)) {
                resultChatIds.add(chatId);
            }
        }
        return resultChatIds;
    }

    /**
     * Same as getVisibleChatIds but without teacher rows.
     */
    public List<Long> getSystemAndSelfChatIds() {
        List<Long> resultChatIds = new ArrayList<>();
        for (Long chatId : chatIds) {
            String chatUserId = userIdByChatId.get(chatId);
            if (systemUserIds.contains(chatUserId) || historyChatIds.contains(chatId)
                    || Utils.isStringEquals(chatUserId, LiveRoomState.courseData.userId)) {
                resultChatIds.add(chatId);
            }
        }
        return resultChatIds;
    }

    /**
     * System, teacher and history rows, excluding this user's own.
     */
    public List<Long> getSystemAndTeacherChatIds() {
        List<Long> resultChatIds = new ArrayList<>();
        for (Long chatId : chatIds) {
            String chatUserId = userIdByChatId.get(chatId);
            if (systemUserIds.contains(chatUserId) || teacherUserIds.contains(chatUserId)
                    || historyChatIds.contains(chatId)) {
                resultChatIds.add(chatId);
            }
        }
        return resultChatIds;
    }

    /**
     * Requests pageSize records using earliestChatId, which is passed as null before the first
     * page arrives.
     */
    public void loadHistory() {
        LiveSocketManager.INSTANCE.getChatRecord(earliestChatId, pageSize);
    }

    private ChatInfo saveChatMessage(Chat message) {
        // A system-type chat carrying a moderation keyword in its unknown fields is stored as a
        // system notice instead, so its row maps to SYSTEM_USER_ID.
        String moderationText = extractModerationText(message);
        if (moderationText != null) {
            return saveSystemMessage(moderationText);
        }

        ChatInfo chatInfo = new ChatInfo();

        chatInfo.setChatId(CourseToolSupport.changeIntegerToInt(message.chat_id));
        chatInfo.setAdornmentUrl(message.adornment_url);
        chatInfo.setAvatarUrl(message.avatar_url);
        chatInfo.setContent(message.content);
        chatInfo.setDeviceType(CourseToolSupport.changeIntegerToInt(message.device_type));
        chatInfo.setUserType(CourseToolSupport.changeIntegerToInt(message.user_type));
        chatInfo.setUserId(message.user_id);
        chatInfo.setNickname(message.nickname);
        chatInfo.setIsMvp(message.is_mvp);
        chatInfo.setContinueRightNum(message.continue_right_num);
        chatInfo.setTo(CourseToolSupport.changeIntegerToInt(message.to));
        chatInfo.setIp(CourseToolSupport.changeIntegerToInt(message.ip));
        chatInfo.setMsgType(0);

        // A row only has its id after it is saved, so the user maps are updated after the save.
        ensureDataHelper();
        if (dataHelper != null) {
            dataHelper.save(chatInfo);
            userIdByChatId.put(chatInfo.getId(), chatInfo.getUserId());
            if (chatInfo.getUserType() == 3) {
                systemUserIds.add(chatInfo.getUserId());
            }
            if (chatInfo.getUserType() == 2) {
                teacherUserIds.add(chatInfo.getUserId());
            }
        }
        return chatInfo;
    }

    // 系统用户消息的未知字段中包含管理类关键词时按系统消息处理
    private String extractModerationText(Chat message) {
        if (CourseToolSupport.changeIntegerToInt(message.user_type) != 3) {
            return null;
        }
        if (message.unknownFields() == null) {
            return null;
        }
        try {
            // The raw unknown-field bytes are decoded with the platform default charset and
            // searched for six keywords; on a match the whole decoded text becomes the notice.
            String text = new String(message.unknownFields().toByteArray());
            boolean isModeration = text.contains("解禁") || text.contains("禁言") || text.contains("关闭")
                    || text.contains("打开") || text.contains("已屏蔽其他同学的聊天") || text.contains("已显示其他同学的聊天");
            return isModeration ? text : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as saveChatMessage but without the moderation check; MVP and continue count are fixed
     * to false and 0, and the recipient field is left unset.
     */
    private ChatInfo savePrivateChat(PrivateChat message) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.setChatId(CourseToolSupport.changeIntegerToInt(message.chat_id));
        chatInfo.setAdornmentUrl(message.adornment_url);
        chatInfo.setAvatarUrl(message.avatar_url);
        chatInfo.setContent(message.content);
        chatInfo.setDeviceType(CourseToolSupport.changeIntegerToInt(message.device_type));
        chatInfo.setUserType(CourseToolSupport.changeIntegerToInt(message.user_type));
        chatInfo.setUserId(message.user_id);
        chatInfo.setNickname(message.nickname);
        chatInfo.setIsMvp(false);
        chatInfo.setContinueRightNum(0);
        chatInfo.setIp(CourseToolSupport.changeIntegerToInt(message.ip));
        chatInfo.setMsgType(0);

        ensureDataHelper();
        if (dataHelper != null) {
            dataHelper.save(chatInfo);
            userIdByChatId.put(chatInfo.getId(), chatInfo.getUserId());
            if (chatInfo.getUserType() == 3) {
                systemUserIds.add(chatInfo.getUserId());
            }
            if (chatInfo.getUserType() == 2) {
                teacherUserIds.add(chatInfo.getUserId());
            }
        }
        return chatInfo;
    }

    /**
     * History records are all stored as system type, so every history row lands in
     * historyChatIds and passes every filter.
     */
    private ChatInfo saveHistoryRecord(ResponseMessage.ChatRecord.Record record) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.setChatId(CourseToolSupport.changeIntegerToInt(record.chat_id));
        chatInfo.setAdornmentUrl(null);
        chatInfo.setAvatarUrl(record.avatar_url);
        chatInfo.setContent(record.content);
        // Device type and IP come from the current room state, not from the record.
        chatInfo.setDeviceType(LiveRoomState.deviceType);
        chatInfo.setUserType(3);
        chatInfo.setUserId(record.user_id);
        chatInfo.setNickname(record.nickname);
        chatInfo.setIsMvp(false);
        chatInfo.setContinueRightNum(0);
        chatInfo.setTo(0L);
        chatInfo.setIp(LiveRoomState.dnsConfig.USER_INT_IP);
        chatInfo.setMsgType(0);

        ensureDataHelper();
        if (dataHelper != null) {
            dataHelper.save(chatInfo);
            userIdByChatId.put(chatInfo.getId(), chatInfo.getUserId());
            // The user id is not added to systemUserIds, so inclusion in the filters rests on this
            // set.
            historyChatIds.add(chatInfo.getId());
        }
        return chatInfo;
    }

    /**
     * A notice carries only its text, user type 3 and msgType 1, which sets it apart from chats
     * saved with msgType 0.
     */
    private ChatInfo saveSystemMessage(String text) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.setContent(text);
        chatInfo.setUserType(3);
        chatInfo.setMsgType(1);

        ensureDataHelper();
        if (dataHelper != null) {
            dataHelper.save(chatInfo);
            userIdByChatId.put(chatInfo.getId(), SYSTEM_USER_ID);
            systemUserIds.add(SYSTEM_USER_ID);
        }
        return chatInfo;
    }

    /**
     * Collects every row written by userId and removes those ids from the shown list; the rows
     * stay saved and mapped. A user with rows 5 and 9 loses both, while other users' rows keep
     * their order.
     */
    public void removeChatsByUser(String userId) {
        List<Long> removeIds = new ArrayList<>();
        Iterator<Long> iterator = userIdByChatId.keySet().iterator();
        while (iterator.hasNext()) {
            Long chatId = iterator.next();
            if (Utils.isStringEquals(userIdByChatId.get(chatId), userId)) {
                removeIds.add(chatId);
            }
        }
        chatIds.removeAll(removeIds);
    }

    public void onChatRecordReceived(ResponseMessage.ChatRecord message) {
        // A reply with no total or no records is ignored, so an empty page leaves the cursor and
        // counts unchanged.
        if (message == null || message.total_num == null) {
            return;
        }
        if (message.records == null || message.records.size() <= 0) {
            return;
        }
        // The first record's chat_id becomes the cursor for the next loadHistory.
        earliestChatId = message.records.get(0).chat_id;
        totalCount = message.total_num;
        List<Long> historyIds = new ArrayList<>();
        for (int i = 0; i < message.records.size(); i++) {
            ChatInfo chatInfo = saveHistoryRecord(message.records.get(i));
            if (chatInfo != null) {
                historyIds.add(chatInfo.getId());
            }
        }
        // With a total of 45 in pages of 20, loadedCount is 40 after two pages and more remain; a
        // third page of 5 brings it to 45 and hasMoreHistory turns false.
        loadedCount += message.records.size();
        // The page is inserted at the front in the order it was received.
        chatIds.addAll(0, historyIds);
    }

    public boolean hasMoreHistory() {
        return loadedCount < totalCount;
    }

    public void onChatResponse(int chatId) {
        // Unknown ids are ignored, and a mapped id is appended only once because its mapping is
        // removed after use.
        Long storedChatId = chatIdByRequestId.get(chatId);
        if (storedChatId != null) {
            chatIds.add(storedChatId);
            chatIdByRequestId.remove(chatId);
        }
    }

    public void addChatMessage(Chat message) {
        // At the 200 cap the oldest entry goes first: 200 entries drop to 199, then return to 200
        // after the append.
        if (chatIds.size() >= maxChatCount) {
            chatIds.remove(0);
        }
        ChatInfo chatInfo = saveChatMessage(message);
        chatIds.add(chatInfo.getId());
    }

    public void addPrivateChatMessage(PrivateChat message) {
        if (chatIds.size() >= maxChatCount) {
            chatIds.remove(0);
        }
        ChatInfo chatInfo = savePrivateChat(message);
        chatIds.add(chatInfo.getId());
    }

    public void addChatId(Long chatId) {
        if (chatIds.size() >= maxChatCount) {
            chatIds.remove(0);
        }
        chatIds.add(chatId);
    }

    public void addSystemMessage(String text) {
        if (chatIds == null) {
            return;
        }
        // No cap is applied here, so notices can push the list past 200.
        ChatInfo chatInfo = saveSystemMessage(text);
        chatIds.add(chatInfo.getId());
    }
}
