/*
 * Wraps a client request for the live-room socket as a Wire protobuf message. It has a string at
 * tag 1 and one field per request kind at tags 2 to 17, each a nested message. The nested classes
 * define the request bodies that have their own layout here. Chat, CreateTagReq and the two
 * public-school requests are classes of this package, and their own ADAPTER fields handle them in
 * the same way. A caller fills a Builder. The private adapter at the end then encodes every
 * non-null field in tag order and decodes tags back into a Builder, keeping unknown tags as raw
 * bytes, and redact rebuilds the tree with each nested message redacted by its own adapter.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Body of a client request: the session token and the one request the head frame's msg_type names.
 */
public final class RequestMessage extends Message<RequestMessage, RequestMessage.Builder> {
    public static final ProtoAdapter<RequestMessage> ADAPTER = new ProtoAdapter_RequestMessage();

    private static final long serialVersionUID = 0L;

    /**
     * A string at tag 1 that sits beside the request fields, not inside them. Because fields are
     * written in tag order, it always comes first in the encoded bytes, whichever request follows.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String token;

    /**
     * A nested message becomes a length-delimited field: a key byte, the body length as a varint,
     * then the body that JoinRoom.ADAPTER writes. A null value means this request kind is absent,
     * and it then costs no bytes at all.
     */
    @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$JoinRoom#ADAPTER")
    public JoinRoom join_room;

    @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$ReJoin#ADAPTER")
    public ReJoin re_join;

