// Stands in for the signalling server's room data: what SignalServer answers from, read from a small JSON.
package standin;

import com.google.gson.Gson;
import com.sybelio.library.liveroom.glx.socket.kodec.Chat;
import com.sybelio.library.liveroom.glx.socket.kodec.ForbidChat;
import com.sybelio.library.liveroom.glx.socket.kodec.LayoutType;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.Notice;
import com.sybelio.library.liveroom.glx.socket.kodec.PptBoardStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.glx.socket.kodec.User;
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room as a run gives it; keys are the field names below, times in ms, enums by their wire number. */
public class Room {
    public String liveId = "";
    public String courseName = "";
    public long beginTime;
    public long endTime;
    public int type;
    public int status = 2;          // LiveStatus
    public int layout = 1;          // LayoutType
    public int videoSource = 1;     // VideoSourceType
    public int pptBoard = 1;        // PptBoardStatus
    public int stateCollection;
    public long serverTime;         // 0: the server's clock
    public boolean chatDisabled;
    public boolean petEnabled;
    public String adornmentUrl;
    public List<Member> members = new ArrayList<>();    // userType 2 and up count as teachers
    public List<ChatLine> chats = new ArrayList<>();    // oldest first
    public List<String> forbidden = new ArrayList<>();  // muted user ids
    public NoticeText notice;
    public Config config = new Config();
    public Map<String, Integer> rightAnswers = new HashMap<>();

    public static class Member { public String userId, nickname, avatarUrl; public int userType = 1; }
    public static class ChatLine { public int chatId; public String userId, nickname, avatarUrl, content; }
    public static class NoticeText { public String content, link; }
    public static class Stream { public String name, lineId, lineType, hlsPlayUrl, rtmpPlayUrl; }
    public static class Config {
        public List<Stream> streamItems = new ArrayList<>();
        public String logicalShortBaseUrl, baseUrlAfterLive, cdnUploadFileHost;
        public boolean assistantStageEnabled;
    }

    public static Room fromJson(String json) {
        return new Gson().fromJson(json, Room.class);
    }

    public static Room read(Path file) throws IOException {
        return fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public long now() {
        return serverTime != 0 ? serverTime : System.currentTimeMillis();
    }

    Member member(String userId) {
        for (Member m : members) if (m.userId != null && m.userId.equals(userId)) return m;
        return null;
    }

    ResponseMessage.JoinRoom joinRoom(String token) {
        return new ResponseMessage.JoinRoom.Builder().token(token)
                .live_info(new LiveInfo.Builder().course_name(courseName).begin_time(beginTime).end_time(endTime)
                        .type(type).is_pet_enabled(petEnabled).student_num(members.size()).build())
                .live_status(LiveStatus.fromValue(status)).layout_type(LayoutType.fromValue(layout))
                .video_source_type(VideoSourceType.fromValue(videoSource))
                .ppt_board_status(PptBoardStatus.fromValue(pptBoard)).state_collection(stateCollection)
                .chat_disabled(chatDisabled).is_forbidden(false).date(now()).adornment_url(adornmentUrl).build();
    }

    ResponseMessage.ReJoin reJoin(String token, String userId) {
        return new ResponseMessage.ReJoin.Builder().token(token).live_status(LiveStatus.fromValue(status))
                .layout_type(LayoutType.fromValue(layout)).video_source_type(VideoSourceType.fromValue(videoSource))
                .state_collection(stateCollection).chat_disabled(chatDisabled)
                .is_forbidden(forbidden.contains(userId)).date(now()).build();
    }

    LiveConfig liveConfig() {
        List<StreamItem> items = new ArrayList<>();
        for (Stream s : config.streamItems) {
            items.add(new StreamItem.Builder().name(s.name).line_id(s.lineId).line_type(s.lineType)
                    .hls_play_url(s.hlsPlayUrl).rtmp_play_url(s.rtmpPlayUrl).build());
        }
        return new LiveConfig.Builder().stream_items(items).logical_short_base_url(config.logicalShortBaseUrl)
                .base_url_after_live(config.baseUrlAfterLive).cdn_upload_file_host(config.cdnUploadFileHost)
                .is_assistant_stage_enabled(config.assistantStageEnabled).build();
    }

    List<User> teachers() {
        List<User> users = new ArrayList<>();
        for (Member m : members) {
            if (m.userType >= 2) users.add(new User.Builder().user_id(m.userId).nickname(m.nickname)
                    .avatar_url(m.avatarUrl).user_type(m.userType).live_id(liveId).build());
        }
        return users;
    }

    /** The page of at most {@code size} lines before chat id {@code beginId} (the newest without one), oldest first. */
    ResponseMessage.ChatRecord chatPage(Integer beginId, int size) {
        int end = chats.size();
        while (beginId != null && end > 0 && chats.get(end - 1).chatId >= beginId) end--;
        List<ResponseMessage.ChatRecord.Record> records = new ArrayList<>();
        for (ChatLine c : chats.subList(Math.max(0, end - Math.max(size, 0)), end)) {
            records.add(new ResponseMessage.ChatRecord.Record.Builder().chat_id(c.chatId).user_id(c.userId)
                    .nickname(c.nickname).avatar_url(c.avatarUrl).content(c.content).build());
        }
        return new ResponseMessage.ChatRecord.Builder().records(records).total_num(chats.size()).build();
    }

    Chat addChat(Chat chat) {
        ChatLine line = new ChatLine();
        line.chatId = chats.isEmpty() ? 1 : chats.get(chats.size() - 1).chatId + 1;
        line.userId = chat.user_id;
        line.nickname = chat.nickname;
        line.avatarUrl = chat.avatar_url;
        line.content = chat.content;
        chats.add(line);
        return chat.newBuilder().chat_id(line.chatId).build();
    }

    List<ForbidChat> forbidList() {
        List<ForbidChat> list = new ArrayList<>();
        for (String id : forbidden) {
            Member m = member(id);
            list.add(new ForbidChat.Builder().operation(1).user_id(id).nickname(m == null ? null : m.nickname).build());
        }
        return list;
    }

    Notice notice() {
        return notice == null ? null : new Notice.Builder().notice_content(notice.content).notice_link(notice.link).build();
    }
}