    /**
     * Tags 4, 15, 16 and 17 hold classes defined outside RequestMessage. Their bodies are sized,
     * written, read and redacted by those classes' own ADAPTER fields, not by code in this class.
     */
    @WireField(tag = 4, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Chat#ADAPTER")
    public Chat chat;

    @WireField(tag = 5, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$NoticeQuery#ADAPTER")
    public NoticeQuery notice_query;

    @WireField(tag = 6, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$GetLiveConfig#ADAPTER")
    public GetLiveConfig get_live_config;

    @WireField(tag = 7, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$GetForbidList#ADAPTER")
    public GetForbidList get_forbid_list;

    @WireField(tag = 8, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$GetChatRecord#ADAPTER")
    public GetChatRecord get_chat_record;

    /**
     * The field is named submit_vote but holds a VoteSubmit. The builder setter and the toString
     * label use the field name, and the wire sees only tag 9.
     */
    @WireField(tag = 9, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$VoteSubmit#ADAPTER")
    public VoteSubmit submit_vote;

    @WireField(tag = 10, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$VoteRankReq#ADAPTER")
    public VoteRankReq vote_rank_req;

    @WireField(tag = 11, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$ReadSentenceSubmit#ADAPTER")
    public ReadSentenceSubmit read_sentence_submit;

    /**
     * The spelling is used as it stands by the builder field, the setter and the toString label.
     * Encoding matches this field by tag 12 alone, so the name itself never reaches the wire.
     */
    @WireField(tag = 12, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$ReportLastReadChatId#ADAPTER")
    public ReportLastReadChatId reoport_last_read_chat_id_req;

    @WireField(tag = 13, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$StudentReportBackLiveReq#ADAPTER")
    public StudentReportBackLiveReq student_report_back_live_req;

    @WireField(tag = 14, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage$StudentReportLeaveLiveReq#ADAPTER")
    public StudentReportLeaveLiveReq student_report_leave_live_req;

    @WireField(tag = 15, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.CreateTagReq#ADAPTER")
    public CreateTagReq create_tag_req;

    @WireField(tag = 16, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStudentGiveAuthorizationReq#ADAPTER")
    public PublicSchoolStudentGiveAuthorizationReq public_school_student_give_authorization_req;

    @WireField(tag = 17, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStudentAgreeConnectReq#ADAPTER")
    public PublicSchoolStudentAgreeConnectReq public_school_student_agree_connect_req;

    /**
     * Each reference is copied from the builder, and nested messages are shared, not deep-copied.
     * The same JoinRoom object can therefore sit in a builder and in several built requests at
     * once.
     */
    public RequestMessage(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.token = builder.token;
        this.join_room = builder.join_room;
        this.re_join = builder.re_join;
        this.chat = builder.chat;
        this.notice_query = builder.notice_query;
        this.get_live_config = builder.get_live_config;
        this.get_forbid_list = builder.get_forbid_list;
        this.get_chat_record = builder.get_chat_record;
        this.submit_vote = builder.submit_vote;
        this.vote_rank_req = builder.vote_rank_req;
        this.read_sentence_submit = builder.read_sentence_submit;
        this.reoport_last_read_chat_id_req = builder.reoport_last_read_chat_id_req;
        this.student_report_back_live_req = builder.student_report_back_live_req;
        this.student_report_leave_live_req = builder.student_report_leave_live_req;
        this.create_tag_req = builder.create_tag_req;
        this.public_school_student_give_authorization_req = builder.public_school_student_give_authorization_req;
        this.public_school_student_agree_connect_req = builder.public_school_student_agree_connect_req;
    }

    @Override
    public Builder newBuilder() {
        // Returns a builder with the same references and unknown fields. Nested messages are
        // shared: changing a public field of the builder's join_room object in place also changes
        // this request, while assigning a new object to the builder does not.
        Builder builder = new Builder();
        builder.token = token;
        builder.join_room = join_room;
        builder.re_join = re_join;
        builder.chat = chat;
        builder.notice_query = notice_query;
        builder.get_live_config = get_live_config;
        builder.get_forbid_list = get_forbid_list;
        builder.get_chat_record = get_chat_record;
        builder.submit_vote = submit_vote;
        builder.vote_rank_req = vote_rank_req;
        builder.read_sentence_submit = read_sentence_submit;
        builder.reoport_last_read_chat_id_req = reoport_last_read_chat_id_req;
        builder.student_report_back_live_req = student_report_back_live_req;
        builder.student_report_leave_live_req = student_report_leave_live_req;
        builder.create_tag_req = create_tag_req;
        builder.public_school_student_give_authorization_req = public_school_student_give_authorization_req;
        builder.public_school_student_agree_connect_req = public_school_student_agree_connect_req;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestMessage)) return false;
        RequestMessage o = (RequestMessage) other;
        // Compares the unknown bytes first and then every field through Internal.equals. That
        // calls each nested message's own equals and treats two nulls as equal. The && chain stops
        // at the first difference, so later nested messages are not compared once one differs.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(token, o.token)
                && Internal.equals(join_room, o.join_room)
                && Internal.equals(re_join, o.re_join)
                && Internal.equals(chat, o.chat)
                && Internal.equals(notice_query, o.notice_query)
                && Internal.equals(get_live_config, o.get_live_config)
                && Internal.equals(get_forbid_list, o.get_forbid_list)
                && Internal.equals(get_chat_record, o.get_chat_record)
                && Internal.equals(submit_vote, o.submit_vote)
                && Internal.equals(vote_rank_req, o.vote_rank_req)
                && Internal.equals(read_sentence_submit, o.read_sentence_submit)
                && Internal.equals(reoport_last_read_chat_id_req, o.reoport_last_read_chat_id_req)
                && Internal.equals(student_report_back_live_req, o.student_report_back_live_req)
                && Internal.equals(student_report_leave_live_req, o.student_report_leave_live_req)
                && Internal.equals(create_tag_req, o.create_tag_req)
                && Internal.equals(public_school_student_give_authorization_req, o.public_school_student_give_authorization_req)
                && Internal.equals(public_school_student_agree_connect_req, o.public_school_student_agree_connect_req);
    }

    @Override
    public int hashCode() {
        // Uses the same cached scheme as the nested messages. It starts from the unknown-field
        // hash, then for each of the 17 fields in tag order multiplies by 37 and adds that field's
        // hash, or 0 for null. Each nested hash is computed, and cached, by the nested object
        // itself. A total of 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (join_room != null ? join_room.hashCode() : 0);
            result = result * 37 + (re_join != null ? re_join.hashCode() : 0);
            result = result * 37 + (chat != null ? chat.hashCode() : 0);
            result = result * 37 + (notice_query != null ? notice_query.hashCode() : 0);
            result = result * 37 + (get_live_config != null ? get_live_config.hashCode() : 0);
            result = result * 37 + (get_forbid_list != null ? get_forbid_list.hashCode() : 0);
            result = result * 37 + (get_chat_record != null ? get_chat_record.hashCode() : 0);
            result = result * 37 + (submit_vote != null ? submit_vote.hashCode() : 0);
            result = result * 37 + (vote_rank_req != null ? vote_rank_req.hashCode() : 0);
            result = result * 37 + (read_sentence_submit != null ? read_sentence_submit.hashCode() : 0);
            result = result * 37 + (reoport_last_read_chat_id_req != null ? reoport_last_read_chat_id_req.hashCode() : 0);
            result = result * 37 + (student_report_back_live_req != null ? student_report_back_live_req.hashCode() : 0);
            result = result * 37 + (student_report_leave_live_req != null ? student_report_leave_live_req.hashCode() : 0);
            result = result * 37 + (create_tag_req != null ? create_tag_req.hashCode() : 0);
            result = result * 37 + (public_school_student_give_authorization_req != null ? public_school_student_give_authorization_req.hashCode() : 0);
            result = result * 37 + (public_school_student_agree_connect_req != null ? public_school_student_agree_connect_req.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nested fields print through their own toString. A request with token "t" and an empty
        // NoticeQuery therefore prints as "RequestMessage{token=t, notice_query=NoticeQuery{}}".
        // The token value appears in the text as it is stored.
        StringBuilder builder = new StringBuilder();
        if (token != null) builder.append(", token=").append(token);
        if (join_room != null) builder.append(", join_room=").append(join_room);
        if (re_join != null) builder.append(", re_join=").append(re_join);
        if (chat != null) builder.append(", chat=").append(chat);
        if (notice_query != null) builder.append(", notice_query=").append(notice_query);
        if (get_live_config != null) builder.append(", get_live_config=").append(get_live_config);
        if (get_forbid_list != null) builder.append(", get_forbid_list=").append(get_forbid_list);
        if (get_chat_record != null) builder.append(", get_chat_record=").append(get_chat_record);
        if (submit_vote != null) builder.append(", submit_vote=").append(submit_vote);
        if (vote_rank_req != null) builder.append(", vote_rank_req=").append(vote_rank_req);
        if (read_sentence_submit != null) builder.append(", read_sentence_submit=").append(read_sentence_submit);
        if (reoport_last_read_chat_id_req != null) builder.append(", reoport_last_read_chat_id_req=").append(reoport_last_read_chat_id_req);
        if (student_report_back_live_req != null) builder.append(", student_report_back_live_req=").append(student_report_back_live_req);
        if (student_report_leave_live_req != null) builder.append(", student_report_leave_live_req=").append(student_report_leave_live_req);
        if (create_tag_req != null) builder.append(", create_tag_req=").append(create_tag_req);
        if (public_school_student_give_authorization_req != null) builder.append(", public_school_student_give_authorization_req=").append(public_school_student_give_authorization_req);
        if (public_school_student_agree_connect_req != null) builder.append(", public_school_student_agree_connect_req=").append(public_school_student_agree_connect_req);
        return builder.replace(0, 2, "RequestMessage{").append('}').toString();
    }

    /**
     * All fields start null and are public, so they can be set directly or through the chained
     * setters. Nothing here checks that only one request field is set: every non-null one is
     * encoded, and a decoded request can hold several.
     */
    public static final class Builder extends Message.Builder<RequestMessage, Builder> {
        public String token;
        public JoinRoom join_room;
        public ReJoin re_join;
        public Chat chat;
        public NoticeQuery notice_query;
        public GetLiveConfig get_live_config;
        public GetForbidList get_forbid_list;
        public GetChatRecord get_chat_record;
        public VoteSubmit submit_vote;
        public VoteRankReq vote_rank_req;
        public ReadSentenceSubmit read_sentence_submit;
        public ReportLastReadChatId reoport_last_read_chat_id_req;
        public StudentReportBackLiveReq student_report_back_live_req;
        public StudentReportLeaveLiveReq student_report_leave_live_req;
        public CreateTagReq create_tag_req;
        public PublicSchoolStudentGiveAuthorizationReq public_school_student_give_authorization_req;
        public PublicSchoolStudentAgreeConnectReq public_school_student_agree_connect_req;

        public Builder() {
        }

        /**
         * Setters only store the value and return the builder for chaining. Passing null clears
         * the field, and no value is checked.
         */
        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder join_room(JoinRoom join_room) {
            this.join_room = join_room;
            return this;
        }

        public Builder re_join(ReJoin re_join) {
            this.re_join = re_join;
            return this;
        }

        public Builder chat(Chat chat) {
            this.chat = chat;
            return this;
        }

        public Builder notice_query(NoticeQuery notice_query) {
            this.notice_query = notice_query;
            return this;
        }

        public Builder get_live_config(GetLiveConfig get_live_config) {
            this.get_live_config = get_live_config;
            return this;
        }

        public Builder get_forbid_list(GetForbidList get_forbid_list) {
            this.get_forbid_list = get_forbid_list;
            return this;
        }

        public Builder get_chat_record(GetChatRecord get_chat_record) {
            this.get_chat_record = get_chat_record;
            return this;
        }

        public Builder submit_vote(VoteSubmit submit_vote) {
            this.submit_vote = submit_vote;
            return this;
        }

        public Builder vote_rank_req(VoteRankReq vote_rank_req) {
            this.vote_rank_req = vote_rank_req;
            return this;
        }

        public Builder read_sentence_submit(ReadSentenceSubmit read_sentence_submit) {
            this.read_sentence_submit = read_sentence_submit;
            return this;
        }

        public Builder reoport_last_read_chat_id_req(ReportLastReadChatId reoport_last_read_chat_id_req) {
            this.reoport_last_read_chat_id_req = reoport_last_read_chat_id_req;
            return this;
        }

        public Builder student_report_back_live_req(StudentReportBackLiveReq student_report_back_live_req) {
            this.student_report_back_live_req = student_report_back_live_req;
            return this;
        }

        public Builder student_report_leave_live_req(StudentReportLeaveLiveReq student_report_leave_live_req) {
            this.student_report_leave_live_req = student_report_leave_live_req;
            return this;
        }

        public Builder create_tag_req(CreateTagReq create_tag_req) {
            this.create_tag_req = create_tag_req;
            return this;
        }

        public Builder public_school_student_give_authorization_req(PublicSchoolStudentGiveAuthorizationReq public_school_student_give_authorization_req) {
            this.public_school_student_give_authorization_req = public_school_student_give_authorization_req;
            return this;
        }

        public Builder public_school_student_agree_connect_req(PublicSchoolStudentAgreeConnectReq public_school_student_agree_connect_req) {
            this.public_school_student_agree_connect_req = public_school_student_agree_connect_req;
            return this;
        }

        @Override
        public RequestMessage build() {
            // buildUnknownFields collects whatever addUnknownField or addUnknownFields gathered. A
            // builder made with new Builder() that was never decoded into has none.
            return new RequestMessage(this, super.buildUnknownFields());
        }
    }

    /**
     * Join request, sent without a token.
     */
    public static final class JoinRoom extends Message<JoinRoom, JoinRoom.Builder> {
        /**
         * The string "RequestMessage$JoinRoom#ADAPTER" on RequestMessage.join_room points at this
         * field, so its name must stay.
         */
        public static final ProtoAdapter<JoinRoom> ADAPTER = new ProtoAdapter_JoinRoom();

        private static final long serialVersionUID = 0L;

        /**
         * The four identity strings use tags 1 to 4, and each is absent when null.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String nickname;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String user_id;

        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String avatar_url;

        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String live_id;

        /**
         * UINT32 values travel as unsigned varints but sit in a Java Integer. A wire value above
         * Integer.MAX_VALUE decodes as a negative Integer, and a negative Integer encodes as a
         * 5-byte varint, so the round trip keeps the bits.
         */
        @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer user_type;

        @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer room_index;

        /**
         * UINT64 in a Long follows the same sign rule at 64 bits: wire values of 2^63 and above
         * read as negative, and a negative Long is written as a 10-byte varint.
         */
        @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long timestamp;

        @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String app_id;

        /**
         * Tag 9, a plain string. The code here neither builds nor checks it.
         */
        @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String sign;

        /**
         * Tag 10 is the highest here, and it still fits a one-byte key, as every tag up to 15
         * does.
         */
        @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer live_type;

        /**
         * Ten references are copied. The Integer and Long boxes may be null, so code that reads
         * them must check before unboxing, or it gets a NullPointerException.
         */
        public JoinRoom(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.nickname = builder.nickname;
            this.user_id = builder.user_id;
            this.avatar_url = builder.avatar_url;
            this.live_id = builder.live_id;
            this.user_type = builder.user_type;
            this.room_index = builder.room_index;
            this.timestamp = builder.timestamp;
            this.app_id = builder.app_id;
            this.sign = builder.sign;
            this.live_type = builder.live_type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.nickname = nickname;
            builder.user_id = user_id;
            builder.avatar_url = avatar_url;
            builder.live_id = live_id;
            builder.user_type = user_type;
            builder.room_index = room_index;
            builder.timestamp = timestamp;
            builder.app_id = app_id;
            builder.sign = sign;
            builder.live_type = live_type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof JoinRoom)) return false;
            JoinRoom o = (JoinRoom) other;
            // A field set to 0 and a field left null are not equal, and they encode differently
            // too: 0 is still written, as a key plus a one-byte varint, while null writes nothing.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(nickname, o.nickname)
                    && Internal.equals(user_id, o.user_id)
                    && Internal.equals(avatar_url, o.avatar_url)
                    && Internal.equals(live_id, o.live_id)
                    && Internal.equals(user_type, o.user_type)
                    && Internal.equals(room_index, o.room_index)
                    && Internal.equals(timestamp, o.timestamp)
                    && Internal.equals(app_id, o.app_id)
                    && Internal.equals(sign, o.sign)
                    && Internal.equals(live_type, o.live_type);
        }

        @Override
        public int hashCode() {
            // Integer hashes to its own value and Long to the xor of its two halves, so user_type
            // 1 adds 1 at its step before the next multiply by 37. With ten fields the running int
            // wraps many times; only equal inputs giving equal hashes matters.
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
                result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
                result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
                result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
                result = result * 37 + (room_index != null ? room_index.hashCode() : 0);
                result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
                result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
                result = result * 37 + (sign != null ? sign.hashCode() : 0);
                result = result * 37 + (live_type != null ? live_type.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (nickname != null) builder.append(", nickname=").append(nickname);
            if (user_id != null) builder.append(", user_id=").append(user_id);
            if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
            if (live_id != null) builder.append(", live_id=").append(live_id);
            if (user_type != null) builder.append(", user_type=").append(user_type);
            if (room_index != null) builder.append(", room_index=").append(room_index);
            if (timestamp != null) builder.append(", timestamp=").append(timestamp);
            if (app_id != null) builder.append(", app_id=").append(app_id);
            if (sign != null) builder.append(", sign=").append(sign);
            if (live_type != null) builder.append(", live_type=").append(live_type);
            // Prints every set field in tag order. Unset ones are left out entirely rather than
            // shown as null.
            return builder.replace(0, 2, "JoinRoom{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<JoinRoom, Builder> {
            public String nickname;
            public String user_id;
            public String avatar_url;
            public String live_id;
            public Integer user_type;
            public Integer room_index;
            public Long timestamp;
            public String app_id;
            public String sign;
            public Integer live_type;

            public Builder() {
            }

            public Builder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            public Builder user_id(String user_id) {
                this.user_id = user_id;
                return this;
            }

            public Builder avatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
                return this;
            }

            public Builder live_id(String live_id) {
                this.live_id = live_id;
                return this;
            }

            public Builder user_type(Integer user_type) {
                this.user_type = user_type;
                return this;
            }

            public Builder room_index(Integer room_index) {
                this.room_index = room_index;
                return this;
            }

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder app_id(String app_id) {
                this.app_id = app_id;
                return this;
            }

            public Builder sign(String sign) {
                this.sign = sign;
                return this;
            }

            public Builder live_type(Integer live_type) {
                this.live_type = live_type;
                return this;
            }

            @Override
            public JoinRoom build() {
                return new JoinRoom(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_JoinRoom extends ProtoAdapter<JoinRoom> {
            ProtoAdapter_JoinRoom() {
                super(FieldEncoding.LENGTH_DELIMITED, JoinRoom.class);
            }

            @Override
            public int encodedSize(JoinRoom value) {
                // Each term is 0 for a null field. For example, nickname "ab" costs key 1 + length
                // 1 + 2 = 4 bytes, user_type 1 costs key 1 + one varint byte = 2, and with nothing
                // else set the size is 6 plus the unknown bytes. This number must match encode
                // byte for byte, because RequestMessage writes it as join_room's length prefix.
                return (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nickname) : 0)
                        + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
                        + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                        + (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.live_id) : 0)
                        + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.user_type) : 0)
                        + (value.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.room_index) : 0)
                        + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
                        + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_id) : 0)
                        + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.sign) : 0)
                        + (value.live_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.live_type) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, JoinRoom value) throws IOException {
                // Writes in tag order and then the unknown bytes, matching encodedSize term for
                // term. A field added to one of the two methods must be added to the other with
                // the same adapter and tag.
                if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickname);
                if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
                if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
                if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.live_id);
                if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.user_type);
                if (value.room_index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.room_index);
                if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
                if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_id);
                if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sign);
                if (value.live_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.live_type);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public JoinRoom decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // nextTag returns -1 once the reader reaches the end of the body that beginMessage
                // opened. Each case reads exactly one value of its field's type. If a tag repeats,
                // the setter replaces the earlier value, so the last one wins.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 5: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
                        case 6: builder.room_index(ProtoAdapter.UINT32.decode(reader)); break;
                        case 7: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                        case 8: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 9: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
                        case 10: builder.live_type(ProtoAdapter.UINT32.decode(reader)); break;
                        // peekFieldEncoding reports how the unknown value is laid out: varint,
                        // fixed32, fixed64 or length-delimited. rawProtoAdapter reads it in that
                        // form, and addUnknownField stores tag, encoding and value so encode can
                        // write them back unchanged.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                // endMessage takes the token from beginMessage and throws an IOException if the
                // reader is not exactly at this body's end. That keeps a nested body from running
                // into its parent's bytes.
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public JoinRoom redact(JoinRoom value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Rejoin request after a dropped connection, sent with the token of the earlier join.
     */
    public static final class ReJoin extends Message<ReJoin, ReJoin.Builder> {
        public static final ProtoAdapter<ReJoin> ADAPTER = new ProtoAdapter_ReJoin();

        private static final long serialVersionUID = 0L;

        /**
         * The only known field. A five-character ASCII id costs key 1 + length 1 + 5 = 7 bytes.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String live_id;

        public ReJoin(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.live_id = builder.live_id;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.live_id = live_id;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReJoin)) return false;
            ReJoin o = (ReJoin) other;
            // A ReJoin with a null live_id equals another with a null live_id, as long as their
            // unknown bytes match too.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(live_id, o.live_id);
        }

        @Override
        public int hashCode() {
            // With one field the hash is u*37 + h, where u is the unknown-field hash and h the
            // live_id hash, or 0 for null; it is cached unless it comes out as 0.
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (live_id != null) builder.append(", live_id=").append(live_id);
            return builder.replace(0, 2, "ReJoin{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<ReJoin, Builder> {
            public String live_id;

            public Builder() {
            }

            public Builder live_id(String live_id) {
                this.live_id = live_id;
                return this;
            }

            @Override
            public ReJoin build() {
                return new ReJoin(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_ReJoin extends ProtoAdapter<ReJoin> {
            ProtoAdapter_ReJoin() {
                super(FieldEncoding.LENGTH_DELIMITED, ReJoin.class);
            }

            @Override
            public int encodedSize(ReJoin value) {
                // 0 plus the unknown bytes when live_id is null; wrapped at tag 3 of
                // RequestMessage, an empty ReJoin still costs a key byte and a zero length byte.
                return (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.live_id) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, ReJoin value) throws IOException {
                if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.live_id);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ReJoin decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Tag 1 is read as a string. Every other tag is kept as an unknown field rather
                // than skipped, so it survives a re-encode.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public ReJoin redact(ReJoin value) {
                // redact keeps live_id and drops only the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Asks for the room's notice.
     */
    public static final class NoticeQuery extends Message<NoticeQuery, NoticeQuery.Builder> {
        /**
         * This request has no declared fields. Its presence at tag 5 of RequestMessage is the
         * whole request.
         */
        public static final ProtoAdapter<NoticeQuery> ADAPTER = new ProtoAdapter_NoticeQuery();

        private static final long serialVersionUID = 0L;

        public NoticeQuery(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof NoticeQuery)) return false;
            // Equality rests on the unknown bytes alone, so two NoticeQuery objects made with new
            // Builder().build() are always equal.
            return unknownFields().equals(((NoticeQuery) other).unknownFields());
        }

        @Override
        public int hashCode() {
            // Not cached, because the hash is only that of the unknown bytes.
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Always "NoticeQuery{}", since nothing is appended; replace on an empty builder just
            // inserts the name.
            return builder.replace(0, 2, "NoticeQuery{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<NoticeQuery, Builder> {
            public Builder() {
            }

            @Override
            public NoticeQuery build() {
                return new NoticeQuery(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_NoticeQuery extends ProtoAdapter<NoticeQuery> {
            ProtoAdapter_NoticeQuery() {
                super(FieldEncoding.LENGTH_DELIMITED, NoticeQuery.class);
            }

            @Override
            public int encodedSize(NoticeQuery value) {
                // 0 for a freshly built query. Inside RequestMessage at tag 5 it still costs 2
                // bytes, one key byte and a length byte of 0, which is how the server can see it
                // at all.
                return value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, NoticeQuery value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public NoticeQuery decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // There are no case labels, so every tag in the body goes to the default branch
                // and is stored as an unknown field.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public NoticeQuery redact(NoticeQuery value) {
                // The result is always an empty NoticeQuery, because unknown fields are all it
                // holds.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Asks for the live configuration.
     */
    public static final class GetLiveConfig extends Message<GetLiveConfig, GetLiveConfig.Builder> {
        /**
         * Like NoticeQuery, this request has no fields. It is signalled only by being non-null at
         * tag 6 of RequestMessage.
         */
        public static final ProtoAdapter<GetLiveConfig> ADAPTER = new ProtoAdapter_GetLiveConfig();

        private static final long serialVersionUID = 0L;

        public GetLiveConfig(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GetLiveConfig)) return false;
            // Equal whenever the unknown bytes match. Two freshly built instances are equal, and
            // their hash is that of the unknown bytes alone.
            return unknownFields().equals(((GetLiveConfig) other).unknownFields());
        }

        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            return builder.replace(0, 2, "GetLiveConfig{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<GetLiveConfig, Builder> {
            public Builder() {
            }

            @Override
            public GetLiveConfig build() {
                return new GetLiveConfig(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GetLiveConfig extends ProtoAdapter<GetLiveConfig> {
            ProtoAdapter_GetLiveConfig() {
                super(FieldEncoding.LENGTH_DELIMITED, GetLiveConfig.class);
            }

            @Override
            public int encodedSize(GetLiveConfig value) {
                // A fresh instance has size 0. The 2 bytes it costs inside RequestMessage come
                // from its key and zero length, written by the outer adapter.
                return value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, GetLiveConfig value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public GetLiveConfig decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public GetLiveConfig redact(GetLiveConfig value) {
                // redact leaves an empty message.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Asks for the list of muted users.
     */
    public static final class GetForbidList extends Message<GetForbidList, GetForbidList.Builder> {
        /**
         * Another request with no fields, present at tag 7 of RequestMessage when non-null.
         */
        public static final ProtoAdapter<GetForbidList> ADAPTER = new ProtoAdapter_GetForbidList();

        private static final long serialVersionUID = 0L;

        public GetForbidList(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GetForbidList)) return false;
            // Equality compares only the unknown bytes.
            return unknownFields().equals(((GetForbidList) other).unknownFields());
        }

        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            return builder.replace(0, 2, "GetForbidList{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<GetForbidList, Builder> {
            public Builder() {
            }

            @Override
            public GetForbidList build() {
                return new GetForbidList(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GetForbidList extends ProtoAdapter<GetForbidList> {
            ProtoAdapter_GetForbidList() {
                super(FieldEncoding.LENGTH_DELIMITED, GetForbidList.class);
            }

            @Override
            public int encodedSize(GetForbidList value) {
                // 0 bytes when built fresh, and only the unknown bytes otherwise.
                return value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, GetForbidList value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public GetForbidList decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Every tag becomes an unknown field.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public GetForbidList redact(GetForbidList value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Asks for a page of chat history, older than begin_id when it is set.
     */
    public static final class GetChatRecord extends Message<GetChatRecord, GetChatRecord.Builder> {
        public static final ProtoAdapter<GetChatRecord> ADAPTER = new ProtoAdapter_GetChatRecord();

        private static final long serialVersionUID = 0L;

        /**
         * UINT32 at tag 1. Leaving it null and setting it to 0 are different on the wire: null
         * writes nothing, while 0 writes a key and a single zero byte.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer begin_id;

        /**
         * No bounds are checked here; 0, or a value that reads as a negative Integer, passes
         * through as it is.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer page_size;

        public GetChatRecord(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.begin_id = builder.begin_id;
            this.page_size = builder.page_size;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.begin_id = begin_id;
            builder.page_size = page_size;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GetChatRecord)) return false;
            GetChatRecord o = (GetChatRecord) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(begin_id, o.begin_id)
                    && Internal.equals(page_size, o.page_size);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (begin_id != null ? begin_id.hashCode() : 0);
                result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (begin_id != null) builder.append(", begin_id=").append(begin_id);
            if (page_size != null) builder.append(", page_size=").append(page_size);
            return builder.replace(0, 2, "GetChatRecord{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<GetChatRecord, Builder> {
            public Integer begin_id;
            public Integer page_size;

            public Builder() {
            }

            public Builder begin_id(Integer begin_id) {
                this.begin_id = begin_id;
                return this;
            }

            public Builder page_size(Integer page_size) {
                this.page_size = page_size;
                return this;
            }

            @Override
            public GetChatRecord build() {
                return new GetChatRecord(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GetChatRecord extends ProtoAdapter<GetChatRecord> {
            ProtoAdapter_GetChatRecord() {
                super(FieldEncoding.LENGTH_DELIMITED, GetChatRecord.class);
            }

            @Override
            public int encodedSize(GetChatRecord value) {
                // begin_id 300 needs a 2-byte varint because it is at least 128, so it costs key 1
                // + 2 = 3 bytes. page_size 20 costs 1 + 1 = 2, and the total is 5 plus the unknown
                // bytes.
                return (value.begin_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.begin_id) : 0)
                        + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, GetChatRecord value) throws IOException {
                if (value.begin_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.begin_id);
                if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public GetChatRecord decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Both fields are read with UINT32, the same adapter encode and
                        // encodedSize use, so sizes and values stay consistent across a round
                        // trip.
                        case 1: builder.begin_id(ProtoAdapter.UINT32.decode(reader)); break;
                        case 2: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public GetChatRecord redact(GetChatRecord value) {
                // Keeps both numbers and drops the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A student's answer to a vote.
     */
    public static final class VoteSubmit extends Message<VoteSubmit, VoteSubmit.Builder> {
        public static final ProtoAdapter<VoteSubmit> ADAPTER = new ProtoAdapter_VoteSubmit();

        private static final long serialVersionUID = 0L;

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        /**
         * Repeated field. After construction the list is never null, so equals, hashCode and
         * toString use it without a null check.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
        public List<String> option_names;

        /**
         * A null Boolean means absent. false is still written, as a key plus one zero byte, so
         * false and unset differ on the wire.
         */
        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public Boolean is_right;

        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String teacher_id;

        /**
         * An enum field. Numbers with no VoteType constant are handled in decode, not dropped.
         */
        @WireField(tag = 5, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteType#ADAPTER")
        public VoteType type;

        public VoteSubmit(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            // immutableCopyOf gives the message an unmodifiable list. Adding to the builder's list
            // after build() does not change the built message.
            this.option_names = Internal.immutableCopyOf("option_names", builder.option_names);
            this.is_right = builder.is_right;
            this.teacher_id = builder.teacher_id;
            this.type = builder.type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            // copyOf gives the new builder a mutable list of its own, so adding options through it
            // leaves this message's list as it was.
            builder.option_names = Internal.copyOf("option_names", option_names);
            builder.is_right = is_right;
            builder.teacher_id = teacher_id;
            builder.type = type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteSubmit)) return false;
            VoteSubmit o = (VoteSubmit) other;
            // The lists are compared with List.equals, so order matters: ["A", "B"] does not equal
            // ["B", "A"].
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && option_names.equals(o.option_names)
                    && Internal.equals(is_right, o.is_right)
                    && Internal.equals(teacher_id, o.teacher_id)
                    && Internal.equals(type, o.type);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                // List.hashCode depends on element order too, which keeps the hash consistent with
                // equals.
                result = result * 37 + option_names.hashCode();
                result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
                result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
                result = result * 37 + (type != null ? type.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            // An empty list is left out, just like a null scalar.
            if (!option_names.isEmpty()) builder.append(", option_names=").append(option_names);
            if (is_right != null) builder.append(", is_right=").append(is_right);
            if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
            if (type != null) builder.append(", type=").append(type);
            return builder.replace(0, 2, "VoteSubmit{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<VoteSubmit, Builder> {
            public String question_id;
            public List<String> option_names;
            public Boolean is_right;
            public String teacher_id;
            public VoteType type;

            public Builder() {
                // The builder starts with an empty mutable list, so decode can append to it and a
                // vote with no options still builds.
                option_names = Internal.newMutableList();
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder option_names(List<String> option_names) {
                // checkElementsNotNull rejects a list that holds a null before it is stored. The
                // list object itself is kept, not copied, until build() copies it.
                Internal.checkElementsNotNull(option_names);
                this.option_names = option_names;
                return this;
            }

            public Builder is_right(Boolean is_right) {
                this.is_right = is_right;
                return this;
            }

            public Builder teacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
                return this;
            }

            public Builder type(VoteType type) {
                this.type = type;
                return this;
            }

            @Override
            public VoteSubmit build() {
                return new VoteSubmit(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_VoteSubmit extends ProtoAdapter<VoteSubmit> {
            ProtoAdapter_VoteSubmit() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteSubmit.class);
            }

            @Override
            public int encodedSize(VoteSubmit value) {
                // The repeated adapter writes one key and length per element and nothing for an
                // empty list. ["A", "B"] costs (1 + 1 + 1) * 2 = 6 bytes.
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.option_names)
                        + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right) : 0)
                        + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.teacher_id) : 0)
                        + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(5, value.type) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, VoteSubmit value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                // Each option becomes its own tag-2 field, in list order.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.option_names);
                if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
                if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.teacher_id);
                if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 5, value.type);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public VoteSubmit decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        // Each tag-2 occurrence is appended in arrival order, which rebuilds the
                        // list that encode wrote element by element.
                        case 2: builder.option_names.add(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.is_right(ProtoAdapter.BOOL.decode(reader)); break;
                        case 4: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 5: {
                            // If the number has no VoteType constant, the adapter throws
                            // EnumConstantNotFoundException after it has consumed the varint. The
                            // number is kept as a varint unknown field at tag 5, so re-encoding
                            // writes it back. type stays null in that case.
                            try {
                                builder.type(VoteType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public VoteSubmit redact(VoteSubmit value) {
                // Keeps all five fields and the option list, and drops only unknown fields,
                // including an unrecognised type number stored there by decode.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Asks for the vote rank.
     */
    public static final class VoteRankReq extends Message<VoteRankReq, VoteRankReq.Builder> {
        public static final ProtoAdapter<VoteRankReq> ADAPTER = new ProtoAdapter_VoteRankReq();

        private static final long serialVersionUID = 0L;

        /**
         * UINT32 at tag 1. The code here gives it no range.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer query_range;

        public VoteRankReq(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.query_range = builder.query_range;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.query_range = query_range;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteRankReq)) return false;
            VoteRankReq o = (VoteRankReq) other;
            // Equal when query_range and the unknown bytes match. null and 0 differ.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(query_range, o.query_range);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (query_range != null ? query_range.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (query_range != null) builder.append(", query_range=").append(query_range);
            return builder.replace(0, 2, "VoteRankReq{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<VoteRankReq, Builder> {
            public Integer query_range;

            public Builder() {
            }

            public Builder query_range(Integer query_range) {
                this.query_range = query_range;
                return this;
            }

            @Override
            public VoteRankReq build() {
                return new VoteRankReq(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_VoteRankReq extends ProtoAdapter<VoteRankReq> {
            ProtoAdapter_VoteRankReq() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteRankReq.class);
            }

            @Override
            public int encodedSize(VoteRankReq value) {
                // query_range 1 costs key 1 + varint 1 = 2 bytes. 200 needs a 2-byte varint and
                // costs 3.
                return (value.query_range != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.query_range) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, VoteRankReq value) throws IOException {
                if (value.query_range != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.query_range);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public VoteRankReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // The one known tag is read as UINT32, matching encode.
                        case 1: builder.query_range(ProtoAdapter.UINT32.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public VoteRankReq redact(VoteRankReq value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A student's read-aloud recording.
     */
    public static final class ReadSentenceSubmit extends Message<ReadSentenceSubmit, ReadSentenceSubmit.Builder> {
        public static final ProtoAdapter<ReadSentenceSubmit> ADAPTER = new ProtoAdapter_ReadSentenceSubmit();

        private static final long serialVersionUID = 0L;

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String teacher_id;

        /**
         * INT32 is signed. A negative err_code is sign-extended to a 10-byte varint, so -1 costs
         * key 1 + 10 = 11 bytes, while 0 costs 2.
         */
        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
        public Integer err_code;

        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String err_msg;

        @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String text;

        /**
         * UINT64 in a Long, with the same sign rule as the other unsigned fields: a negative Long
         * is written as a 10-byte varint.
         */
        @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long record_time;

        @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String audio_url;

        /**
         * Seven references are copied. The Integer and Long fields may be null, so readers must
         * check before unboxing.
         */
        public ReadSentenceSubmit(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            this.teacher_id = builder.teacher_id;
            this.err_code = builder.err_code;
            this.err_msg = builder.err_msg;
            this.text = builder.text;
            this.record_time = builder.record_time;
            this.audio_url = builder.audio_url;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            builder.teacher_id = teacher_id;
            builder.err_code = err_code;
            builder.err_msg = err_msg;
            builder.text = text;
            builder.record_time = record_time;
            builder.audio_url = audio_url;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReadSentenceSubmit)) return false;
            ReadSentenceSubmit o = (ReadSentenceSubmit) other;
            // All seven fields and the unknown bytes must match. Text and url strings are compared
            // by content.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && Internal.equals(teacher_id, o.teacher_id)
                    && Internal.equals(err_code, o.err_code)
                    && Internal.equals(err_msg, o.err_msg)
                    && Internal.equals(text, o.text)
                    && Internal.equals(record_time, o.record_time)
                    && Internal.equals(audio_url, o.audio_url);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
                result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
                result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (record_time != null ? record_time.hashCode() : 0);
                result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
            if (err_code != null) builder.append(", err_code=").append(err_code);
            if (err_msg != null) builder.append(", err_msg=").append(err_msg);
            if (text != null) builder.append(", text=").append(text);
            if (record_time != null) builder.append(", record_time=").append(record_time);
            if (audio_url != null) builder.append(", audio_url=").append(audio_url);
            return builder.replace(0, 2, "ReadSentenceSubmit{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<ReadSentenceSubmit, Builder> {
            public String question_id;
            public String teacher_id;
            public Integer err_code;
            public String err_msg;
            public String text;
            public Long record_time;
            public String audio_url;

            public Builder() {
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder teacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
                return this;
            }

            public Builder err_code(Integer err_code) {
                this.err_code = err_code;
                return this;
            }

            public Builder err_msg(String err_msg) {
                this.err_msg = err_msg;
                return this;
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            public Builder record_time(Long record_time) {
                this.record_time = record_time;
                return this;
            }

            public Builder audio_url(String audio_url) {
                this.audio_url = audio_url;
                return this;
            }

            @Override
            public ReadSentenceSubmit build() {
                return new ReadSentenceSubmit(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_ReadSentenceSubmit extends ProtoAdapter<ReadSentenceSubmit> {
            ProtoAdapter_ReadSentenceSubmit() {
                super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceSubmit.class);
            }

            @Override
            public int encodedSize(ReadSentenceSubmit value) {
                // The terms follow tag order. err_code uses INT32 here, in encode and in decode;
                // switching any one of them to UINT32 would change the size of negative values and
                // break the length prefix.
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
                        + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.err_code) : 0)
                        + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
                        + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0)
                        + (value.record_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.record_time) : 0)
                        + (value.audio_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.audio_url) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, ReadSentenceSubmit value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
                if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.err_code);
                if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
                if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
                if (value.record_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.record_time);
                if (value.audio_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.audio_url);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ReadSentenceSubmit decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // A repeated tag keeps its last value. Unknown tags are stored, not skipped.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                        case 4: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                        case 5: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                        case 6: builder.record_time(ProtoAdapter.UINT64.decode(reader)); break;
                        case 7: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public ReadSentenceSubmit redact(ReadSentenceSubmit value) {
                // Keeps every field, the audio url and text included, and drops only unknown
                // fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The last chat message the student has read.
     */
    public static final class ReportLastReadChatId extends Message<ReportLastReadChatId, ReportLastReadChatId.Builder> {
        public static final ProtoAdapter<ReportLastReadChatId> ADAPTER = new ProtoAdapter_ReportLastReadChatId();

        private static final long serialVersionUID = 0L;

        /**
         * UINT32 at tag 1. A null chat_id writes nothing, while 0 writes two bytes.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer chat_id;

        /**
         * A string at tag 2, absent when null.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String to_user_id;

        public ReportLastReadChatId(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.chat_id = builder.chat_id;
            this.to_user_id = builder.to_user_id;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.chat_id = chat_id;
            builder.to_user_id = to_user_id;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReportLastReadChatId)) return false;
            ReportLastReadChatId o = (ReportLastReadChatId) other;
            // Compares chat_id by value and to_user_id by content, plus the unknown bytes.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(chat_id, o.chat_id)
                    && Internal.equals(to_user_id, o.to_user_id);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
                result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (chat_id != null) builder.append(", chat_id=").append(chat_id);
            if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
            return builder.replace(0, 2, "ReportLastReadChatId{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<ReportLastReadChatId, Builder> {
            public Integer chat_id;
            public String to_user_id;

            public Builder() {
            }

            public Builder chat_id(Integer chat_id) {
                this.chat_id = chat_id;
                return this;
            }

            public Builder to_user_id(String to_user_id) {
                this.to_user_id = to_user_id;
                return this;
            }

            @Override
            public ReportLastReadChatId build() {
                return new ReportLastReadChatId(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_ReportLastReadChatId extends ProtoAdapter<ReportLastReadChatId> {
            ProtoAdapter_ReportLastReadChatId() {
                super(FieldEncoding.LENGTH_DELIMITED, ReportLastReadChatId.class);
            }

            @Override
            public int encodedSize(ReportLastReadChatId value) {
                // chat_id 5 costs 2 bytes, and to_user_id "u1" costs key 1 + length 1 + 2 = 4, so
                // the total is 6 plus the unknown bytes.
                return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
                        + (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.to_user_id) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, ReportLastReadChatId value) throws IOException {
                if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
                if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.to_user_id);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ReportLastReadChatId decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Tag 1 is read as UINT32 and tag 2 as a string; anything else is kept as unknown.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
                        case 2: builder.to_user_id(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public ReportLastReadChatId redact(ReportLastReadChatId value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The student came back to the live page.
     */
    public static final class StudentReportBackLiveReq extends Message<StudentReportBackLiveReq, StudentReportBackLiveReq.Builder> {
        /**
         * A field-less message: being non-null at tag 13 of RequestMessage is the whole report.
         */
        public static final ProtoAdapter<StudentReportBackLiveReq> ADAPTER = new ProtoAdapter_StudentReportBackLiveReq();

        private static final long serialVersionUID = 0L;

        public StudentReportBackLiveReq(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof StudentReportBackLiveReq)) return false;
            // Equal when the unknown bytes match, so fresh instances are always equal.
            return unknownFields().equals(((StudentReportBackLiveReq) other).unknownFields());
        }

        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Always "StudentReportBackLiveReq{}", since nothing is appended.
            return builder.replace(0, 2, "StudentReportBackLiveReq{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<StudentReportBackLiveReq, Builder> {
            public Builder() {
            }

            @Override
            public StudentReportBackLiveReq build() {
                return new StudentReportBackLiveReq(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_StudentReportBackLiveReq extends ProtoAdapter<StudentReportBackLiveReq> {
            ProtoAdapter_StudentReportBackLiveReq() {
                super(FieldEncoding.LENGTH_DELIMITED, StudentReportBackLiveReq.class);
            }

            @Override
            public int encodedSize(StudentReportBackLiveReq value) {
                // 0 for a fresh instance, and 2 bytes once wrapped at tag 13 of the outer message.
                return value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, StudentReportBackLiveReq value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public StudentReportBackLiveReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public StudentReportBackLiveReq redact(StudentReportBackLiveReq value) {
                // Leaves an empty message.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The student left the live page.
     */
    public static final class StudentReportLeaveLiveReq extends Message<StudentReportLeaveLiveReq, StudentReportLeaveLiveReq.Builder> {
        /**
         * A field-less message: being non-null at tag 14 of RequestMessage is the whole report.
         */
        public static final ProtoAdapter<StudentReportLeaveLiveReq> ADAPTER = new ProtoAdapter_StudentReportLeaveLiveReq();

        private static final long serialVersionUID = 0L;

        public StudentReportLeaveLiveReq(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof StudentReportLeaveLiveReq)) return false;
            return unknownFields().equals(((StudentReportLeaveLiveReq) other).unknownFields());
        }

        @Override
        public int hashCode() {
            // The hash is that of the unknown bytes only, and is not cached.
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            return builder.replace(0, 2, "StudentReportLeaveLiveReq{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<StudentReportLeaveLiveReq, Builder> {
            public Builder() {
            }

            @Override
            public StudentReportLeaveLiveReq build() {
                return new StudentReportLeaveLiveReq(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_StudentReportLeaveLiveReq extends ProtoAdapter<StudentReportLeaveLiveReq> {
            ProtoAdapter_StudentReportLeaveLiveReq() {
                super(FieldEncoding.LENGTH_DELIMITED, StudentReportLeaveLiveReq.class);
            }

            @Override
            public int encodedSize(StudentReportLeaveLiveReq value) {
                // 0 for a fresh instance, so it costs only its key and zero length inside the
                // outer message.
                return value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, StudentReportLeaveLiveReq value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public StudentReportLeaveLiveReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Every tag becomes an unknown field.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public StudentReportLeaveLiveReq redact(StudentReportLeaveLiveReq value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * One answer of a questionnaire.
     */
    public static final class QuestionnaireAnswer extends Message<QuestionnaireAnswer, QuestionnaireAnswer.Builder> {
        /**
         * Strings sit at tags 1 and 3, a UINT32 at tag 2 and a BOOL at tag 4. Each is absent when
         * null and is read back with the same adapter it is written with.
         */
        public static final ProtoAdapter<QuestionnaireAnswer> ADAPTER = new ProtoAdapter_QuestionnaireAnswer();

        private static final long serialVersionUID = 0L;

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        /**
         * UINT32 in an Integer, so a wire value above Integer.MAX_VALUE reads as negative. The
         * code here gives no meaning to its values.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer question_type;

        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_answer;

        /**
         * false is written as key plus one zero byte, and only null is left out.
         */
        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public Boolean is_right;

        public QuestionnaireAnswer(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            this.question_type = builder.question_type;
            this.question_answer = builder.question_answer;
            this.is_right = builder.is_right;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            builder.question_type = question_type;
            builder.question_answer = question_answer;
            builder.is_right = is_right;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof QuestionnaireAnswer)) return false;
            QuestionnaireAnswer o = (QuestionnaireAnswer) other;
            // All four fields and the unknown bytes must match for equality.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && Internal.equals(question_type, o.question_type)
                    && Internal.equals(question_answer, o.question_answer)
                    && Internal.equals(is_right, o.is_right);
        }

        @Override
        public int hashCode() {
            // Cached as ((((u*37 + i)*37 + t)*37 + a)*37 + r), using each field's hash or 0 for
            // null. It is recomputed when the total is 0.
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                result = result * 37 + (question_type != null ? question_type.hashCode() : 0);
                result = result * 37 + (question_answer != null ? question_answer.hashCode() : 0);
                result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            if (question_type != null) builder.append(", question_type=").append(question_type);
            if (question_answer != null) builder.append(", question_answer=").append(question_answer);
            if (is_right != null) builder.append(", is_right=").append(is_right);
            return builder.replace(0, 2, "QuestionnaireAnswer{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<QuestionnaireAnswer, Builder> {
            public String question_id;
            public Integer question_type;
            public String question_answer;
            public Boolean is_right;

            public Builder() {
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder question_type(Integer question_type) {
                this.question_type = question_type;
                return this;
            }

            public Builder question_answer(String question_answer) {
                this.question_answer = question_answer;
                return this;
            }

            public Builder is_right(Boolean is_right) {
                this.is_right = is_right;
                return this;
            }

            @Override
            public QuestionnaireAnswer build() {
                return new QuestionnaireAnswer(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_QuestionnaireAnswer extends ProtoAdapter<QuestionnaireAnswer> {
            ProtoAdapter_QuestionnaireAnswer() {
                super(FieldEncoding.LENGTH_DELIMITED, QuestionnaireAnswer.class);
            }

            @Override
            public int encodedSize(QuestionnaireAnswer value) {
                // question_type 2 and is_right true cost 2 bytes each, and question_id "q" costs
                // 3, so the total is 7 plus the unknown bytes.
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + (value.question_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.question_type) : 0)
                        + (value.question_answer != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.question_answer) : 0)
                        + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_right) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, QuestionnaireAnswer value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                if (value.question_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.question_type);
                if (value.question_answer != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.question_answer);
                if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_right);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public QuestionnaireAnswer decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Each tag is read with the adapter its field uses in encode. Repeated tags keep
                // the last value.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.question_type(ProtoAdapter.UINT32.decode(reader)); break;
                        case 3: builder.question_answer(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.is_right(ProtoAdapter.BOOL.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public QuestionnaireAnswer redact(QuestionnaireAnswer value) {
                // Keeps all four fields and drops only the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The outer adapter adds no wire logic of its own. It sizes, writes, reads and redacts each
     * request field through that field's class ADAPTER, and handles only the token string and the
     * unknown bytes itself.
     */
    private static final class ProtoAdapter_RequestMessage extends ProtoAdapter<RequestMessage> {
        ProtoAdapter_RequestMessage() {
            // LENGTH_DELIMITED describes how a RequestMessage is laid out when it is itself a
            // field of another message. Encoding one on its own writes just the body, with no
            // length in front.
            super(FieldEncoding.LENGTH_DELIMITED, RequestMessage.class);
        }

        @Override
        public int encodedSize(RequestMessage value) {
            // Each nested term counts key, length varint and body, and a body of 200 bytes needs a
            // 2-byte length, so it costs 1 + 2 + 200 = 203. Token "ab" (4 bytes) plus an empty
            // notice_query (2 bytes) gives 6 plus the unknown bytes.
            return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
                    + (value.join_room != null ? JoinRoom.ADAPTER.encodedSizeWithTag(2, value.join_room) : 0)
                    + (value.re_join != null ? ReJoin.ADAPTER.encodedSizeWithTag(3, value.re_join) : 0)
                    + (value.chat != null ? Chat.ADAPTER.encodedSizeWithTag(4, value.chat) : 0)
                    + (value.notice_query != null ? NoticeQuery.ADAPTER.encodedSizeWithTag(5, value.notice_query) : 0)
                    + (value.get_live_config != null ? GetLiveConfig.ADAPTER.encodedSizeWithTag(6, value.get_live_config) : 0)
                    + (value.get_forbid_list != null ? GetForbidList.ADAPTER.encodedSizeWithTag(7, value.get_forbid_list) : 0)
                    + (value.get_chat_record != null ? GetChatRecord.ADAPTER.encodedSizeWithTag(8, value.get_chat_record) : 0)
                    + (value.submit_vote != null ? VoteSubmit.ADAPTER.encodedSizeWithTag(9, value.submit_vote) : 0)
                    + (value.vote_rank_req != null ? VoteRankReq.ADAPTER.encodedSizeWithTag(10, value.vote_rank_req) : 0)
                    + (value.read_sentence_submit != null ? ReadSentenceSubmit.ADAPTER.encodedSizeWithTag(11, value.read_sentence_submit) : 0)
                    + (value.reoport_last_read_chat_id_req != null ? ReportLastReadChatId.ADAPTER.encodedSizeWithTag(12, value.reoport_last_read_chat_id_req) : 0)
                    + (value.student_report_back_live_req != null ? StudentReportBackLiveReq.ADAPTER.encodedSizeWithTag(13, value.student_report_back_live_req) : 0)
                    + (value.student_report_leave_live_req != null ? StudentReportLeaveLiveReq.ADAPTER.encodedSizeWithTag(14, value.student_report_leave_live_req) : 0)
                    + (value.create_tag_req != null ? CreateTagReq.ADAPTER.encodedSizeWithTag(15, value.create_tag_req) : 0)
                    + (value.public_school_student_give_authorization_req != null ? PublicSchoolStudentGiveAuthorizationReq.ADAPTER.encodedSizeWithTag(16, value.public_school_student_give_authorization_req) : 0)
                    + (value.public_school_student_agree_connect_req != null ? PublicSchoolStudentAgreeConnectReq.ADAPTER.encodedSizeWithTag(17, value.public_school_student_agree_connect_req) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestMessage value) throws IOException {
            // Fields are written in tag order, then the unknown bytes. The order must match
            // encodedSize term for term, and a new request kind needs a line in encodedSize,
            // encode, decode and redact alike.
            if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
            // For a nested message, encodeWithTag writes the key, then the nested encodedSize as
            // the length varint, then the body. A nested size that differs from its encode output
            // corrupts every byte after it.
            if (value.join_room != null) JoinRoom.ADAPTER.encodeWithTag(writer, 2, value.join_room);
            if (value.re_join != null) ReJoin.ADAPTER.encodeWithTag(writer, 3, value.re_join);
            if (value.chat != null) Chat.ADAPTER.encodeWithTag(writer, 4, value.chat);
            if (value.notice_query != null) NoticeQuery.ADAPTER.encodeWithTag(writer, 5, value.notice_query);
            if (value.get_live_config != null) GetLiveConfig.ADAPTER.encodeWithTag(writer, 6, value.get_live_config);
            if (value.get_forbid_list != null) GetForbidList.ADAPTER.encodeWithTag(writer, 7, value.get_forbid_list);
            if (value.get_chat_record != null) GetChatRecord.ADAPTER.encodeWithTag(writer, 8, value.get_chat_record);
            if (value.submit_vote != null) VoteSubmit.ADAPTER.encodeWithTag(writer, 9, value.submit_vote);
            if (value.vote_rank_req != null) VoteRankReq.ADAPTER.encodeWithTag(writer, 10, value.vote_rank_req);
            if (value.read_sentence_submit != null) ReadSentenceSubmit.ADAPTER.encodeWithTag(writer, 11, value.read_sentence_submit);
            if (value.reoport_last_read_chat_id_req != null) ReportLastReadChatId.ADAPTER.encodeWithTag(writer, 12, value.reoport_last_read_chat_id_req);
            if (value.student_report_back_live_req != null) StudentReportBackLiveReq.ADAPTER.encodeWithTag(writer, 13, value.student_report_back_live_req);
            if (value.student_report_leave_live_req != null) StudentReportLeaveLiveReq.ADAPTER.encodeWithTag(writer, 14, value.student_report_leave_live_req);
            if (value.create_tag_req != null) CreateTagReq.ADAPTER.encodeWithTag(writer, 15, value.create_tag_req);
            if (value.public_school_student_give_authorization_req != null) PublicSchoolStudentGiveAuthorizationReq.ADAPTER.encodeWithTag(writer, 16, value.public_school_student_give_authorization_req);
            if (value.public_school_student_agree_connect_req != null) PublicSchoolStudentAgreeConnectReq.ADAPTER.encodeWithTag(writer, 17, value.public_school_student_agree_connect_req);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each nested decode opens its own beginMessage over just its length-delimited body.
            // So one request kind reads only its own bytes, and the loop here resumes at the next
            // outer tag.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
                    // A second tag-2 field replaces the first JoinRoom rather than merging into
                    // it; the same holds for every tag here.
                    case 2: builder.join_room(JoinRoom.ADAPTER.decode(reader)); break;
                    case 3: builder.re_join(ReJoin.ADAPTER.decode(reader)); break;
                    case 4: builder.chat(Chat.ADAPTER.decode(reader)); break;
                    case 5: builder.notice_query(NoticeQuery.ADAPTER.decode(reader)); break;
                    case 6: builder.get_live_config(GetLiveConfig.ADAPTER.decode(reader)); break;
                    case 7: builder.get_forbid_list(GetForbidList.ADAPTER.decode(reader)); break;
                    case 8: builder.get_chat_record(GetChatRecord.ADAPTER.decode(reader)); break;
                    case 9: builder.submit_vote(VoteSubmit.ADAPTER.decode(reader)); break;
                    case 10: builder.vote_rank_req(VoteRankReq.ADAPTER.decode(reader)); break;
                    case 11: builder.read_sentence_submit(ReadSentenceSubmit.ADAPTER.decode(reader)); break;
                    case 12: builder.reoport_last_read_chat_id_req(ReportLastReadChatId.ADAPTER.decode(reader)); break;
                    case 13: builder.student_report_back_live_req(StudentReportBackLiveReq.ADAPTER.decode(reader)); break;
                    case 14: builder.student_report_leave_live_req(StudentReportLeaveLiveReq.ADAPTER.decode(reader)); break;
                    case 15: builder.create_tag_req(CreateTagReq.ADAPTER.decode(reader)); break;
                    case 16: builder.public_school_student_give_authorization_req(PublicSchoolStudentGiveAuthorizationReq.ADAPTER.decode(reader)); break;
                    case 17: builder.public_school_student_agree_connect_req(PublicSchoolStudentAgreeConnectReq.ADAPTER.decode(reader)); break;
                    // Tags above 17, or any tag not listed, are kept raw and written back after
                    // the known fields, so a newer server field survives a decode and re-encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Throws an IOException unless the reader ended exactly at the body's end.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RequestMessage redact(RequestMessage value) {
            // newBuilder shares the nested objects, so each non-null one is swapped for a redacted
            // copy from its own adapter. The request being redacted and its nested messages are
            // left as they were. For the nested classes here, redaction drops only unknown fields.
            Builder builder = value.newBuilder();
            if (builder.join_room != null) builder.join_room = JoinRoom.ADAPTER.redact(builder.join_room);
            if (builder.re_join != null) builder.re_join = ReJoin.ADAPTER.redact(builder.re_join);
            if (builder.chat != null) builder.chat = Chat.ADAPTER.redact(builder.chat);
            if (builder.notice_query != null) builder.notice_query = NoticeQuery.ADAPTER.redact(builder.notice_query);
            if (builder.get_live_config != null) builder.get_live_config = GetLiveConfig.ADAPTER.redact(builder.get_live_config);
            if (builder.get_forbid_list != null) builder.get_forbid_list = GetForbidList.ADAPTER.redact(builder.get_forbid_list);
            if (builder.get_chat_record != null) builder.get_chat_record = GetChatRecord.ADAPTER.redact(builder.get_chat_record);
            if (builder.submit_vote != null) builder.submit_vote = VoteSubmit.ADAPTER.redact(builder.submit_vote);
            if (builder.vote_rank_req != null) builder.vote_rank_req = VoteRankReq.ADAPTER.redact(builder.vote_rank_req);
            if (builder.read_sentence_submit != null) builder.read_sentence_submit = ReadSentenceSubmit.ADAPTER.redact(builder.read_sentence_submit);
            if (builder.reoport_last_read_chat_id_req != null) builder.reoport_last_read_chat_id_req = ReportLastReadChatId.ADAPTER.redact(builder.reoport_last_read_chat_id_req);
            if (builder.student_report_back_live_req != null) builder.student_report_back_live_req = StudentReportBackLiveReq.ADAPTER.redact(builder.student_report_back_live_req);
            if (builder.student_report_leave_live_req != null) builder.student_report_leave_live_req = StudentReportLeaveLiveReq.ADAPTER.redact(builder.student_report_leave_live_req);
            if (builder.create_tag_req != null) builder.create_tag_req = CreateTagReq.ADAPTER.redact(builder.create_tag_req);
            if (builder.public_school_student_give_authorization_req != null) builder.public_school_student_give_authorization_req = PublicSchoolStudentGiveAuthorizationReq.ADAPTER.redact(builder.public_school_student_give_authorization_req);
            if (builder.public_school_student_agree_connect_req != null) builder.public_school_student_agree_connect_req = PublicSchoolStudentAgreeConnectReq.ADAPTER.redact(builder.public_school_student_agree_connect_req);
            // Only this outer message's unknown fields are cleared here; the nested ones were
            // handled by their own adapters just above.
            builder.clearUnknownFields();
            // The token is carried over unchanged, because only nested messages and unknown fields
            // are touched.
            return builder.build();
        }
    }
}
