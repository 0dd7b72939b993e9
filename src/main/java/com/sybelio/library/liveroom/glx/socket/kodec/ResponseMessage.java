/*
 * Defines the protobuf body that the live-room socket decodes, together with the nested message
 * types that only this body uses. Each type has an immutable-by-convention value class, a mutable
 * Builder and a ProtoAdapter from the Wire library. Bytes enter through
 * ResponseMessage.ADAPTER.decode, which walks the tags and hands each known tag to the adapter of
 * its field type, whether that adapter is nested here or lives in the package. Any other tag is
 * kept as raw unknown bytes. Encoding runs the same path in reverse, and encodedSize must add up
 * to exactly what encode writes. Every type caches its hash in the Message base field, and redact
 * rebuilds through newBuilder.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Body of a server response, broadcast or peer message: the one field its head frame's msg_type names
 * (SocketResponseExporter finds it by that name).
 */
public final class ResponseMessage extends Message<ResponseMessage, ResponseMessage.Builder> {
    /**
     * Shared, stateless codec for the whole body; decoding received bytes starts here, and
     * Message.encode() on an instance comes back here because the constructor hands ADAPTER to the
     * base class.
     */
    public static final ProtoAdapter<ResponseMessage> ADAPTER = new ProtoAdapter_ResponseMessage();

    /**
     * Message is Serializable, and pinning the id keeps previously serialized instances readable
     * after the class body changes.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1. The tag number in each annotation, the matching case in decode and the first argument
     * of encodeWithTag and encodedSizeWithTag must agree; the adapter string names the static
     * ADAPTER field in Class#FIELD form, with $ separating a nested class from its outer class.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$JoinRoom#ADAPTER")
    public JoinRoom join_room;

    /**
     * Tag 2 uses ReJoin, whose layout is not JoinRoom's: it has no live_info, ppt_board_status or
     * adornment_url, and names shared with JoinRoom sit at different tag numbers, so bytes meant
     * for one class misread under the other.
     */
    @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ReJoin#ADAPTER")
    public ReJoin re_join;

    /**
     * Tag 3 is read by the package-level JoinRoomBroadcast adapter, so its field layout is defined
     * outside this class and only its reference is stored here.
     */
    @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.JoinRoomBroadcast#ADAPTER")
    public JoinRoomBroadcast join_room_broadcast;

    /**
     * Tag 4: inside this nested message, a change_type number other than 0 or 1 leaves change_type
     * null and keeps the raw number in the nested unknown bytes.
     */
    @WireField(tag = 4, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$UserListChangeBroadcast#ADAPTER")
    public UserListChangeBroadcast user_list_change;

    /**
     * Tags 5 and 6 share the GetLiveInfo type, so after decoding, the only thing that tells the
     * two apart is which slot is non-null; the nested values themselves have the same shape.
     */
    @WireField(tag = 5, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$GetLiveInfo#ADAPTER")
    public GetLiveInfo get_live_info;

    /**
     * Tag 6 is decoded with the GetLiveInfo adapter, so only a string at the nested tag 1 becomes
     * course_name; every other nested tag lands in that nested message's unknown bytes.
     */
    @WireField(tag = 6, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$GetLiveInfo#ADAPTER")
    public GetLiveInfo get_user_list;

    /**
     * Tags 7 and 8 use different types: ChatRes here, with only a number, and the package-level
     * Chat for tag 8.
     */
    @WireField(tag = 7, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ChatRes#ADAPTER")
    public ChatRes chat_res;

    /**
     * Tag 8 holds one Chat message; a page of many chats comes instead as ChatRecord at tag 12,
     * whose entries use the nested Record type rather than Chat.
     */
    @WireField(tag = 8, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Chat#ADAPTER")
    public Chat chat_broadcast;

    /**
     * Tag 9 holds a single ForbidChat, while tag 13 carries a list of the same type wrapped in
     * GetForbidListWithInfoRes.
     */
    @WireField(tag = 9, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ForbidChat#ADAPTER")
    public ForbidChat forbid_chat;

    /**
     * Tag 10 is handled entirely by the package-level ChangeLiveStatus adapter; decode and redact
     * here only forward to it.
     */
    @WireField(tag = 10, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ChangeLiveStatus#ADAPTER")
    public ChangeLiveStatus live_status_change;

    /**
     * Tag 11 is handled by the package-level ChatControl adapter; its contents are never inspected
     * in this class.
     */
    @WireField(tag = 11, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ChatControl#ADAPTER")
    public ChatControl chat_control_broadcast;

    /**
     * Tag 12: after decoding, the nested records list is never null, even when the wire carried no
     * entries, because ChatRecord's Builder starts with an empty list.
     */
    @WireField(tag = 12, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ChatRecord#ADAPTER")
    public ChatRecord get_chat_record_res;

    /**
     * Tag 13: the nested list is empty rather than null when no ForbidChat entries arrive.
     */
    @WireField(tag = 13, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$GetForbidListWithInfoRes#ADAPTER")
    public GetForbidListWithInfoRes get_forbid_list_with_info_res;

    /**
     * Tag 14 wraps a list of package-level User messages, again empty rather than null when none
     * are sent.
     */
    @WireField(tag = 14, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$GetTeacherOnlineList#ADAPTER")
    public GetTeacherOnlineList get_teacher_online_list_res;

    /**
     * Tag 15 is the last tag with a one-byte key. From tag 16 on, (tag << 3) | 2 is at least 130,
     * and the varint key takes two bytes; for example, tag 16 is written as 0x82 0x01.
     */
    @WireField(tag = 15, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig#ADAPTER")
    public LiveConfig get_live_config_res;

    /**
     * Tags 16, 17 and 18 all use Notice, so which of the three slots is set is the only
     * distinction between them once decoded.
     */
    @WireField(tag = 16, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Notice#ADAPTER")
    public Notice notice_publish_broadcast;

    @WireField(tag = 17, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Notice#ADAPTER")
    public Notice notice_delete_broadcast;

    @WireField(tag = 18, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Notice#ADAPTER")
    public Notice notice_query_res;

    /**
     * Tags 19 and 23 both decode to VoteStartBroadcast, whose type is a raw UINT32 number rather
     * than the VoteType enum that tag 20 uses.
     */
    @WireField(tag = 19, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteStartBroadcast#ADAPTER")
    public VoteStartBroadcast vote_start_broadcast;

    /**
     * Tag 20 uses VoteStartNewBroadcast, whose type is an enum. An unmapped number leaves type
     * null there and moves into that message's unknown bytes, instead of being kept in the field
     * as tag 19 would keep it.
     */
    @WireField(tag = 20, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteStartNewBroadcast#ADAPTER")
    public VoteStartNewBroadcast vote_start_new_broadcast;

    /**
     * Tag 21: VoteSubmitRes also reads its type through the VoteType enum, with the same fallback
     * to unknown bytes for an unmapped number.
     */
    @WireField(tag = 21, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteSubmitRes#ADAPTER")
    public VoteSubmitRes vote_submit_res;

    /**
     * Tag 22: the nested rank_list keeps the order in which entries arrive on the wire.
     */
    @WireField(tag = 22, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteStopBroadcast#ADAPTER")
    public VoteStopBroadcast vote_stop_broadcast;

    /**
     * Tag 23 shares its class with tag 19. decode sets every tag it meets, so a single body can
     * hold both slots at once, and nothing here rejects that.
     */
    @WireField(tag = 23, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteStartBroadcast#ADAPTER")
    public VoteStartBroadcast vote_no_finish_p2p;

    /**
     * Tag 24 nests a VoteRank, which itself nests an optional SelfScore and a list of UserRank
     * rows.
     */
    @WireField(tag = 24, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteRank#ADAPTER")
    public VoteRank vote_rank_group_res;

    /**
     * Tags 25 and 26 both decode to ReadSentenceStartBroadcast; only the slot that is filled
     * separates them.
     */
    @WireField(tag = 25, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ReadSentenceStartBroadcast#ADAPTER")
    public ReadSentenceStartBroadcast read_sentence_start_broadcast;

    @WireField(tag = 26, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ReadSentenceStartBroadcast#ADAPTER")
    public ReadSentenceStartBroadcast sentence_no_finish_p2p;

    /**
     * Tag 27's type has no fields, so the presence of the slot is the whole signal. An empty
     * instance still costs 3 bytes on the wire: a two-byte key for 218 = (27 << 3) | 2, plus a
     * one-byte length of 0.
     */
    @WireField(tag = 27, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ReadSentenceSubmitRes#ADAPTER")
    public ReadSentenceSubmitRes read_sentence_submit_res;

    /**
     * Tag 28 is also field-less. Its key is (28 << 3) | 2 = 226, again two varint bytes, so an
     * empty instance encodes to 3 bytes in the body.
     */
    @WireField(tag = 28, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ReadSentenceStopBroadcast#ADAPTER")
    public ReadSentenceStopBroadcast read_sentence_stop_broadcast;

    /**
     * Tags 29 to 36 all use package-level types and take two-byte keys. decode, encode and redact
     * here only forward to those adapters.
     */
    @WireField(tag = 29, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.CreateTagRes#ADAPTER")
    public CreateTagRes create_tag_res;

    @WireField(tag = 30, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ContinueRightP2P#ADAPTER")
    public ContinueRightP2P continue_right_p2p;

    @WireField(tag = 31, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.UserAndGroupInfo#ADAPTER")
    public UserAndGroupInfo user_data_group_info_p2p;

    /**
     * Tags 32 to 36 are treated like every other slot: there is no grouping or mutual exclusion in
     * the code, and each is read, written and compared on its own.
     */
    @WireField(tag = 32, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestStudentAuthorizationBroadcast#ADAPTER")
    public PublicSchoolRequestStudentAuthorizationBroadcast public_school_request_student_authorization_broadcast;

    @WireField(tag = 33, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStudentGiveAuthorizationRes#ADAPTER")
    public PublicSchoolStudentGiveAuthorizationRes public_school_student_give_authorization_res;

    @WireField(tag = 34, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestConnectStudentP2P#ADAPTER")
    public PublicSchoolRequestConnectStudentP2P public_school_request_connect_student_p2p;

    @WireField(tag = 35, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolDisconnectStudentP2P#ADAPTER")
    public PublicSchoolDisconnectStudentP2P public_school_disconnect_student_p2p;

    @WireField(tag = 36, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStopConnectBroadcast#ADAPTER")
    public PublicSchoolStopConnectBroadcast public_school_stop_connect_broadcast;

    /**
     * Called from Builder.build with the unknown bytes the builder gathered. Nested messages are
     * stored by reference, not copied, and the fields are public and not final, so a later
     * assignment changes this instance directly.
     */
    public ResponseMessage(Builder builder, ByteString unknownFields) {
        // Handing ADAPTER to the base class lets Message encode, size and serialize this instance
        // without knowing its fields.
        super(ADAPTER, unknownFields);
        this.join_room = builder.join_room;
        this.re_join = builder.re_join;
        this.join_room_broadcast = builder.join_room_broadcast;
        this.user_list_change = builder.user_list_change;
        this.get_live_info = builder.get_live_info;
        this.get_user_list = builder.get_user_list;
        this.chat_res = builder.chat_res;
        this.chat_broadcast = builder.chat_broadcast;
        this.forbid_chat = builder.forbid_chat;
        this.live_status_change = builder.live_status_change;
        this.chat_control_broadcast = builder.chat_control_broadcast;
        this.get_chat_record_res = builder.get_chat_record_res;
        this.get_forbid_list_with_info_res = builder.get_forbid_list_with_info_res;
        this.get_teacher_online_list_res = builder.get_teacher_online_list_res;
        this.get_live_config_res = builder.get_live_config_res;
        this.notice_publish_broadcast = builder.notice_publish_broadcast;
        this.notice_delete_broadcast = builder.notice_delete_broadcast;
        this.notice_query_res = builder.notice_query_res;
        this.vote_start_broadcast = builder.vote_start_broadcast;
        this.vote_start_new_broadcast = builder.vote_start_new_broadcast;
        this.vote_submit_res = builder.vote_submit_res;
        this.vote_stop_broadcast = builder.vote_stop_broadcast;
        this.vote_no_finish_p2p = builder.vote_no_finish_p2p;
        this.vote_rank_group_res = builder.vote_rank_group_res;
        this.read_sentence_start_broadcast = builder.read_sentence_start_broadcast;
        this.sentence_no_finish_p2p = builder.sentence_no_finish_p2p;
        this.read_sentence_submit_res = builder.read_sentence_submit_res;
        this.read_sentence_stop_broadcast = builder.read_sentence_stop_broadcast;
        this.create_tag_res = builder.create_tag_res;
        this.continue_right_p2p = builder.continue_right_p2p;
        this.user_data_group_info_p2p = builder.user_data_group_info_p2p;
        this.public_school_request_student_authorization_broadcast = builder.public_school_request_student_authorization_broadcast;
        this.public_school_student_give_authorization_res = builder.public_school_student_give_authorization_res;
        this.public_school_request_connect_student_p2p = builder.public_school_request_connect_student_p2p;
        this.public_school_disconnect_student_p2p = builder.public_school_disconnect_student_p2p;
        this.public_school_stop_connect_broadcast = builder.public_school_stop_connect_broadcast;
    }

    /**
     * Produces an editable copy. Each slot reference is handed over and the unknown bytes are
     * appended, so calling build() on an untouched copy yields a message that equals this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.join_room = join_room;
        builder.re_join = re_join;
        builder.join_room_broadcast = join_room_broadcast;
        builder.user_list_change = user_list_change;
        builder.get_live_info = get_live_info;
        builder.get_user_list = get_user_list;
        builder.chat_res = chat_res;
        builder.chat_broadcast = chat_broadcast;
        builder.forbid_chat = forbid_chat;
        builder.live_status_change = live_status_change;
        builder.chat_control_broadcast = chat_control_broadcast;
        builder.get_chat_record_res = get_chat_record_res;
        builder.get_forbid_list_with_info_res = get_forbid_list_with_info_res;
        builder.get_teacher_online_list_res = get_teacher_online_list_res;
        builder.get_live_config_res = get_live_config_res;
        builder.notice_publish_broadcast = notice_publish_broadcast;
        builder.notice_delete_broadcast = notice_delete_broadcast;
        builder.notice_query_res = notice_query_res;
        builder.vote_start_broadcast = vote_start_broadcast;
        builder.vote_start_new_broadcast = vote_start_new_broadcast;
        builder.vote_submit_res = vote_submit_res;
        builder.vote_stop_broadcast = vote_stop_broadcast;
        builder.vote_no_finish_p2p = vote_no_finish_p2p;
        builder.vote_rank_group_res = vote_rank_group_res;
        builder.read_sentence_start_broadcast = read_sentence_start_broadcast;
        builder.sentence_no_finish_p2p = sentence_no_finish_p2p;
        builder.read_sentence_submit_res = read_sentence_submit_res;
        builder.read_sentence_stop_broadcast = read_sentence_stop_broadcast;
        builder.create_tag_res = create_tag_res;
        builder.continue_right_p2p = continue_right_p2p;
        builder.user_data_group_info_p2p = user_data_group_info_p2p;
        builder.public_school_request_student_authorization_broadcast = public_school_request_student_authorization_broadcast;
        builder.public_school_student_give_authorization_res = public_school_student_give_authorization_res;
        builder.public_school_request_connect_student_p2p = public_school_request_connect_student_p2p;
        builder.public_school_disconnect_student_p2p = public_school_disconnect_student_p2p;
        builder.public_school_stop_connect_broadcast = public_school_stop_connect_broadcast;
        // Without this step, editing and rebuilding would drop every tag above 36 that decode
        // kept, and the rebuilt body would encode shorter than the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two bodies are equal only when their unknown bytes match byte for byte and all 36 slots
     * match. The same known content decoded from streams that carried different extra tags
     * therefore compares unequal.
     */
    @Override
    public boolean equals(Object other) {
        // The identity shortcut avoids walking all 36 slots when an instance is compared with
        // itself.
        if (other == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof ResponseMessage)) return false;
        ResponseMessage o = (ResponseMessage) other;
        // Internal.equals treats two nulls as equal and a null against a value as unequal, so
        // absent slots compare cleanly. The && chain stops at the first mismatch.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(join_room, o.join_room)
                && Internal.equals(re_join, o.re_join)
                && Internal.equals(join_room_broadcast, o.join_room_broadcast)
                && Internal.equals(user_list_change, o.user_list_change)
                && Internal.equals(get_live_info, o.get_live_info)
                && Internal.equals(get_user_list, o.get_user_list)
                && Internal.equals(chat_res, o.chat_res)
                && Internal.equals(chat_broadcast, o.chat_broadcast)
                && Internal.equals(forbid_chat, o.forbid_chat)
                && Internal.equals(live_status_change, o.live_status_change)
                && Internal.equals(chat_control_broadcast, o.chat_control_broadcast)
                && Internal.equals(get_chat_record_res, o.get_chat_record_res)
                && Internal.equals(get_forbid_list_with_info_res, o.get_forbid_list_with_info_res)
                && Internal.equals(get_teacher_online_list_res, o.get_teacher_online_list_res)
                && Internal.equals(get_live_config_res, o.get_live_config_res)
                && Internal.equals(notice_publish_broadcast, o.notice_publish_broadcast)
                && Internal.equals(notice_delete_broadcast, o.notice_delete_broadcast)
                && Internal.equals(notice_query_res, o.notice_query_res)
                && Internal.equals(vote_start_broadcast, o.vote_start_broadcast)
                && Internal.equals(vote_start_new_broadcast, o.vote_start_new_broadcast)
                && Internal.equals(vote_submit_res, o.vote_submit_res)
                && Internal.equals(vote_stop_broadcast, o.vote_stop_broadcast)
                && Internal.equals(vote_no_finish_p2p, o.vote_no_finish_p2p)
                && Internal.equals(vote_rank_group_res, o.vote_rank_group_res)
                && Internal.equals(read_sentence_start_broadcast, o.read_sentence_start_broadcast)
                && Internal.equals(sentence_no_finish_p2p, o.sentence_no_finish_p2p)
                && Internal.equals(read_sentence_submit_res, o.read_sentence_submit_res)
                && Internal.equals(read_sentence_stop_broadcast, o.read_sentence_stop_broadcast)
                && Internal.equals(create_tag_res, o.create_tag_res)
                && Internal.equals(continue_right_p2p, o.continue_right_p2p)
                && Internal.equals(user_data_group_info_p2p, o.user_data_group_info_p2p)
                && Internal.equals(public_school_request_student_authorization_broadcast, o.public_school_request_student_authorization_broadcast)
                && Internal.equals(public_school_student_give_authorization_res, o.public_school_student_give_authorization_res)
                && Internal.equals(public_school_request_connect_student_p2p, o.public_school_request_connect_student_p2p)
                && Internal.equals(public_school_disconnect_student_p2p, o.public_school_disconnect_student_p2p)
                && Internal.equals(public_school_stop_connect_broadcast, o.public_school_stop_connect_broadcast);
    }

    /**
     * The hash is computed once and cached in the base class field hashCode, where 0 means not yet
     * computed. A sum that happens to come out as 0 is therefore recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Once cached, the fields are not consulted again, so a value assigned to a public field
        // after the first call does not change the hash this method returns.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next slot's hash, or 0 for an absent slot.
            // For example, an unknown-bytes hash of 1 and a join_room hash of 5 give 1 * 37 + 5 =
            // 42 before the next slot is added; int overflow wraps silently.
            result = result * 37 + (join_room != null ? join_room.hashCode() : 0);
            result = result * 37 + (re_join != null ? re_join.hashCode() : 0);
            result = result * 37 + (join_room_broadcast != null ? join_room_broadcast.hashCode() : 0);
            result = result * 37 + (user_list_change != null ? user_list_change.hashCode() : 0);
            result = result * 37 + (get_live_info != null ? get_live_info.hashCode() : 0);
            result = result * 37 + (get_user_list != null ? get_user_list.hashCode() : 0);
            result = result * 37 + (chat_res != null ? chat_res.hashCode() : 0);
            result = result * 37 + (chat_broadcast != null ? chat_broadcast.hashCode() : 0);
            result = result * 37 + (forbid_chat != null ? forbid_chat.hashCode() : 0);
            result = result * 37 + (live_status_change != null ? live_status_change.hashCode() : 0);
            result = result * 37 + (chat_control_broadcast != null ? chat_control_broadcast.hashCode() : 0);
            result = result * 37 + (get_chat_record_res != null ? get_chat_record_res.hashCode() : 0);
            result = result * 37 + (get_forbid_list_with_info_res != null ? get_forbid_list_with_info_res.hashCode() : 0);
            result = result * 37 + (get_teacher_online_list_res != null ? get_teacher_online_list_res.hashCode() : 0);
            result = result * 37 + (get_live_config_res != null ? get_live_config_res.hashCode() : 0);
            result = result * 37 + (notice_publish_broadcast != null ? notice_publish_broadcast.hashCode() : 0);
            result = result * 37 + (notice_delete_broadcast != null ? notice_delete_broadcast.hashCode() : 0);
            result = result * 37 + (notice_query_res != null ? notice_query_res.hashCode() : 0);
            result = result * 37 + (vote_start_broadcast != null ? vote_start_broadcast.hashCode() : 0);
            result = result * 37 + (vote_start_new_broadcast != null ? vote_start_new_broadcast.hashCode() : 0);
            result = result * 37 + (vote_submit_res != null ? vote_submit_res.hashCode() : 0);
            result = result * 37 + (vote_stop_broadcast != null ? vote_stop_broadcast.hashCode() : 0);
            result = result * 37 + (vote_no_finish_p2p != null ? vote_no_finish_p2p.hashCode() : 0);
            result = result * 37 + (vote_rank_group_res != null ? vote_rank_group_res.hashCode() : 0);
            result = result * 37 + (read_sentence_start_broadcast != null ? read_sentence_start_broadcast.hashCode() : 0);
            result = result * 37 + (sentence_no_finish_p2p != null ? sentence_no_finish_p2p.hashCode() : 0);
            result = result * 37 + (read_sentence_submit_res != null ? read_sentence_submit_res.hashCode() : 0);
            result = result * 37 + (read_sentence_stop_broadcast != null ? read_sentence_stop_broadcast.hashCode() : 0);
            result = result * 37 + (create_tag_res != null ? create_tag_res.hashCode() : 0);
            result = result * 37 + (continue_right_p2p != null ? continue_right_p2p.hashCode() : 0);
            result = result * 37 + (user_data_group_info_p2p != null ? user_data_group_info_p2p.hashCode() : 0);
            result = result * 37 + (public_school_request_student_authorization_broadcast != null ? public_school_request_student_authorization_broadcast.hashCode() : 0);
            result = result * 37 + (public_school_student_give_authorization_res != null ? public_school_student_give_authorization_res.hashCode() : 0);
            result = result * 37 + (public_school_request_connect_student_p2p != null ? public_school_request_connect_student_p2p.hashCode() : 0);
            result = result * 37 + (public_school_disconnect_student_p2p != null ? public_school_disconnect_student_p2p.hashCode() : 0);
            result = result * 37 + (public_school_stop_connect_broadcast != null ? public_school_stop_connect_broadcast.hashCode() : 0);
            // The cache is written only after the full sum, so two threads calling at once at
            // worst both compute the same value.
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the non-null slots, each preceded by ", ", then swaps the first two characters
     * for the class prefix. Unknown bytes never appear in the text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (join_room != null) builder.append(", join_room=").append(join_room);
        if (re_join != null) builder.append(", re_join=").append(re_join);
        if (join_room_broadcast != null) builder.append(", join_room_broadcast=").append(join_room_broadcast);
        if (user_list_change != null) builder.append(", user_list_change=").append(user_list_change);
        if (get_live_info != null) builder.append(", get_live_info=").append(get_live_info);
        if (get_user_list != null) builder.append(", get_user_list=").append(get_user_list);
        if (chat_res != null) builder.append(", chat_res=").append(chat_res);
        if (chat_broadcast != null) builder.append(", chat_broadcast=").append(chat_broadcast);
        if (forbid_chat != null) builder.append(", forbid_chat=").append(forbid_chat);
        if (live_status_change != null) builder.append(", live_status_change=").append(live_status_change);
        if (chat_control_broadcast != null) builder.append(", chat_control_broadcast=").append(chat_control_broadcast);
        if (get_chat_record_res != null) builder.append(", get_chat_record_res=").append(get_chat_record_res);
        if (get_forbid_list_with_info_res != null) builder.append(", get_forbid_list_with_info_res=").append(get_forbid_list_with_info_res);
        if (get_teacher_online_list_res != null) builder.append(", get_teacher_online_list_res=").append(get_teacher_online_list_res);
        if (get_live_config_res != null) builder.append(", get_live_config_res=").append(get_live_config_res);
        if (notice_publish_broadcast != null) builder.append(", notice_publish_broadcast=").append(notice_publish_broadcast);
        if (notice_delete_broadcast != null) builder.append(", notice_delete_broadcast=").append(notice_delete_broadcast);
        if (notice_query_res != null) builder.append(", notice_query_res=").append(notice_query_res);
        if (vote_start_broadcast != null) builder.append(", vote_start_broadcast=").append(vote_start_broadcast);
        if (vote_start_new_broadcast != null) builder.append(", vote_start_new_broadcast=").append(vote_start_new_broadcast);
        if (vote_submit_res != null) builder.append(", vote_submit_res=").append(vote_submit_res);
        if (vote_stop_broadcast != null) builder.append(", vote_stop_broadcast=").append(vote_stop_broadcast);
        if (vote_no_finish_p2p != null) builder.append(", vote_no_finish_p2p=").append(vote_no_finish_p2p);
        if (vote_rank_group_res != null) builder.append(", vote_rank_group_res=").append(vote_rank_group_res);
        if (read_sentence_start_broadcast != null) builder.append(", read_sentence_start_broadcast=").append(read_sentence_start_broadcast);
        if (sentence_no_finish_p2p != null) builder.append(", sentence_no_finish_p2p=").append(sentence_no_finish_p2p);
        if (read_sentence_submit_res != null) builder.append(", read_sentence_submit_res=").append(read_sentence_submit_res);
        if (read_sentence_stop_broadcast != null) builder.append(", read_sentence_stop_broadcast=").append(read_sentence_stop_broadcast);
        if (create_tag_res != null) builder.append(", create_tag_res=").append(create_tag_res);
        if (continue_right_p2p != null) builder.append(", continue_right_p2p=").append(continue_right_p2p);
        if (user_data_group_info_p2p != null) builder.append(", user_data_group_info_p2p=").append(user_data_group_info_p2p);
        if (public_school_request_student_authorization_broadcast != null) builder.append(", public_school_request_student_authorization_broadcast=").append(public_school_request_student_authorization_broadcast);
        if (public_school_student_give_authorization_res != null) builder.append(", public_school_student_give_authorization_res=").append(public_school_student_give_authorization_res);
        if (public_school_request_connect_student_p2p != null) builder.append(", public_school_request_connect_student_p2p=").append(public_school_request_connect_student_p2p);
        if (public_school_disconnect_student_p2p != null) builder.append(", public_school_disconnect_student_p2p=").append(public_school_disconnect_student_p2p);
        if (public_school_stop_connect_broadcast != null) builder.append(", public_school_stop_connect_broadcast=").append(public_school_stop_connect_broadcast);
        // With only chat_res set, the buffer reads ", chat_res=ChatRes{chat_id=7}" and becomes
        // "ResponseMessage{chat_res=ChatRes{chat_id=7}}". With nothing set, the empty buffer
        // becomes "ResponseMessage{}", because StringBuilder.replace accepts an end index past the
        // current length.
        return builder.replace(0, 2, "ResponseMessage{").append('}').toString();
    }

    /**
     * Holds all 36 slots, each null until set. Setters return this so calls chain, and neither
     * they nor build check how many slots are filled.
     */
    public static final class Builder extends Message.Builder<ResponseMessage, Builder> {
        /**
         * decode fills these through the setters. A tag that appears twice on the wire simply
         * overwrites the earlier value, so the last occurrence wins.
         */
        public JoinRoom join_room;
        public ReJoin re_join;
        public JoinRoomBroadcast join_room_broadcast;
        public UserListChangeBroadcast user_list_change;
        public GetLiveInfo get_live_info;
        public GetLiveInfo get_user_list;
        public ChatRes chat_res;
        public Chat chat_broadcast;
        public ForbidChat forbid_chat;
        public ChangeLiveStatus live_status_change;
        public ChatControl chat_control_broadcast;
        public ChatRecord get_chat_record_res;
        public GetForbidListWithInfoRes get_forbid_list_with_info_res;
        public GetTeacherOnlineList get_teacher_online_list_res;
        public LiveConfig get_live_config_res;
        public Notice notice_publish_broadcast;
        public Notice notice_delete_broadcast;
        public Notice notice_query_res;
        public VoteStartBroadcast vote_start_broadcast;
        public VoteStartNewBroadcast vote_start_new_broadcast;
        public VoteSubmitRes vote_submit_res;
        public VoteStopBroadcast vote_stop_broadcast;
        public VoteStartBroadcast vote_no_finish_p2p;
        public VoteRank vote_rank_group_res;
        public ReadSentenceStartBroadcast read_sentence_start_broadcast;
        public ReadSentenceStartBroadcast sentence_no_finish_p2p;
        public ReadSentenceSubmitRes read_sentence_submit_res;
        public ReadSentenceStopBroadcast read_sentence_stop_broadcast;
        public CreateTagRes create_tag_res;
        public ContinueRightP2P continue_right_p2p;
        public UserAndGroupInfo user_data_group_info_p2p;
        public PublicSchoolRequestStudentAuthorizationBroadcast public_school_request_student_authorization_broadcast;
        public PublicSchoolStudentGiveAuthorizationRes public_school_student_give_authorization_res;
        public PublicSchoolRequestConnectStudentP2P public_school_request_connect_student_p2p;
        public PublicSchoolDisconnectStudentP2P public_school_disconnect_student_p2p;
        public PublicSchoolStopConnectBroadcast public_school_stop_connect_broadcast;

        /**
         * No defaults are assigned, so a slot that is never set stays null, and encode leaves its
         * tag out entirely.
         */
        public Builder() {
        }

        /**
         * Every setter accepts null, which clears the slot. The nested message is stored as given,
         * without validation or copying.
         */
        public Builder join_room(JoinRoom join_room) {
            this.join_room = join_room;
            return this;
        }

        public Builder re_join(ReJoin re_join) {
            this.re_join = re_join;
            return this;
        }

        public Builder join_room_broadcast(JoinRoomBroadcast join_room_broadcast) {
            this.join_room_broadcast = join_room_broadcast;
            return this;
        }

        public Builder user_list_change(UserListChangeBroadcast user_list_change) {
            this.user_list_change = user_list_change;
            return this;
        }

        public Builder get_live_info(GetLiveInfo get_live_info) {
            this.get_live_info = get_live_info;
            return this;
        }

        /**
         * Takes a GetLiveInfo, the same type as the tag 5 setter, so passing a value to the wrong
         * one of these two setters compiles without complaint.
         */
        public Builder get_user_list(GetLiveInfo get_user_list) {
            this.get_user_list = get_user_list;
            return this;
        }

        public Builder chat_res(ChatRes chat_res) {
            this.chat_res = chat_res;
            return this;
        }

        public Builder chat_broadcast(Chat chat_broadcast) {
            this.chat_broadcast = chat_broadcast;
            return this;
        }

        public Builder forbid_chat(ForbidChat forbid_chat) {
            this.forbid_chat = forbid_chat;
            return this;
        }

        public Builder live_status_change(ChangeLiveStatus live_status_change) {
            this.live_status_change = live_status_change;
            return this;
        }

        public Builder chat_control_broadcast(ChatControl chat_control_broadcast) {
            this.chat_control_broadcast = chat_control_broadcast;
            return this;
        }

        public Builder get_chat_record_res(ChatRecord get_chat_record_res) {
            this.get_chat_record_res = get_chat_record_res;
            return this;
        }

        public Builder get_forbid_list_with_info_res(GetForbidListWithInfoRes get_forbid_list_with_info_res) {
            this.get_forbid_list_with_info_res = get_forbid_list_with_info_res;
            return this;
        }

        public Builder get_teacher_online_list_res(GetTeacherOnlineList get_teacher_online_list_res) {
            this.get_teacher_online_list_res = get_teacher_online_list_res;
            return this;
        }

        public Builder get_live_config_res(LiveConfig get_live_config_res) {
            this.get_live_config_res = get_live_config_res;
            return this;
        }

        public Builder notice_publish_broadcast(Notice notice_publish_broadcast) {
            this.notice_publish_broadcast = notice_publish_broadcast;
            return this;
        }

        public Builder notice_delete_broadcast(Notice notice_delete_broadcast) {
            this.notice_delete_broadcast = notice_delete_broadcast;
            return this;
        }

        public Builder notice_query_res(Notice notice_query_res) {
            this.notice_query_res = notice_query_res;
            return this;
        }

        public Builder vote_start_broadcast(VoteStartBroadcast vote_start_broadcast) {
            this.vote_start_broadcast = vote_start_broadcast;
            return this;
        }

        public Builder vote_start_new_broadcast(VoteStartNewBroadcast vote_start_new_broadcast) {
            this.vote_start_new_broadcast = vote_start_new_broadcast;
            return this;
        }

        public Builder vote_submit_res(VoteSubmitRes vote_submit_res) {
            this.vote_submit_res = vote_submit_res;
            return this;
        }

        public Builder vote_stop_broadcast(VoteStopBroadcast vote_stop_broadcast) {
            this.vote_stop_broadcast = vote_stop_broadcast;
            return this;
        }

        public Builder vote_no_finish_p2p(VoteStartBroadcast vote_no_finish_p2p) {
            this.vote_no_finish_p2p = vote_no_finish_p2p;
            return this;
        }

        public Builder vote_rank_group_res(VoteRank vote_rank_group_res) {
            this.vote_rank_group_res = vote_rank_group_res;
            return this;
        }

        public Builder read_sentence_start_broadcast(ReadSentenceStartBroadcast read_sentence_start_broadcast) {
            this.read_sentence_start_broadcast = read_sentence_start_broadcast;
            return this;
        }

        public Builder sentence_no_finish_p2p(ReadSentenceStartBroadcast sentence_no_finish_p2p) {
            this.sentence_no_finish_p2p = sentence_no_finish_p2p;
            return this;
        }

        public Builder read_sentence_submit_res(ReadSentenceSubmitRes read_sentence_submit_res) {
            this.read_sentence_submit_res = read_sentence_submit_res;
            return this;
        }

        public Builder read_sentence_stop_broadcast(ReadSentenceStopBroadcast read_sentence_stop_broadcast) {
            this.read_sentence_stop_broadcast = read_sentence_stop_broadcast;
            return this;
        }

        public Builder create_tag_res(CreateTagRes create_tag_res) {
            this.create_tag_res = create_tag_res;
            return this;
        }

        public Builder continue_right_p2p(ContinueRightP2P continue_right_p2p) {
            this.continue_right_p2p = continue_right_p2p;
            return this;
        }

        public Builder user_data_group_info_p2p(UserAndGroupInfo user_data_group_info_p2p) {
            this.user_data_group_info_p2p = user_data_group_info_p2p;
            return this;
        }

        public Builder public_school_request_student_authorization_broadcast(PublicSchoolRequestStudentAuthorizationBroadcast public_school_request_student_authorization_broadcast) {
            this.public_school_request_student_authorization_broadcast = public_school_request_student_authorization_broadcast;
            return this;
        }

        public Builder public_school_student_give_authorization_res(PublicSchoolStudentGiveAuthorizationRes public_school_student_give_authorization_res) {
            this.public_school_student_give_authorization_res = public_school_student_give_authorization_res;
            return this;
        }

        public Builder public_school_request_connect_student_p2p(PublicSchoolRequestConnectStudentP2P public_school_request_connect_student_p2p) {
            this.public_school_request_connect_student_p2p = public_school_request_connect_student_p2p;
            return this;
        }

        public Builder public_school_disconnect_student_p2p(PublicSchoolDisconnectStudentP2P public_school_disconnect_student_p2p) {
            this.public_school_disconnect_student_p2p = public_school_disconnect_student_p2p;
            return this;
        }

        public Builder public_school_stop_connect_broadcast(PublicSchoolStopConnectBroadcast public_school_stop_connect_broadcast) {
            this.public_school_stop_connect_broadcast = public_school_stop_connect_broadcast;
            return this;
        }

        /**
         * Passes the builder and the unknown bytes gathered through addUnknownField or
         * addUnknownFields to the constructor; no slot is checked on the way.
         */
        @Override
        public ResponseMessage build() {
            return new ResponseMessage(this, super.buildUnknownFields());
        }
    }

    /**
     * Answer to a join: the session token and the room's state at the server time {@code date}.
     */
    public static final class JoinRoom extends Message<JoinRoom, JoinRoom.Builder> {
        /**
         * Codec for the tag 1 slot, also usable on its own to decode a bare JoinRoom body.
         */
        public static final ProtoAdapter<JoinRoom> ADAPTER = new ProtoAdapter_JoinRoom();

        private static final long serialVersionUID = 0L;

        /**
         * Tag 1, a UTF-8 string on the wire; null means the tag was absent, which is distinct from
         * an empty string that was sent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String token;

        /**
         * Tag 2 is one of only two nested-message slots here, together with count_down, and redact
         * recurses into exactly these two.
         */
        @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveInfo#ADAPTER")
        public LiveInfo live_info;

        /**
         * Tags 3 to 6 are enums. When decode meets a number their adapters cannot map, it keeps
         * that number as an unknown varint under the same tag and leaves the slot null.
         */
        @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus#ADAPTER")
        public LiveStatus live_status;

        @WireField(tag = 4, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LayoutType#ADAPTER")
        public LayoutType layout_type;

        @WireField(tag = 5, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType#ADAPTER")
        public VideoSourceType video_source_type;

        @WireField(tag = 6, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PptBoardStatus#ADAPTER")
        public PptBoardStatus ppt_board_status;

        /**
         * Declared UINT32 but held in a signed Integer, so a wire value of 4294967295 reads back
         * as -1, and any value of 2^31 or more reads back negative.
         */
        @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer state_collection;

        /**
         * Boxed, so it has three states: null when the tag is absent, false and true. encode
         * writes an explicit false, which costs two bytes for tag 8: the key 64 = 8 << 3, then the
         * value 0.
         */
        @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public Boolean chat_disabled;

        /**
         * Same three-state Boolean as tag 8; only a non-null value is ever written.
         */
        @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public Boolean is_forbidden;

        /**
         * A nested CountDownStatus; null when no count-down was sent, in which case redact skips
         * it.
         */
        @WireField(tag = 10, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$CountDownStatus#ADAPTER")
        public CountDownStatus count_down;

        /**
         * UINT64 held in a signed Long, so values of 2^63 or more read back negative, and encoding
         * -1 takes the full ten varint bytes.
         */
        @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long date;

        /**
         * Tag 12 is the highest known tag, so any higher tag falls to decode's default branch and
         * survives only as unknown bytes.
         */
        @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String adornment_url;

        /**
         * Copies the twelve slots by reference. No rule ties one slot to another, so a JoinRoom
         * without a token builds just as readily as a complete one.
         */
        public JoinRoom(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.token = builder.token;
            this.live_info = builder.live_info;
            this.live_status = builder.live_status;
            this.layout_type = builder.layout_type;
            this.video_source_type = builder.video_source_type;
            this.ppt_board_status = builder.ppt_board_status;
            this.state_collection = builder.state_collection;
            this.chat_disabled = builder.chat_disabled;
            this.is_forbidden = builder.is_forbidden;
            this.count_down = builder.count_down;
            this.date = builder.date;
            this.adornment_url = builder.adornment_url;
        }

        /**
         * A shallow copy plus the unknown bytes. redact depends on it to get a builder whose
         * nested slots it can replace.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.token = token;
            builder.live_info = live_info;
            builder.live_status = live_status;
            builder.layout_type = layout_type;
            builder.video_source_type = video_source_type;
            builder.ppt_board_status = ppt_board_status;
            builder.state_collection = state_collection;
            builder.chat_disabled = chat_disabled;
            builder.is_forbidden = is_forbidden;
            builder.count_down = count_down;
            builder.date = date;
            builder.adornment_url = adornment_url;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Unknown bytes are compared first, then the twelve slots in tag order, each through the
         * null-aware Internal.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof JoinRoom)) return false;
            JoinRoom o = (JoinRoom) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(token, o.token)
                    && Internal.equals(live_info, o.live_info)
                    && Internal.equals(live_status, o.live_status)
                    && Internal.equals(layout_type, o.layout_type)
                    && Internal.equals(video_source_type, o.video_source_type)
                    && Internal.equals(ppt_board_status, o.ppt_board_status)
                    && Internal.equals(state_collection, o.state_collection)
                    && Internal.equals(chat_disabled, o.chat_disabled)
                    && Internal.equals(is_forbidden, o.is_forbidden)
                    && Internal.equals(count_down, o.count_down)
                    && Internal.equals(date, o.date)
                    && Internal.equals(adornment_url, o.adornment_url);
        }

        /**
         * Uses the same cached 37-multiplier scheme as the outer body. A message with only token
         * set hashes to (u * 37 + t) * 37^11 in wrapping int arithmetic, where u and t are the
         * unknown-bytes hash and the token hash.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (token != null ? token.hashCode() : 0);
                result = result * 37 + (live_info != null ? live_info.hashCode() : 0);
                result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
                result = result * 37 + (layout_type != null ? layout_type.hashCode() : 0);
                result = result * 37 + (video_source_type != null ? video_source_type.hashCode() : 0);
                result = result * 37 + (ppt_board_status != null ? ppt_board_status.hashCode() : 0);
                result = result * 37 + (state_collection != null ? state_collection.hashCode() : 0);
                result = result * 37 + (chat_disabled != null ? chat_disabled.hashCode() : 0);
                result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 0);
                result = result * 37 + (count_down != null ? count_down.hashCode() : 0);
                result = result * 37 + (date != null ? date.hashCode() : 0);
                result = result * 37 + (adornment_url != null ? adornment_url.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints the token in clear text along with every other present slot. For example, token
         * "t" and date 5 give ", token=t, date=5", which becomes "JoinRoom{token=t, date=5}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (token != null) builder.append(", token=").append(token);
            if (live_info != null) builder.append(", live_info=").append(live_info);
            if (live_status != null) builder.append(", live_status=").append(live_status);
            if (layout_type != null) builder.append(", layout_type=").append(layout_type);
            if (video_source_type != null) builder.append(", video_source_type=").append(video_source_type);
            if (ppt_board_status != null) builder.append(", ppt_board_status=").append(ppt_board_status);
            if (state_collection != null) builder.append(", state_collection=").append(state_collection);
            if (chat_disabled != null) builder.append(", chat_disabled=").append(chat_disabled);
            if (is_forbidden != null) builder.append(", is_forbidden=").append(is_forbidden);
            if (count_down != null) builder.append(", count_down=").append(count_down);
            if (date != null) builder.append(", date=").append(date);
            if (adornment_url != null) builder.append(", adornment_url=").append(adornment_url);
            return builder.replace(0, 2, "JoinRoom{").append('}').toString();
        }

        /**
         * The public fields mirror the message. decode fills them one tag at a time, and a
         * repeated tag overwrites the earlier value instead of merging with it.
         */
        public static final class Builder extends Message.Builder<JoinRoom, Builder> {
            public String token;
            public LiveInfo live_info;
            public LiveStatus live_status;
            public LayoutType layout_type;
            public VideoSourceType video_source_type;
            public PptBoardStatus ppt_board_status;
            public Integer state_collection;
            public Boolean chat_disabled;
            public Boolean is_forbidden;
            public CountDownStatus count_down;
            public Long date;
            public String adornment_url;

            public Builder() {
            }

            public Builder token(String token) {
                this.token = token;
                return this;
            }

            public Builder live_info(LiveInfo live_info) {
                this.live_info = live_info;
                return this;
            }

            public Builder live_status(LiveStatus live_status) {
                this.live_status = live_status;
                return this;
            }

            public Builder layout_type(LayoutType layout_type) {
                this.layout_type = layout_type;
                return this;
            }

            public Builder video_source_type(VideoSourceType video_source_type) {
                this.video_source_type = video_source_type;
                return this;
            }

            public Builder ppt_board_status(PptBoardStatus ppt_board_status) {
                this.ppt_board_status = ppt_board_status;
                return this;
            }

            /**
             * Accepts any Integer, negatives included. encode writes the unsigned 32-bit pattern,
             * so -1 goes out as the varint for 4294967295.
             */
            public Builder state_collection(Integer state_collection) {
                this.state_collection = state_collection;
                return this;
            }

            public Builder chat_disabled(Boolean chat_disabled) {
                this.chat_disabled = chat_disabled;
                return this;
            }

            public Builder is_forbidden(Boolean is_forbidden) {
                this.is_forbidden = is_forbidden;
                return this;
            }

            public Builder count_down(CountDownStatus count_down) {
                this.count_down = count_down;
                return this;
            }

            public Builder date(Long date) {
                this.date = date;
                return this;
            }

            public Builder adornment_url(String adornment_url) {
                this.adornment_url = adornment_url;
                return this;
            }

            /**
             * Builds without validation; every slot that was never set stays null in the result.
             */
            @Override
            public JoinRoom build() {
                return new JoinRoom(this, super.buildUnknownFields());
            }
        }

        /**
         * LENGTH_DELIMITED tells enclosing adapters to write this type as a key, then the body's
         * byte length, then the body itself.
         */
        private static final class ProtoAdapter_JoinRoom extends ProtoAdapter<JoinRoom> {
            ProtoAdapter_JoinRoom() {
                super(FieldEncoding.LENGTH_DELIMITED, JoinRoom.class);
            }

            /**
             * The enclosing adapter writes this number as the length prefix before calling encode,
             * so it must equal the bytes encode produces. For example, a JoinRoom with only token
             * "ab" sizes to 4: a key byte 10 = (1 << 3) | 2, a length byte, and two bytes of text.
             */
            @Override
            public int encodedSize(JoinRoom value) {
                return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
                        + (value.live_info != null ? LiveInfo.ADAPTER.encodedSizeWithTag(2, value.live_info) : 0)
                        + (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(3, value.live_status) : 0)
                        + (value.layout_type != null ? LayoutType.ADAPTER.encodedSizeWithTag(4, value.layout_type) : 0)
                        + (value.video_source_type != null ? VideoSourceType.ADAPTER.encodedSizeWithTag(5, value.video_source_type) : 0)
                        + (value.ppt_board_status != null ? PptBoardStatus.ADAPTER.encodedSizeWithTag(6, value.ppt_board_status) : 0)
                        + (value.state_collection != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.state_collection) : 0)
                        + (value.chat_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.chat_disabled) : 0)
                        + (value.is_forbidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_forbidden) : 0)
                        + (value.count_down != null ? CountDownStatus.ADAPTER.encodedSizeWithTag(10, value.count_down) : 0)
                        + (value.date != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.date) : 0)
                        + (value.adornment_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.adornment_url) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes the present slots in ascending tag order and then appends the kept unknown
             * bytes verbatim. Unknown tags therefore always follow the known ones, wherever they
             * sat in the input.
             */
            @Override
            public void encode(ProtoWriter writer, JoinRoom value) throws IOException {
                if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
                if (value.live_info != null) LiveInfo.ADAPTER.encodeWithTag(writer, 2, value.live_info);
                if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 3, value.live_status);
                if (value.layout_type != null) LayoutType.ADAPTER.encodeWithTag(writer, 4, value.layout_type);
                if (value.video_source_type != null) VideoSourceType.ADAPTER.encodeWithTag(writer, 5, value.video_source_type);
                if (value.ppt_board_status != null) PptBoardStatus.ADAPTER.encodeWithTag(writer, 6, value.ppt_board_status);
                if (value.state_collection != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.state_collection);
                if (value.chat_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.chat_disabled);
                if (value.is_forbidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_forbidden);
                if (value.count_down != null) CountDownStatus.ADAPTER.encodeWithTag(writer, 10, value.count_down);
                if (value.date != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.date);
                if (value.adornment_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.adornment_url);
                // The unknown bytes already include their own keys, so they are copied as-is with
                // no tag added.
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads key/value pairs until nextTag reports -1 at the end of this message's bytes.
             * Fields may arrive in any order, and each one is routed by its tag number alone.
             */
            @Override
            public JoinRoom decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // beginMessage confines the reader to this message's length-prefixed bytes and
                // returns a token. endMessage needs that token to restore the outer limit, so the
                // two calls must stay paired around the loop.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.live_info(LiveInfo.ADAPTER.decode(reader)); break;
                        // For an enum tag such as 3, when LiveStatus has no constant for the
                        // number, the thrown exception carries it. The number is then stored as an
                        // unknown varint under tag 3, so re-encoding sends it back unchanged while
                        // live_status stays null.
                        case 3: {
                            try {
                                builder.live_status(LiveStatus.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 4: {
                            try {
                                builder.layout_type(LayoutType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 5: {
                            try {
                                builder.video_source_type(VideoSourceType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 6: {
                            try {
                                builder.ppt_board_status(PptBoardStatus.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        // UINT32 decode yields a signed Integer, with the wrap-around described at
                        // the field.
                        case 7: builder.state_collection(ProtoAdapter.UINT32.decode(reader)); break;
                        case 8: builder.chat_disabled(ProtoAdapter.BOOL.decode(reader)); break;
                        case 9: builder.is_forbidden(ProtoAdapter.BOOL.decode(reader)); break;
                        case 10: builder.count_down(CountDownStatus.ADAPTER.decode(reader)); break;
                        case 11: builder.date(ProtoAdapter.UINT64.decode(reader)); break;
                        case 12: builder.adornment_url(ProtoAdapter.STRING.decode(reader)); break;
                        // Handles any tag outside 1 to 12. peekFieldEncoding reports the wire type
                        // just read, its raw adapter consumes the value (a number for varint and
                        // fixed-width types, a ByteString for length-delimited ones), and the pair
                        // is appended to the unknown bytes. Skipping the read would leave the
                        // reader in the middle of a field.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                // Restores the enclosing limit, so the caller continues with the next field of the
                // outer message.
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * No slot is marked redacted, so every known value survives. The method only recurses
             * into the two nested messages and drops the unknown bytes, which also discards any
             * enum numbers decode parked there.
             */
            @Override
            public JoinRoom redact(JoinRoom value) {
                Builder builder = value.newBuilder();
                if (builder.live_info != null) builder.live_info = LiveInfo.ADAPTER.redact(builder.live_info);
                if (builder.count_down != null) builder.count_down = CountDownStatus.ADAPTER.redact(builder.count_down);
                // Clearing here means a redacted copy never equals an original that carried
                // unknown bytes, even when every known slot matches.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Answer to a rejoin: a new token and the room's state at the server time {@code date}.
     */
    public static final class ReJoin extends Message<ReJoin, ReJoin.Builder> {
        /**
         * Codec for tag 2 of the outer body.
         */
        public static final ProtoAdapter<ReJoin> ADAPTER = new ProtoAdapter_ReJoin();

        private static final long serialVersionUID = 0L;

        /**
         * Tag numbers here differ from JoinRoom for the same names: live_status is 2 here and 3
         * there, and date is 9 here and 11 there. The two classes cannot stand in for each other
         * when decoding.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String token;

        /**
         * Tags 2 to 4 are enums with the same fallback as JoinRoom: an unmapped number goes to
         * unknown bytes and the slot stays null.
         */
        @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus#ADAPTER")
        public LiveStatus live_status;

        @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LayoutType#ADAPTER")
        public LayoutType layout_type;

        @WireField(tag = 4, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType#ADAPTER")
        public VideoSourceType video_source_type;

        /**
         * Tag 5 here but tag 7 in JoinRoom, with the same signed-Integer reading of UINT32 values
         * of 2^31 and above.
         */
        @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer state_collection;

        /**
         * Tags 6 and 7 are three-state Booleans: null when absent, otherwise written even when
         * false.
         */
        @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public Boolean chat_disabled;

        @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public Boolean is_forbidden;

        /**
         * The only nested message in ReJoin, so it is the only slot that redact recurses into.
         */
        @WireField(tag = 8, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$CountDownStatus#ADAPTER")
        public CountDownStatus count_down;

        /**
         * UINT64 in a Long; values past 2^63 read back negative.
         */
        @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long date;

        /**
         * Copies the nine slots by reference without checking any of them.
         */
        public ReJoin(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.token = builder.token;
            this.live_status = builder.live_status;
            this.layout_type = builder.layout_type;
            this.video_source_type = builder.video_source_type;
            this.state_collection = builder.state_collection;
            this.chat_disabled = builder.chat_disabled;
            this.is_forbidden = builder.is_forbidden;
            this.count_down = builder.count_down;
            this.date = builder.date;
        }

        /**
         * Copies the slots and unknown bytes into a fresh builder. redact edits that builder and
         * never touches this instance.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.token = token;
            builder.live_status = live_status;
            builder.layout_type = layout_type;
            builder.video_source_type = video_source_type;
            builder.state_collection = state_collection;
            builder.chat_disabled = chat_disabled;
            builder.is_forbidden = is_forbidden;
            builder.count_down = count_down;
            builder.date = date;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Compares the unknown bytes first, then each of the nine slots in tag order with
         * null-aware equality.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReJoin)) return false;
            ReJoin o = (ReJoin) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(token, o.token)
                    && Internal.equals(live_status, o.live_status)
                    && Internal.equals(layout_type, o.layout_type)
                    && Internal.equals(video_source_type, o.video_source_type)
                    && Internal.equals(state_collection, o.state_collection)
                    && Internal.equals(chat_disabled, o.chat_disabled)
                    && Internal.equals(is_forbidden, o.is_forbidden)
                    && Internal.equals(count_down, o.count_down)
                    && Internal.equals(date, o.date);
        }

        /**
         * Cached like the others. With nine slots, a message holding only date hashes to u * 37^9
         * + Long.hashCode(date), where u is the unknown-bytes hash.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (token != null ? token.hashCode() : 0);
                result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
                result = result * 37 + (layout_type != null ? layout_type.hashCode() : 0);
                result = result * 37 + (video_source_type != null ? video_source_type.hashCode() : 0);
                result = result * 37 + (state_collection != null ? state_collection.hashCode() : 0);
                result = result * 37 + (chat_disabled != null ? chat_disabled.hashCode() : 0);
                result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 0);
                result = result * 37 + (count_down != null ? count_down.hashCode() : 0);
                result = result * 37 + (date != null ? date.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints the token in clear text. With token "x" and date 9 the result is "ReJoin{token=x,
         * date=9}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (token != null) builder.append(", token=").append(token);
            if (live_status != null) builder.append(", live_status=").append(live_status);
            if (layout_type != null) builder.append(", layout_type=").append(layout_type);
            if (video_source_type != null) builder.append(", video_source_type=").append(video_source_type);
            if (state_collection != null) builder.append(", state_collection=").append(state_collection);
            if (chat_disabled != null) builder.append(", chat_disabled=").append(chat_disabled);
            if (is_forbidden != null) builder.append(", is_forbidden=").append(is_forbidden);
            if (count_down != null) builder.append(", count_down=").append(count_down);
            if (date != null) builder.append(", date=").append(date);
            return builder.replace(0, 2, "ReJoin{").append('}').toString();
        }

        /**
         * Decode writes through these setters, so a tag repeated on the wire keeps only its last
         * value.
         */
        public static final class Builder extends Message.Builder<ReJoin, Builder> {
            public String token;
            public LiveStatus live_status;
            public LayoutType layout_type;
            public VideoSourceType video_source_type;
            public Integer state_collection;
            public Boolean chat_disabled;
            public Boolean is_forbidden;
            public CountDownStatus count_down;
            public Long date;

            public Builder() {
            }

            public Builder token(String token) {
                this.token = token;
                return this;
            }

            public Builder live_status(LiveStatus live_status) {
                this.live_status = live_status;
                return this;
            }

            public Builder layout_type(LayoutType layout_type) {
                this.layout_type = layout_type;
                return this;
            }

            public Builder video_source_type(VideoSourceType video_source_type) {
                this.video_source_type = video_source_type;
                return this;
            }

            /**
             * Any Integer is accepted; a negative one is written as its unsigned 32-bit pattern in
             * five varint bytes.
             */
            public Builder state_collection(Integer state_collection) {
                this.state_collection = state_collection;
                return this;
            }

            public Builder chat_disabled(Boolean chat_disabled) {
                this.chat_disabled = chat_disabled;
                return this;
            }

            public Builder is_forbidden(Boolean is_forbidden) {
                this.is_forbidden = is_forbidden;
                return this;
            }

            public Builder count_down(CountDownStatus count_down) {
                this.count_down = count_down;
                return this;
            }

            public Builder date(Long date) {
                this.date = date;
                return this;
            }

            /**
             * Builds without validation; every slot that was never set stays null.
             */
            @Override
            public ReJoin build() {
                return new ReJoin(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited inside the outer body under the two-byte-free key 18 = (2 << 3)
         * | 2.
         */
        private static final class ProtoAdapter_ReJoin extends ProtoAdapter<ReJoin> {
            ProtoAdapter_ReJoin() {
                super(FieldEncoding.LENGTH_DELIMITED, ReJoin.class);
            }

            /**
             * Must agree with encode byte for byte. A ReJoin with only date 300 sizes to 3: key 72
             * = 9 << 3, then the varint 0xAC 0x02.
             */
            @Override
            public int encodedSize(ReJoin value) {
                return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
                        + (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(2, value.live_status) : 0)
                        + (value.layout_type != null ? LayoutType.ADAPTER.encodedSizeWithTag(3, value.layout_type) : 0)
                        + (value.video_source_type != null ? VideoSourceType.ADAPTER.encodedSizeWithTag(4, value.video_source_type) : 0)
                        + (value.state_collection != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.state_collection) : 0)
                        + (value.chat_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.chat_disabled) : 0)
                        + (value.is_forbidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_forbidden) : 0)
                        + (value.count_down != null ? CountDownStatus.ADAPTER.encodedSizeWithTag(8, value.count_down) : 0)
                        + (value.date != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.date) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Known slots go out in tag order, followed by the kept unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, ReJoin value) throws IOException {
                if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
                if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 2, value.live_status);
                if (value.layout_type != null) LayoutType.ADAPTER.encodeWithTag(writer, 3, value.layout_type);
                if (value.video_source_type != null) VideoSourceType.ADAPTER.encodeWithTag(writer, 4, value.video_source_type);
                if (value.state_collection != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.state_collection);
                if (value.chat_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.chat_disabled);
                if (value.is_forbidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_forbidden);
                if (value.count_down != null) CountDownStatus.ADAPTER.encodeWithTag(writer, 8, value.count_down);
                if (value.date != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.date);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Loops until nextTag returns -1, routing each tag to its slot; enum tags are guarded
             * as in JoinRoom.
             */
            @Override
            public ReJoin decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must reach endMessage, or the reader keeps the inner
                // limit and mis-reads whatever follows.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
                        // If LiveStatus cannot map the number, the exception's value is stored as
                        // an unknown varint at tag 2 and live_status stays null.
                        case 2: {
                            try {
                                builder.live_status(LiveStatus.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 3: {
                            try {
                                builder.layout_type(LayoutType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 4: {
                            try {
                                builder.video_source_type(VideoSourceType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 5: builder.state_collection(ProtoAdapter.UINT32.decode(reader)); break;
                        case 6: builder.chat_disabled(ProtoAdapter.BOOL.decode(reader)); break;
                        case 7: builder.is_forbidden(ProtoAdapter.BOOL.decode(reader)); break;
                        case 8: builder.count_down(CountDownStatus.ADAPTER.decode(reader)); break;
                        case 9: builder.date(ProtoAdapter.UINT64.decode(reader)); break;
                        // Tags above 9, or any tag this class does not list, are read raw and kept
                        // in unknown bytes so a round trip preserves them.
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

            /**
             * Redaction keeps all known values, replaces count_down with its redacted copy and
             * drops unknown bytes.
             */
            @Override
            public ReJoin redact(ReJoin value) {
                Builder builder = value.newBuilder();
                if (builder.count_down != null) builder.count_down = CountDownStatus.ADAPTER.redact(builder.count_down);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A running count-down: started at start_time (ms), lasting wait_time seconds.
     */
    public static final class CountDownStatus extends Message<CountDownStatus, CountDownStatus.Builder> {
        /**
         * Codec used by both JoinRoom tag 10 and ReJoin tag 8.
         */
        public static final ProtoAdapter<CountDownStatus> ADAPTER = new ProtoAdapter_CountDownStatus();

        private static final long serialVersionUID = 0L;

        /**
         * UINT64 held in a Long; null means the tag was absent, which callers must tell apart from
         * an explicit 0.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long start_time;

        /**
         * UINT32 held in an Integer; values of 2^31 or more read back negative.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer wait_time;

        /**
         * Stores both numbers as given, with no check of sign or range.
         */
        public CountDownStatus(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.start_time = builder.start_time;
            this.wait_time = builder.wait_time;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.start_time = start_time;
            builder.wait_time = wait_time;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal only when the unknown bytes and both numbers match, and a null number never equals
         * 0.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof CountDownStatus)) return false;
            CountDownStatus o = (CountDownStatus) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(start_time, o.start_time)
                    && Internal.equals(wait_time, o.wait_time);
        }

        /**
         * With start_time 10 and wait_time 3, the hash is u * 1369 + 10 * 37 + 3 = u * 1369 + 373,
         * where u is the unknown-bytes hash; Long.hashCode(10) is 10.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
                result = result * 37 + (wait_time != null ? wait_time.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * The same example prints as "CountDownStatus{start_time=10, wait_time=3}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (start_time != null) builder.append(", start_time=").append(start_time);
            if (wait_time != null) builder.append(", wait_time=").append(wait_time);
            return builder.replace(0, 2, "CountDownStatus{").append('}').toString();
        }

        /**
         * The setters do no range checking; negative values are stored and later written in their
         * unsigned form.
         */
        public static final class Builder extends Message.Builder<CountDownStatus, Builder> {
            public Long start_time;
            public Integer wait_time;

            public Builder() {
            }

            public Builder start_time(Long start_time) {
                this.start_time = start_time;
                return this;
            }

            public Builder wait_time(Integer wait_time) {
                this.wait_time = wait_time;
                return this;
            }

            @Override
            public CountDownStatus build() {
                return new CountDownStatus(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited by its two parent adapters.
         */
        private static final class ProtoAdapter_CountDownStatus extends ProtoAdapter<CountDownStatus> {
            ProtoAdapter_CountDownStatus() {
                super(FieldEncoding.LENGTH_DELIMITED, CountDownStatus.class);
            }

            /**
             * For start_time 10 and wait_time 3, the size is 4: key 8 with one value byte, then
             * key 16 with one value byte, plus any unknown bytes.
             */
            @Override
            public int encodedSize(CountDownStatus value) {
                return (value.start_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.start_time) : 0)
                        + (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.wait_time) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes start_time and then wait_time, skipping whichever is null.
             */
            @Override
            public void encode(ProtoWriter writer, CountDownStatus value) throws IOException {
                if (value.start_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.start_time);
                if (value.wait_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.wait_time);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Known tags 1 and 2 are read directly; anything else is kept as unknown bytes.
             */
            @Override
            public CountDownStatus decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.start_time(ProtoAdapter.UINT64.decode(reader)); break;
                        case 2: builder.wait_time(ProtoAdapter.UINT32.decode(reader)); break;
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

            /**
             * There are no nested messages, so redaction only strips the unknown bytes.
             */
            @Override
            public CountDownStatus redact(CountDownStatus value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A user entered or left the room.
     */
    public static final class UserListChangeBroadcast extends Message<UserListChangeBroadcast, UserListChangeBroadcast.Builder> {
        /**
         * Codec for tag 4 of the outer body.
         */
        public static final ProtoAdapter<UserListChangeBroadcast> ADAPTER = new ProtoAdapter_UserListChangeBroadcast();

        private static final long serialVersionUID = 0L;

        /**
         * A raw UINT32 number rather than an enum, so any value is kept exactly as read, including
         * ones that no constant elsewhere names.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer user_type;

        /**
         * Enum-typed; decode leaves it null and moves the number to unknown bytes when the number
         * is not 0 or 1.
         */
        @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$UserListChangeBroadcast$ChangeType#ADAPTER")
        public ChangeType change_type;

        /**
         * Stores both slots as given.
         */
        public UserListChangeBroadcast(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.user_type = builder.user_type;
            this.change_type = builder.change_type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.user_type = user_type;
            builder.change_type = change_type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Compares the unknown bytes, then user_type, then change_type. Enum constants compare by
         * identity, which matches equals for them.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof UserListChangeBroadcast)) return false;
            UserListChangeBroadcast o = (UserListChangeBroadcast) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(user_type, o.user_type)
                    && Internal.equals(change_type, o.change_type);
        }

        /**
         * change_type contributes Enum.hashCode, which is identity-based, so the cached hash can
         * differ between runs of the program while equality stays stable.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
                result = result * 37 + (change_type != null ? change_type.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints the enum by name. For example, user_type 2 with LEAVE_ROOM gives
         * "UserListChangeBroadcast{user_type=2, change_type=LEAVE_ROOM}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (user_type != null) builder.append(", user_type=").append(user_type);
            if (change_type != null) builder.append(", change_type=").append(change_type);
            return builder.replace(0, 2, "UserListChangeBroadcast{").append('}').toString();
        }

        /**
         * Both slots start null; a null change_type is distinct from ENTER_ROOM.
         */
        public static final class Builder extends Message.Builder<UserListChangeBroadcast, Builder> {
            public Integer user_type;
            public ChangeType change_type;

            public Builder() {
            }

            public Builder user_type(Integer user_type) {
                this.user_type = user_type;
                return this;
            }

            public Builder change_type(ChangeType change_type) {
                this.change_type = change_type;
                return this;
            }

            @Override
            public UserListChangeBroadcast build() {
                return new UserListChangeBroadcast(this, super.buildUnknownFields());
            }
        }

        /**
         * How the user list changed.
         */
        public enum ChangeType implements WireEnum {
            /**
             * Maps to 0. Because decode sets the slot only when the tag is present, a message with
             * no tag 2 decodes to null, not to this constant.
             */
            ENTER_ROOM(0),

            /**
             * Maps to 1; no other number has a constant.
             */
            LEAVE_ROOM(1);

            /**
             * Built reflectively from the class: decoding looks numbers up through fromValue and
             * encoding writes getValue, so those two must stay in step with the constants.
             */
            public static final ProtoAdapter<ChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(ChangeType.class);

            /**
             * The wire number for each constant, fixed at construction.
             */
            private final int value;

            ChangeType(int value) {
                this.value = value;
            }

            /**
             * Return the constant for {@code value} or null.
             */
            public static ChangeType fromValue(int value) {
                // For example, 1 returns LEAVE_ROOM, while 2 returns null, which makes the enum
                // adapter throw EnumConstantNotFoundException during decode.
                switch (value) {
                    case 0: return ENTER_ROOM;
                    case 1: return LEAVE_ROOM;
                    default: return null;
                }
            }

            /**
             * The number written on encode. When ENTER_ROOM is set, its 0 is written explicitly,
             * whereas an absent slot writes nothing at all.
             */
            @Override
            public int getValue() {
                return value;
            }
        }

        /**
         * Written length-delimited under the outer body's tag 4.
         */
        private static final class ProtoAdapter_UserListChangeBroadcast extends ProtoAdapter<UserListChangeBroadcast> {
            ProtoAdapter_UserListChangeBroadcast() {
                super(FieldEncoding.LENGTH_DELIMITED, UserListChangeBroadcast.class);
            }

            /**
             * For user_type 3 with LEAVE_ROOM, the size is 4: key 8 with one value byte, then key
             * 16 with one byte for the value 1.
             */
            @Override
            public int encodedSize(UserListChangeBroadcast value) {
                return (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.user_type) : 0)
                        + (value.change_type != null ? ChangeType.ADAPTER.encodedSizeWithTag(2, value.change_type) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes user_type, then change_type through the enum adapter, then the kept unknown
             * bytes.
             */
            @Override
            public void encode(ProtoWriter writer, UserListChangeBroadcast value) throws IOException {
                if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.user_type);
                if (value.change_type != null) ChangeType.ADAPTER.encodeWithTag(writer, 2, value.change_type);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Decodes user_type directly and guards change_type against unmapped numbers.
             */
            @Override
            public UserListChangeBroadcast decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
                        // For example, change_type 5 on the wire leaves change_type null and adds
                        // an unknown varint 5 under tag 2. Re-encoding the message then writes
                        // that 5 back in the unknown-bytes section.
                        case 2: {
                            try {
                                builder.change_type(ChangeType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        // Any other tag is read raw and preserved.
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

            /**
             * No nested messages exist here, so the redacted copy keeps both slots and loses only
             * the unknown bytes.
             */
            @Override
            public UserListChangeBroadcast redact(UserListChangeBroadcast value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The course's live information.
     */
    public static final class GetLiveInfo extends Message<GetLiveInfo, GetLiveInfo.Builder> {
        /**
         * Codec shared by the outer body's tags 5 and 6.
         */
        public static final ProtoAdapter<GetLiveInfo> ADAPTER = new ProtoAdapter_GetLiveInfo();

        private static final long serialVersionUID = 0L;

        /**
         * The only known field, at tag 1; null when absent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String course_name;

        /**
         * Stores course_name as given.
         */
        public GetLiveInfo(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.course_name = builder.course_name;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.course_name = course_name;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes match and course_name matches, with null equal only to
         * null.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GetLiveInfo)) return false;
            GetLiveInfo o = (GetLiveInfo) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(course_name, o.course_name);
        }

        /**
         * Cached; with course_name null the hash is simply u * 37, where u is the unknown-bytes
         * hash.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (course_name != null ? course_name.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints, for example, "GetLiveInfo{course_name=Math}", or "GetLiveInfo{}" when the name
         * is null.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (course_name != null) builder.append(", course_name=").append(course_name);
            return builder.replace(0, 2, "GetLiveInfo{").append('}').toString();
        }

        /**
         * One slot, starting null.
         */
        public static final class Builder extends Message.Builder<GetLiveInfo, Builder> {
            public String course_name;

            public Builder() {
            }

            public Builder course_name(String course_name) {
                this.course_name = course_name;
                return this;
            }

            @Override
            public GetLiveInfo build() {
                return new GetLiveInfo(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited by the outer adapter under tag 5 or tag 6.
         */
        private static final class ProtoAdapter_GetLiveInfo extends ProtoAdapter<GetLiveInfo> {
            ProtoAdapter_GetLiveInfo() {
                super(FieldEncoding.LENGTH_DELIMITED, GetLiveInfo.class);
            }

            /**
             * Sizes by UTF-8 bytes, not String.length(). "Math" gives 6 bytes (key, length and 4
             * bytes of text), while a two-character name whose characters each need 3 UTF-8 bytes
             * gives 8.
             */
            @Override
            public int encodedSize(GetLiveInfo value) {
                return (value.course_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_name) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes course_name if present, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, GetLiveInfo value) throws IOException {
                if (value.course_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_name);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tag 1 as a string and keeps every other tag raw.
             */
            @Override
            public GetLiveInfo decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.course_name(ProtoAdapter.STRING.decode(reader)); break;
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

            /**
             * Keeps course_name and drops only the unknown bytes.
             */
            @Override
            public GetLiveInfo redact(GetLiveInfo value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Answer to a chat: the id the server gave it.
     */
    public static final class ChatRes extends Message<ChatRes, ChatRes.Builder> {
        /**
         * Codec for the outer body's tag 7.
         */
        public static final ProtoAdapter<ChatRes> ADAPTER = new ProtoAdapter_ChatRes();

        private static final long serialVersionUID = 0L;

        /**
         * UINT32 in an Integer; ids of 2^31 or more read back negative.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer chat_id;

        /**
         * Stores chat_id as given.
         */
        public ChatRes(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.chat_id = builder.chat_id;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.chat_id = chat_id;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes and chat_id match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ChatRes)) return false;
            ChatRes o = (ChatRes) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(chat_id, o.chat_id);
        }

        /**
         * Cached as u * 37 plus Integer.hashCode(chat_id), which is the id itself, or plus 0 when
         * the id is null.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * For chat_id 7 the result is "ChatRes{chat_id=7}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (chat_id != null) builder.append(", chat_id=").append(chat_id);
            return builder.replace(0, 2, "ChatRes{").append('}').toString();
        }

        /**
         * The chat_id setter accepts negatives, which encode writes as their unsigned 32-bit
         * pattern.
         */
        public static final class Builder extends Message.Builder<ChatRes, Builder> {
            public Integer chat_id;

            public Builder() {
            }

            public Builder chat_id(Integer chat_id) {
                this.chat_id = chat_id;
                return this;
            }

            @Override
            public ChatRes build() {
                return new ChatRes(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer key 58 = (7 << 3) | 2.
         */
        private static final class ProtoAdapter_ChatRes extends ProtoAdapter<ChatRes> {
            ProtoAdapter_ChatRes() {
                super(FieldEncoding.LENGTH_DELIMITED, ChatRes.class);
            }

            /**
             * For chat_id 300 the size is 3: key 8, then the varint 0xAC 0x02.
             */
            @Override
            public int encodedSize(ChatRes value) {
                return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes chat_id, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, ChatRes value) throws IOException {
                if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tag 1 as UINT32 and keeps the rest raw.
             */
            @Override
            public ChatRes decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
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

            /**
             * Keeps chat_id and drops only the unknown bytes.
             */
            @Override
            public ChatRes redact(ChatRes value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A page of chat history, oldest first, and the total number of messages.
     */
    public static final class ChatRecord extends Message<ChatRecord, ChatRecord.Builder> {
        /**
         * Codec for the outer body's tag 12.
         */
        public static final ProtoAdapter<ChatRecord> ADAPTER = new ProtoAdapter_ChatRecord();

        private static final long serialVersionUID = 0L;

        /**
         * Each element is its own tag-1 entry on the wire, not a packed block, and decode appends
         * entries in arrival order.
         */
        @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$ChatRecord$Record#ADAPTER", label = WireField.Label.REPEATED)
        public List<Record> records;

        /**
         * Independent of records.size(); nothing in this class relates the two, so a page of 20
         * records may carry any total_num, including one smaller than 20.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer total_num;

        /**
         * The constructor freezes the list and stores total_num as given.
         */
        public ChatRecord(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Copies the builder's list into an unmodifiable one, so later edits to the builder do
            // not reach this message. The result is never null, which is why equals and hashCode
            // call list methods without a null check.
            this.records = Internal.immutableCopyOf("records", builder.records);
            this.total_num = builder.total_num;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            // Hands the builder a mutable copy, so redactElements and other callers can edit it
            // without touching this message's frozen list.
            builder.records = Internal.copyOf("records", records);
            builder.total_num = total_num;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ChatRecord)) return false;
            ChatRecord o = (ChatRecord) other;
            // The record lists compare element by element in order, so the same records in a
            // different order make two pages unequal.
            return unknownFields().equals(o.unknownFields())
                    && records.equals(o.records)
                    && Internal.equals(total_num, o.total_num);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // The list always contributes, even when empty. An empty list's hash is 1 by the
                // List contract, so an empty page adds 1 rather than 0 at this step.
                result = result * 37 + records.hashCode();
                result = result * 37 + (total_num != null ? total_num.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // An empty list is left out of the text, just as a null scalar is.
            if (!records.isEmpty()) builder.append(", records=").append(records);
            if (total_num != null) builder.append(", total_num=").append(total_num);
            return builder.replace(0, 2, "ChatRecord{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<ChatRecord, Builder> {
            public List<Record> records;
            public Integer total_num;

            /**
             * Starts with an empty mutable list, so decode can call add() without a null check.
             */
            public Builder() {
                records = Internal.newMutableList();
            }

            /**
             * checkElementsNotNull rejects a list holding a null element. The list passed in is
             * stored as-is until build copies it.
             */
            public Builder records(List<Record> records) {
                Internal.checkElementsNotNull(records);
                this.records = records;
                return this;
            }

            public Builder total_num(Integer total_num) {
                this.total_num = total_num;
                return this;
            }

            /**
             * Copies whatever the list holds at this moment, so changes made to it after build do
             * not show in the result.
             */
            @Override
            public ChatRecord build() {
                return new ChatRecord(this, super.buildUnknownFields());
            }
        }

        /**
         * One chat message of the history.
         */
        public static final class Record extends Message<Record, Record.Builder> {
            /**
             * Codec for each element of records.
             */
            public static final ProtoAdapter<Record> ADAPTER = new ProtoAdapter_Record();

            private static final long serialVersionUID = 0L;

            /**
             * UINT32 in an Integer, with the same negative reading for values of 2^31 and above.
             */
            @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
            public Integer chat_id;

            /**
             * Tags 2 to 5 are plain strings; null means the tag was absent.
             */
            @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
            public String user_id;

            @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
            public String nickname;

            @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
            public String avatar_url;

            @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
            public String content;

            /**
             * Stores the five slots as given.
             */
            public Record(Builder builder, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.chat_id = builder.chat_id;
                this.user_id = builder.user_id;
                this.nickname = builder.nickname;
                this.avatar_url = builder.avatar_url;
                this.content = builder.content;
            }

            @Override
            public Builder newBuilder() {
                Builder builder = new Builder();
                builder.chat_id = chat_id;
                builder.user_id = user_id;
                builder.nickname = nickname;
                builder.avatar_url = avatar_url;
                builder.content = content;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            /**
             * Equal when the unknown bytes and all five slots match.
             */
            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof Record)) return false;
                Record o = (Record) other;
                return unknownFields().equals(o.unknownFields())
                        && Internal.equals(chat_id, o.chat_id)
                        && Internal.equals(user_id, o.user_id)
                        && Internal.equals(nickname, o.nickname)
                        && Internal.equals(avatar_url, o.avatar_url)
                        && Internal.equals(content, o.content);
            }

            /**
             * Cached, with five slots folded in by the multiplier 37.
             */
            @Override
            public int hashCode() {
                int result = super.hashCode;
                if (result == 0) {
                    result = unknownFields().hashCode();
                    result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
                    result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
                    result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                    result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
                    result = result * 37 + (content != null ? content.hashCode() : 0);
                    super.hashCode = result;
                }
                return result;
            }

            /**
             * Prints the message text and the nickname in clear. For example, chat_id 7 with
             * content "hi" gives "Record{chat_id=7, content=hi}".
             */
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (chat_id != null) builder.append(", chat_id=").append(chat_id);
                if (user_id != null) builder.append(", user_id=").append(user_id);
                if (nickname != null) builder.append(", nickname=").append(nickname);
                if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
                if (content != null) builder.append(", content=").append(content);
                return builder.replace(0, 2, "Record{").append('}').toString();
            }

            /**
             * Every slot starts null, and each setter stores its value without checks.
             */
            public static final class Builder extends Message.Builder<Record, Builder> {
                public Integer chat_id;
                public String user_id;
                public String nickname;
                public String avatar_url;
                public String content;

                public Builder() {
                }

                public Builder chat_id(Integer chat_id) {
                    this.chat_id = chat_id;
                    return this;
                }

                public Builder user_id(String user_id) {
                    this.user_id = user_id;
                    return this;
                }

                public Builder nickname(String nickname) {
                    this.nickname = nickname;
                    return this;
                }

                public Builder avatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                    return this;
                }

                public Builder content(String content) {
                    this.content = content;
                    return this;
                }

                @Override
                public Record build() {
                    return new Record(this, super.buildUnknownFields());
                }
            }

            /**
             * Written length-delimited once per element under ChatRecord's tag 1.
             */
            private static final class ProtoAdapter_Record extends ProtoAdapter<Record> {
                ProtoAdapter_Record() {
                    super(FieldEncoding.LENGTH_DELIMITED, Record.class);
                }

                /**
                 * For chat_id 7 and content "hi" the size is 6: key 8 with one value byte, then
                 * key 42 = (5 << 3) | 2, a length byte, and two bytes of text.
                 */
                @Override
                public int encodedSize(Record value) {
                    return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
                            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
                            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
                            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.content) : 0)
                            + value.unknownFields().size();
                }

                /**
                 * Writes the slots in tag order, skipping nulls, and then the unknown bytes.
                 */
                @Override
                public void encode(ProtoWriter writer, Record value) throws IOException {
                    if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
                    if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
                    if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
                    if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
                    if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
                    writer.writeBytes(value.unknownFields());
                }

                /**
                 * Reads tags 1 to 5 into their slots.
                 */
                @Override
                public Record decode(ProtoReader reader) throws IOException {
                    Builder builder = new Builder();
                    long token = reader.beginMessage();
                    for (int tag; (tag = reader.nextTag()) != -1;) {
                        switch (tag) {
                            case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
                            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                            case 4: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                            case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                            // Tags above 5 are kept raw, so a round trip preserves them.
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

                /**
                 * Has no nested messages, so only the unknown bytes are dropped.
                 */
                @Override
                public Record redact(Record value) {
                    Builder builder = value.newBuilder();
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }
        }

        /**
         * Codec for the history page.
         */
        private static final class ProtoAdapter_ChatRecord extends ProtoAdapter<ChatRecord> {
            ProtoAdapter_ChatRecord() {
                super(FieldEncoding.LENGTH_DELIMITED, ChatRecord.class);
            }

            /**
             * asRepeated adds each element's key, length prefix and body, and an empty list adds
             * 0. An empty page with total_num 0 therefore sizes to 2 bytes: key 16 and the value
             * 0.
             */
            @Override
            public int encodedSize(ChatRecord value) {
                return Record.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records)
                        + (value.total_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.total_num) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, ChatRecord value) throws IOException {
                // Writes one keyed entry per record in list order; an empty list writes nothing.
                Record.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records);
                if (value.total_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.total_num);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ChatRecord decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Each tag-1 occurrence decodes one Record and appends it, so three
                        // entries on the wire give a list of three in the same order.
                        case 1: builder.records.add(Record.ADAPTER.decode(reader)); break;
                        // A repeated tag 2 overwrites the earlier value, keeping the last
                        // total_num sent.
                        case 2: builder.total_num(ProtoAdapter.UINT32.decode(reader)); break;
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

            /**
             * Replaces the records and then strips the unknown bytes.
             */
            @Override
            public ChatRecord redact(ChatRecord value) {
                Builder builder = value.newBuilder();
                // redactElements replaces each record with its redacted copy inside the builder's
                // list. This only works because newBuilder handed over a mutable copy rather than
                // the frozen list.
                Internal.redactElements(builder.records, Record.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The muted users.
     */
    public static final class GetForbidListWithInfoRes extends Message<GetForbidListWithInfoRes, GetForbidListWithInfoRes.Builder> {
        /**
         * Codec for the outer body's tag 13.
         */
        public static final ProtoAdapter<GetForbidListWithInfoRes> ADAPTER = new ProtoAdapter_GetForbidListWithInfoRes();

        private static final long serialVersionUID = 0L;

        /**
         * A repeated package-level ForbidChat, one wire entry per element, kept in arrival order.
         */
        @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ForbidChat#ADAPTER", label = WireField.Label.REPEATED)
        public List<ForbidChat> forbid_list;

        /**
         * Freezes the builder's list, so later builder edits cannot change this message.
         */
        public GetForbidListWithInfoRes(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.forbid_list = Internal.immutableCopyOf("forbid_list", builder.forbid_list);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            // Returns a mutable copy, which redact's in-place element replacement relies on.
            builder.forbid_list = Internal.copyOf("forbid_list", forbid_list);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal only when the unknown bytes match and the lists hold equal elements in the same
         * order.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GetForbidListWithInfoRes)) return false;
            GetForbidListWithInfoRes o = (GetForbidListWithInfoRes) other;
            return unknownFields().equals(o.unknownFields())
                    && forbid_list.equals(o.forbid_list);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Folds in the list's own hash, which is 1 for an empty list, so even an empty
                // result changes the sum.
                result = result * 37 + forbid_list.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // An empty list prints as "GetForbidListWithInfoRes{}".
            if (!forbid_list.isEmpty()) builder.append(", forbid_list=").append(forbid_list);
            return builder.replace(0, 2, "GetForbidListWithInfoRes{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<GetForbidListWithInfoRes, Builder> {
            public List<ForbidChat> forbid_list;

            /**
             * The empty starting list lets decode append without allocating on the first element.
             */
            public Builder() {
                forbid_list = Internal.newMutableList();
            }

            /**
             * Rejects a null element, and stores the given list itself until build copies it.
             */
            public Builder forbid_list(List<ForbidChat> forbid_list) {
                Internal.checkElementsNotNull(forbid_list);
                this.forbid_list = forbid_list;
                return this;
            }

            @Override
            public GetForbidListWithInfoRes build() {
                return new GetForbidListWithInfoRes(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GetForbidListWithInfoRes extends ProtoAdapter<GetForbidListWithInfoRes> {
            ProtoAdapter_GetForbidListWithInfoRes() {
                super(FieldEncoding.LENGTH_DELIMITED, GetForbidListWithInfoRes.class);
            }

            /**
             * For two ForbidChat entries with bodies of s bytes each (s under 128), the size is 2
             * * (2 + s): a key byte, a length byte and the body for each.
             */
            @Override
            public int encodedSize(GetForbidListWithInfoRes value) {
                return ForbidChat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.forbid_list)
                        + value.unknownFields().size();
            }

            /**
             * Writes one tag-1 entry per element, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, GetForbidListWithInfoRes value) throws IOException {
                ForbidChat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.forbid_list);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public GetForbidListWithInfoRes decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Appends each tag-1 entry in order; a message with no tag 1 yields an
                        // empty list.
                        case 1: builder.forbid_list.add(ForbidChat.ADAPTER.decode(reader)); break;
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
            public GetForbidListWithInfoRes redact(GetForbidListWithInfoRes value) {
                Builder builder = value.newBuilder();
                // Each ForbidChat is replaced by ForbidChat.ADAPTER.redact's result, then the
                // unknown bytes are cleared.
                Internal.redactElements(builder.forbid_list, ForbidChat.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The teachers online in the room.
     */
    public static final class GetTeacherOnlineList extends Message<GetTeacherOnlineList, GetTeacherOnlineList.Builder> {
        /**
         * Codec for the outer body's tag 14.
         */
        public static final ProtoAdapter<GetTeacherOnlineList> ADAPTER = new ProtoAdapter_GetTeacherOnlineList();

        private static final long serialVersionUID = 0L;

        /**
         * A repeated package-level User; an empty list means no entries were sent.
         */
        @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.User#ADAPTER", label = WireField.Label.REPEATED)
        public List<User> users;

        /**
         * Freezes the builder's list; the result is never null.
         */
        public GetTeacherOnlineList(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.users = Internal.immutableCopyOf("users", builder.users);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.users = Internal.copyOf("users", users);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * The user lists compare in order, so a different ordering of the same users is unequal.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GetTeacherOnlineList)) return false;
            GetTeacherOnlineList o = (GetTeacherOnlineList) other;
            return unknownFields().equals(o.unknownFields())
                    && users.equals(o.users);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // The list's hash always takes part in the sum; an empty list contributes 1.
                result = result * 37 + users.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Omits the list when it is empty, giving "GetTeacherOnlineList{}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (!users.isEmpty()) builder.append(", users=").append(users);
            return builder.replace(0, 2, "GetTeacherOnlineList{").append('}').toString();
        }

        /**
         * Starts with an empty mutable list for decode to fill.
         */
        public static final class Builder extends Message.Builder<GetTeacherOnlineList, Builder> {
            public List<User> users;

            public Builder() {
                users = Internal.newMutableList();
            }

            /**
             * Rejects null elements; the list passed in is stored as-is until build copies it.
             */
            public Builder users(List<User> users) {
                Internal.checkElementsNotNull(users);
                this.users = users;
                return this;
            }

            @Override
            public GetTeacherOnlineList build() {
                return new GetTeacherOnlineList(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GetTeacherOnlineList extends ProtoAdapter<GetTeacherOnlineList> {
            ProtoAdapter_GetTeacherOnlineList() {
                super(FieldEncoding.LENGTH_DELIMITED, GetTeacherOnlineList.class);
            }

            /**
             * Sums one key, length prefix and body per user; an empty list adds 0.
             */
            @Override
            public int encodedSize(GetTeacherOnlineList value) {
                return User.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users)
                        + value.unknownFields().size();
            }

            /**
             * Writes each user under tag 1 in list order.
             */
            @Override
            public void encode(ProtoWriter writer, GetTeacherOnlineList value) throws IOException {
                User.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public GetTeacherOnlineList decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Appends each decoded User in the order it arrives.
                        case 1: builder.users.add(User.ADAPTER.decode(reader)); break;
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

            /**
             * Each user is redacted through User.ADAPTER and the unknown bytes are cleared.
             */
            @Override
            public GetTeacherOnlineList redact(GetTeacherOnlineList value) {
                Builder builder = value.newBuilder();
                Internal.redactElements(builder.users, User.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A vote started; also sent peer-to-peer for a vote still open on join (type is a VoteType
     * number).
     */
    public static final class VoteStartBroadcast extends Message<VoteStartBroadcast, VoteStartBroadcast.Builder> {
        /**
         * Codec shared by the outer body's tags 19 and 23.
         */
        public static final ProtoAdapter<VoteStartBroadcast> ADAPTER = new ProtoAdapter_VoteStartBroadcast();

        private static final long serialVersionUID = 0L;

        /**
         * Tags 1, 2 and 4 are plain strings; null means the tag was absent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String teacher_id;

        /**
         * A raw number, not the VoteType enum, so an unrecognised value is kept here as read
         * instead of being moved to unknown bytes as in VoteStartNewBroadcast.
         */
        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer type;

        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String vote_description;

        /**
         * A repeated package-level VoteOption, kept in wire order; an empty list means no options
         * arrived.
         */
        @WireField(tag = 5, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteOption#ADAPTER", label = WireField.Label.REPEATED)
        public List<VoteOption> options_array;

        /**
         * Copies the scalar slots by reference and freezes the options list.
         */
        public VoteStartBroadcast(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            this.teacher_id = builder.teacher_id;
            this.type = builder.type;
            this.vote_description = builder.vote_description;
            // immutableCopyOf makes later builder edits invisible here and guarantees a non-null
            // list.
            this.options_array = Internal.immutableCopyOf("options_array", builder.options_array);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            builder.teacher_id = teacher_id;
            builder.type = type;
            builder.vote_description = vote_description;
            // Returns a mutable copy so redact can replace options in place.
            builder.options_array = Internal.copyOf("options_array", options_array);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes, the four scalars and the option lists, compared in order,
         * all match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteStartBroadcast)) return false;
            VoteStartBroadcast o = (VoteStartBroadcast) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && Internal.equals(teacher_id, o.teacher_id)
                    && Internal.equals(type, o.type)
                    && Internal.equals(vote_description, o.vote_description)
                    && options_array.equals(o.options_array);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
                result = result * 37 + (type != null ? type.hashCode() : 0);
                result = result * 37 + (vote_description != null ? vote_description.hashCode() : 0);
                // The list hash is always included, and it is 1 when the list is empty.
                result = result * 37 + options_array.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
            if (type != null) builder.append(", type=").append(type);
            if (vote_description != null) builder.append(", vote_description=").append(vote_description);
            // The option list appears only when it is non-empty.
            if (!options_array.isEmpty()) builder.append(", options_array=").append(options_array);
            return builder.replace(0, 2, "VoteStartBroadcast{").append('}').toString();
        }

        /**
         * The options list starts empty and mutable; the scalars start null.
         */
        public static final class Builder extends Message.Builder<VoteStartBroadcast, Builder> {
            public String question_id;
            public String teacher_id;
            public Integer type;
            public String vote_description;
            public List<VoteOption> options_array;

            /**
             * The empty list lets decode append options directly.
             */
            public Builder() {
                options_array = Internal.newMutableList();
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder teacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
                return this;
            }

            /**
             * Any Integer is accepted; nothing checks it against VoteType.
             */
            public Builder type(Integer type) {
                this.type = type;
                return this;
            }

            public Builder vote_description(String vote_description) {
                this.vote_description = vote_description;
                return this;
            }

            /**
             * Rejects a null option; the list itself is stored uncopied until build.
             */
            public Builder options_array(List<VoteOption> options_array) {
                Internal.checkElementsNotNull(options_array);
                this.options_array = options_array;
                return this;
            }

            @Override
            public VoteStartBroadcast build() {
                return new VoteStartBroadcast(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited by the outer adapter under tag 19 or tag 23.
         */
        private static final class ProtoAdapter_VoteStartBroadcast extends ProtoAdapter<VoteStartBroadcast> {
            ProtoAdapter_VoteStartBroadcast() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteStartBroadcast.class);
            }

            /**
             * For question_id "q1" and type 2 with no options, the size is 6: key 10, a length
             * byte and 2 text bytes, then key 24 and one value byte.
             */
            @Override
            public int encodedSize(VoteStartBroadcast value) {
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
                        + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type) : 0)
                        + (value.vote_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vote_description) : 0)
                        + VoteOption.ADAPTER.asRepeated().encodedSizeWithTag(5, value.options_array)
                        + value.unknownFields().size();
            }

            /**
             * Writes the scalars in tag order, then each option under tag 5, then the unknown
             * bytes.
             */
            @Override
            public void encode(ProtoWriter writer, VoteStartBroadcast value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
                if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
                if (value.vote_description != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vote_description);
                // An empty options list writes nothing.
                VoteOption.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.options_array);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags 1 to 5; tag 5 may repeat, and every other tag is kept raw.
             */
            @Override
            public VoteStartBroadcast decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                        // Stored without validation; a number that VoteType lacks still lands
                        // here.
                        case 3: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
                        case 4: builder.vote_description(ProtoAdapter.STRING.decode(reader)); break;
                        // Each tag-5 entry appends one VoteOption, so wire order becomes list
                        // order.
                        case 5: builder.options_array.add(VoteOption.ADAPTER.decode(reader)); break;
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

            /**
             * Keeps the scalars, redacts each option and clears the unknown bytes.
             */
            @Override
            public VoteStartBroadcast redact(VoteStartBroadcast value) {
                Builder builder = value.newBuilder();
                // Replaces each option in the builder's mutable copy, leaving the original
                // message's list unchanged.
                Internal.redactElements(builder.options_array, VoteOption.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A vote started (newer form).
     */
    public static final class VoteStartNewBroadcast extends Message<VoteStartNewBroadcast, VoteStartNewBroadcast.Builder> {
        /**
         * Codec for the outer body's tag 20.
         */
        public static final ProtoAdapter<VoteStartNewBroadcast> ADAPTER = new ProtoAdapter_VoteStartNewBroadcast();

        private static final long serialVersionUID = 0L;

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String teacher_id;

        /**
         * Typed as the VoteType enum; an unmapped number leaves this null and parks the number in
         * unknown bytes.
         */
        @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteType#ADAPTER")
        public VoteType type;

        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String vote_description;

        @WireField(tag = 5, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteOption#ADAPTER", label = WireField.Label.REPEATED)
        public List<VoteOption> options_array;

        /**
         * Copies the scalars and freezes the options list, as VoteStartBroadcast does.
         */
        public VoteStartNewBroadcast(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            this.teacher_id = builder.teacher_id;
            this.type = builder.type;
            this.vote_description = builder.vote_description;
            this.options_array = Internal.immutableCopyOf("options_array", builder.options_array);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            builder.teacher_id = teacher_id;
            builder.type = type;
            builder.vote_description = vote_description;
            builder.options_array = Internal.copyOf("options_array", options_array);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Compares the unknown bytes, then the four scalars and the ordered option list.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteStartNewBroadcast)) return false;
            VoteStartNewBroadcast o = (VoteStartNewBroadcast) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && Internal.equals(teacher_id, o.teacher_id)
                    && Internal.equals(type, o.type)
                    && Internal.equals(vote_description, o.vote_description)
                    && options_array.equals(o.options_array);
        }

        /**
         * type contributes Enum.hashCode, which is identity-based, so the cached hash can vary
         * between runs while equality does not.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
                // A null type adds 0 at this step.
                result = result * 37 + (type != null ? type.hashCode() : 0);
                result = result * 37 + (vote_description != null ? vote_description.hashCode() : 0);
                result = result * 37 + options_array.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints type by its constant name rather than its number.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
            // An unmapped type is null after decode, so it is missing from the text even though
            // its number sits in the unknown bytes.
            if (type != null) builder.append(", type=").append(type);
            if (vote_description != null) builder.append(", vote_description=").append(vote_description);
            if (!options_array.isEmpty()) builder.append(", options_array=").append(options_array);
            return builder.replace(0, 2, "VoteStartNewBroadcast{").append('}').toString();
        }

        /**
         * The options list starts empty and mutable.
         */
        public static final class Builder extends Message.Builder<VoteStartNewBroadcast, Builder> {
            public String question_id;
            public String teacher_id;
            public VoteType type;
            public String vote_description;
            public List<VoteOption> options_array;

            public Builder() {
                options_array = Internal.newMutableList();
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder teacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
                return this;
            }

            /**
             * Only a VoteType constant or null can be stored; a raw number cannot be set through
             * the builder.
             */
            public Builder type(VoteType type) {
                this.type = type;
                return this;
            }

            public Builder vote_description(String vote_description) {
                this.vote_description = vote_description;
                return this;
            }

            public Builder options_array(List<VoteOption> options_array) {
                Internal.checkElementsNotNull(options_array);
                this.options_array = options_array;
                return this;
            }

            @Override
            public VoteStartNewBroadcast build() {
                return new VoteStartNewBroadcast(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer key for tag 20, which takes two bytes.
         */
        private static final class ProtoAdapter_VoteStartNewBroadcast extends ProtoAdapter<VoteStartNewBroadcast> {
            ProtoAdapter_VoteStartNewBroadcast() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteStartNewBroadcast.class);
            }

            /**
             * Sized through VoteType's adapter for tag 3, which writes the constant's number as a
             * varint.
             */
            @Override
            public int encodedSize(VoteStartNewBroadcast value) {
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
                        + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
                        + (value.vote_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vote_description) : 0)
                        + VoteOption.ADAPTER.asRepeated().encodedSizeWithTag(5, value.options_array)
                        + value.unknownFields().size();
            }

            /**
             * Writes the fields in tag order, then the parked unknown bytes, which may include an
             * unmapped tag-3 number.
             */
            @Override
            public void encode(ProtoWriter writer, VoteStartNewBroadcast value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
                if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 3, value.type);
                if (value.vote_description != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vote_description);
                VoteOption.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.options_array);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Guards tag 3 against unmapped enum numbers and appends repeated tag-5 entries.
             */
            @Override
            public VoteStartNewBroadcast decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                        // A tag-3 number without a VoteType constant triggers the catch block.
                        case 3: {
                            try {
                                builder.type(VoteType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // The number is re-added under tag 3 as a varint, so re-encoding
                                // preserves it while type stays null.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 4: builder.vote_description(ProtoAdapter.STRING.decode(reader)); break;
                        // Each tag-5 entry adds one VoteOption in order.
                        case 5: builder.options_array.add(VoteOption.ADAPTER.decode(reader)); break;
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

            /**
             * Redaction keeps the known slots and redacts each option.
             */
            @Override
            public VoteStartNewBroadcast redact(VoteStartNewBroadcast value) {
                Builder builder = value.newBuilder();
                // Clearing the unknown bytes also drops any parked tag-3 number, so a redacted
                // copy loses an unmapped type for good.
                Internal.redactElements(builder.options_array, VoteOption.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Answer to a vote submission, with the rewards it earned.
     */
    public static final class VoteSubmitRes extends Message<VoteSubmitRes, VoteSubmitRes.Builder> {
        /**
         * Codec for the outer body's tag 21.
         */
        public static final ProtoAdapter<VoteSubmitRes> ADAPTER = new ProtoAdapter_VoteSubmitRes();

        private static final long serialVersionUID = 0L;

        /**
         * Tag 1 is the VoteType enum; an unmapped number is parked in unknown bytes and this stays
         * null.
         */
        @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteType#ADAPTER")
        public VoteType type;

        /**
         * UINT32 in an Integer; null when absent and distinct from 0.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer reward_count;

        /**
         * UINT32 in an Integer, with the same three possibilities as reward_count: absent, zero or
         * a positive count.
         */
        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer pet_reward_count;

        /**
         * Stores the three slots as given.
         */
        public VoteSubmitRes(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.type = builder.type;
            this.reward_count = builder.reward_count;
            this.pet_reward_count = builder.pet_reward_count;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.type = type;
            builder.reward_count = reward_count;
            builder.pet_reward_count = pet_reward_count;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes, type and both counts match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteSubmitRes)) return false;
            VoteSubmitRes o = (VoteSubmitRes) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(type, o.type)
                    && Internal.equals(reward_count, o.reward_count)
                    && Internal.equals(pet_reward_count, o.pet_reward_count);
        }

        /**
         * Cached; type contributes an identity-based enum hash.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (type != null ? type.hashCode() : 0);
                result = result * 37 + (reward_count != null ? reward_count.hashCode() : 0);
                result = result * 37 + (pet_reward_count != null ? pet_reward_count.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * For type null, reward_count 2 and pet_reward_count 0, the result is
         * "VoteSubmitRes{reward_count=2, pet_reward_count=0}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (type != null) builder.append(", type=").append(type);
            if (reward_count != null) builder.append(", reward_count=").append(reward_count);
            if (pet_reward_count != null) builder.append(", pet_reward_count=").append(pet_reward_count);
            return builder.replace(0, 2, "VoteSubmitRes{").append('}').toString();
        }

        /**
         * All slots start null, and a 0 must be set explicitly to be written.
         */
        public static final class Builder extends Message.Builder<VoteSubmitRes, Builder> {
            public VoteType type;
            public Integer reward_count;
            public Integer pet_reward_count;

            public Builder() {
            }

            public Builder type(VoteType type) {
                this.type = type;
                return this;
            }

            public Builder reward_count(Integer reward_count) {
                this.reward_count = reward_count;
                return this;
            }

            public Builder pet_reward_count(Integer pet_reward_count) {
                this.pet_reward_count = pet_reward_count;
                return this;
            }

            @Override
            public VoteSubmitRes build() {
                return new VoteSubmitRes(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer tag 21.
         */
        private static final class ProtoAdapter_VoteSubmitRes extends ProtoAdapter<VoteSubmitRes> {
            ProtoAdapter_VoteSubmitRes() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteSubmitRes.class);
            }

            /**
             * For reward_count 2 and pet_reward_count 0 with no type, the size is 4: key 16 with
             * one byte, then key 24 with one byte.
             */
            @Override
            public int encodedSize(VoteSubmitRes value) {
                return (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                        + (value.reward_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.reward_count) : 0)
                        + (value.pet_reward_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.pet_reward_count) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes any present slot, including a zero count.
             */
            @Override
            public void encode(ProtoWriter writer, VoteSubmitRes value) throws IOException {
                if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 1, value.type);
                if (value.reward_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.reward_count);
                if (value.pet_reward_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.pet_reward_count);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Guards the enum at tag 1 and reads the two counts directly.
             */
            @Override
            public VoteSubmitRes decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Tag 1 comes first here, unlike the vote start messages where type sits
                        // at tag 3.
                        case 1: {
                            try {
                                builder.type(VoteType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // Keeps an unmapped number under tag 1 as an unknown varint.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        // A repeated tag overwrites the earlier value, so the last count sent
                        // wins.
                        case 2: builder.reward_count(ProtoAdapter.UINT32.decode(reader)); break;
                        case 3: builder.pet_reward_count(ProtoAdapter.UINT32.decode(reader)); break;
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

            /**
             * There are no nested messages; redaction only drops the unknown bytes, including any
             * parked type number.
             */
            @Override
            public VoteSubmitRes redact(VoteSubmitRes value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A vote ended, with the fastest right answers.
     */
    public static final class VoteStopBroadcast extends Message<VoteStopBroadcast, VoteStopBroadcast.Builder> {
        /**
         * Codec for the outer body's tag 22.
         */
        public static final ProtoAdapter<VoteStopBroadcast> ADAPTER = new ProtoAdapter_VoteStopBroadcast();

        private static final long serialVersionUID = 0L;

        /**
         * Null when the tag is absent; nothing links it to a question_id seen in another message.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        /**
         * Enum at tag 2 here, versus tag 3 in the start messages; it has the same unknown-bytes
         * fallback.
         */
        @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteType#ADAPTER")
        public VoteType type;

        /**
         * A repeated VoteUserRank in arrival order; empty when no ranks are sent.
         */
        @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$VoteUserRank#ADAPTER", label = WireField.Label.REPEATED)
        public List<VoteUserRank> rank_list;

        /**
         * Copies question_id and type and freezes rank_list.
         */
        public VoteStopBroadcast(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            this.type = builder.type;
            this.rank_list = Internal.immutableCopyOf("rank_list", builder.rank_list);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            builder.type = type;
            builder.rank_list = Internal.copyOf("rank_list", rank_list);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Ranks compare in order, so the same students in a different order make two messages
         * unequal.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteStopBroadcast)) return false;
            VoteStopBroadcast o = (VoteStopBroadcast) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && Internal.equals(type, o.type)
                    && rank_list.equals(o.rank_list);
        }

        /**
         * Cached; the list contributes 1 when empty.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                result = result * 37 + (type != null ? type.hashCode() : 0);
                result = result * 37 + rank_list.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        /**
         * The rank list is printed only when non-empty.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            if (type != null) builder.append(", type=").append(type);
            if (!rank_list.isEmpty()) builder.append(", rank_list=").append(rank_list);
            return builder.replace(0, 2, "VoteStopBroadcast{").append('}').toString();
        }

        /**
         * The rank list starts empty and mutable.
         */
        public static final class Builder extends Message.Builder<VoteStopBroadcast, Builder> {
            public String question_id;
            public VoteType type;
            public List<VoteUserRank> rank_list;

            public Builder() {
                rank_list = Internal.newMutableList();
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder type(VoteType type) {
                this.type = type;
                return this;
            }

            /**
             * Rejects null entries; the list is stored as given until build copies it.
             */
            public Builder rank_list(List<VoteUserRank> rank_list) {
                Internal.checkElementsNotNull(rank_list);
                this.rank_list = rank_list;
                return this;
            }

            @Override
            public VoteStopBroadcast build() {
                return new VoteStopBroadcast(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer tag 22.
         */
        private static final class ProtoAdapter_VoteStopBroadcast extends ProtoAdapter<VoteStopBroadcast> {
            ProtoAdapter_VoteStopBroadcast() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteStopBroadcast.class);
            }

            /**
             * One rank with nickname "ab" adds 6 bytes: key 26, a length byte, and the 4-byte rank
             * body made of key 18, a length byte and two bytes of text.
             */
            @Override
            public int encodedSize(VoteStopBroadcast value) {
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
                        + VoteUserRank.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rank_list)
                        + value.unknownFields().size();
            }

            /**
             * Writes question_id, type, each rank under tag 3, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, VoteStopBroadcast value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 2, value.type);
                // An empty rank list writes nothing.
                VoteUserRank.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rank_list);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Guards tag 2 and appends each tag-3 rank.
             */
            @Override
            public VoteStopBroadcast decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        // An unmapped type number is kept under tag 2 as an unknown varint.
                        case 2: {
                            try {
                                builder.type(VoteType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        // Ranks keep the order in which they arrive on the wire.
                        case 3: builder.rank_list.add(VoteUserRank.ADAPTER.decode(reader)); break;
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

            /**
             * Keeps the known slots and redacts each rank.
             */
            @Override
            public VoteStopBroadcast redact(VoteStopBroadcast value) {
                Builder builder = value.newBuilder();
                // Replaces each rank inside the builder's mutable copy.
                Internal.redactElements(builder.rank_list, VoteUserRank.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A student among the fastest right answers.
     */
    public static final class VoteUserRank extends Message<VoteUserRank, VoteUserRank.Builder> {
        /**
         * Codec for each element of VoteStopBroadcast.rank_list.
         */
        public static final ProtoAdapter<VoteUserRank> ADAPTER = new ProtoAdapter_VoteUserRank();

        private static final long serialVersionUID = 0L;

        /**
         * Two plain strings; null when absent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String avatar_url;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String nickname;

        /**
         * Stores both strings as given.
         */
        public VoteUserRank(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.avatar_url = builder.avatar_url;
            this.nickname = builder.nickname;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.avatar_url = avatar_url;
            builder.nickname = nickname;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes and both strings match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteUserRank)) return false;
            VoteUserRank o = (VoteUserRank) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(avatar_url, o.avatar_url)
                    && Internal.equals(nickname, o.nickname);
        }

        /**
         * Cached as (u * 37 + avatar hash) * 37 + nickname hash, using 0 for a null string.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
                result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints the avatar link and nickname in clear; with only nickname "ab" the result is
         * "VoteUserRank{nickname=ab}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
            if (nickname != null) builder.append(", nickname=").append(nickname);
            return builder.replace(0, 2, "VoteUserRank{").append('}').toString();
        }

        /**
         * Both slots start null.
         */
        public static final class Builder extends Message.Builder<VoteUserRank, Builder> {
            public String avatar_url;
            public String nickname;

            public Builder() {
            }

            public Builder avatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
                return this;
            }

            public Builder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            @Override
            public VoteUserRank build() {
                return new VoteUserRank(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited once per element under tag 3.
         */
        private static final class ProtoAdapter_VoteUserRank extends ProtoAdapter<VoteUserRank> {
            ProtoAdapter_VoteUserRank() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteUserRank.class);
            }

            /**
             * Sizes by UTF-8 bytes; nickname "ab" alone gives 4.
             */
            @Override
            public int encodedSize(VoteUserRank value) {
                return (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.avatar_url) : 0)
                        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes avatar_url, then nickname, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, VoteUserRank value) throws IOException {
                if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.avatar_url);
                if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags 1 and 2 and keeps all others raw.
             */
            @Override
            public VoteUserRank decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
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

            /**
             * Keeps both strings and drops only the unknown bytes.
             */
            @Override
            public VoteUserRank redact(VoteUserRank value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The vote rank: the student's own score and the ranked list.
     */
    public static final class VoteRank extends Message<VoteRank, VoteRank.Builder> {
        /**
         * Codec for the outer body's tag 24.
         */
        public static final ProtoAdapter<VoteRank> ADAPTER = new ProtoAdapter_VoteRank();

        private static final long serialVersionUID = 0L;

        /**
         * An optional nested message; null when absent, in which case redact skips it.
         */
        @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$SelfScore#ADAPTER")
        public SelfScore self_score;

        /**
         * A repeated UserRank in wire order; empty rather than null when none are sent.
         */
        @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage$UserRank#ADAPTER", label = WireField.Label.REPEATED)
        public List<UserRank> user_list;

        /**
         * Stores self_score by reference and freezes user_list.
         */
        public VoteRank(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.self_score = builder.self_score;
            this.user_list = Internal.immutableCopyOf("user_list", builder.user_list);
        }

        /**
         * Returns a mutable list copy so redact can replace rows in place.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.self_score = self_score;
            builder.user_list = Internal.copyOf("user_list", user_list);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes, self_score and the ordered rows all match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VoteRank)) return false;
            VoteRank o = (VoteRank) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(self_score, o.self_score)
                    && user_list.equals(o.user_list);
        }

        /**
         * Cached; the empty list contributes 1.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (self_score != null ? self_score.hashCode() : 0);
                // The list hash depends on row order, matching equals.
                result = result * 37 + user_list.hashCode();
                super.hashCode = result;
            }
            return result;
        }

        /**
         * self_score prints whenever it is set, and the list only when non-empty.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (self_score != null) builder.append(", self_score=").append(self_score);
            if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
            return builder.replace(0, 2, "VoteRank{").append('}').toString();
        }

        /**
         * Both slots start empty: self_score null and user_list an empty mutable list.
         */
        public static final class Builder extends Message.Builder<VoteRank, Builder> {
            public SelfScore self_score;
            public List<UserRank> user_list;

            public Builder() {
                user_list = Internal.newMutableList();
            }

            public Builder self_score(SelfScore self_score) {
                this.self_score = self_score;
                return this;
            }

            /**
             * Rejects null rows; the given list is kept uncopied until build.
             */
            public Builder user_list(List<UserRank> user_list) {
                Internal.checkElementsNotNull(user_list);
                this.user_list = user_list;
                return this;
            }

            @Override
            public VoteRank build() {
                return new VoteRank(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer tag 24.
         */
        private static final class ProtoAdapter_VoteRank extends ProtoAdapter<VoteRank> {
            ProtoAdapter_VoteRank() {
                super(FieldEncoding.LENGTH_DELIMITED, VoteRank.class);
            }

            /**
             * Adds self_score's keyed size, then one key, length prefix and body per row.
             */
            @Override
            public int encodedSize(VoteRank value) {
                return (value.self_score != null ? SelfScore.ADAPTER.encodedSizeWithTag(1, value.self_score) : 0)
                        + UserRank.ADAPTER.asRepeated().encodedSizeWithTag(2, value.user_list)
                        + value.unknownFields().size();
            }

            /**
             * Writes self_score under tag 1, the rows under tag 2, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, VoteRank value) throws IOException {
                if (value.self_score != null) SelfScore.ADAPTER.encodeWithTag(writer, 1, value.self_score);
                UserRank.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.user_list);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads one optional self_score and any number of rows.
             */
            @Override
            public VoteRank decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // A second tag-1 entry replaces the first rather than merging with it.
                        case 1: builder.self_score(SelfScore.ADAPTER.decode(reader)); break;
                        // Each tag-2 entry appends one row, keeping wire order.
                        case 2: builder.user_list.add(UserRank.ADAPTER.decode(reader)); break;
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

            /**
             * Redacts the nested score and every row, then clears the unknown bytes.
             */
            @Override
            public VoteRank redact(VoteRank value) {
                Builder builder = value.newBuilder();
                // Skipped when self_score is null, since there is nothing to redact.
                if (builder.self_score != null) builder.self_score = SelfScore.ADAPTER.redact(builder.self_score);
                // Works on the builder's mutable copy, so the original rows are left untouched.
                Internal.redactElements(builder.user_list, UserRank.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The student's own vote score.
     */
    public static final class SelfScore extends Message<SelfScore, SelfScore.Builder> {
        /**
         * Codec for VoteRank's tag 1.
         */
        public static final ProtoAdapter<SelfScore> ADAPTER = new ProtoAdapter_SelfScore();

        private static final long serialVersionUID = 0L;

        /**
         * Three plain strings at tags 1 to 3; null when absent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String user_id;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String nickname;

        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String avatar_url;

        /**
         * UINT32 at tag 4 in an Integer, whereas UserRank keeps its count at tag 5; the two
         * layouts are not interchangeable.
         */
        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer count;

        /**
         * Stores the four slots as given.
         */
        public SelfScore(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.user_id = builder.user_id;
            this.nickname = builder.nickname;
            this.avatar_url = builder.avatar_url;
            this.count = builder.count;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.user_id = user_id;
            builder.nickname = nickname;
            builder.avatar_url = avatar_url;
            builder.count = count;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes and all four slots match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof SelfScore)) return false;
            SelfScore o = (SelfScore) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(user_id, o.user_id)
                    && Internal.equals(nickname, o.nickname)
                    && Internal.equals(avatar_url, o.avatar_url)
                    && Internal.equals(count, o.count);
        }

        /**
         * Cached, folding in four slots with the multiplier 37.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
                result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
                result = result * 37 + (count != null ? count.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * For count 150 alone the result is "SelfScore{count=150}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (user_id != null) builder.append(", user_id=").append(user_id);
            if (nickname != null) builder.append(", nickname=").append(nickname);
            if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
            if (count != null) builder.append(", count=").append(count);
            return builder.replace(0, 2, "SelfScore{").append('}').toString();
        }

        /**
         * Every slot starts null; the count setter accepts negatives.
         */
        public static final class Builder extends Message.Builder<SelfScore, Builder> {
            public String user_id;
            public String nickname;
            public String avatar_url;
            public Integer count;

            public Builder() {
            }

            public Builder user_id(String user_id) {
                this.user_id = user_id;
                return this;
            }

            public Builder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            public Builder avatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
                return this;
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            @Override
            public SelfScore build() {
                return new SelfScore(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under VoteRank's tag 1.
         */
        private static final class ProtoAdapter_SelfScore extends ProtoAdapter<SelfScore> {
            ProtoAdapter_SelfScore() {
                super(FieldEncoding.LENGTH_DELIMITED, SelfScore.class);
            }

            /**
             * count 150 alone sizes to 3: key 32, then the varint 0x96 0x01.
             */
            @Override
            public int encodedSize(SelfScore value) {
                return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                        + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                        + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.count) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes the slots in tag order, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, SelfScore value) throws IOException {
                if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
                if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
                if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
                if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.count);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags 1 to 4 and keeps all others raw.
             */
            @Override
            public SelfScore decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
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

            /**
             * Has no nested messages; only the unknown bytes are dropped.
             */
            @Override
            public SelfScore redact(SelfScore value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * One row of the vote rank.
     */
    public static final class UserRank extends Message<UserRank, UserRank.Builder> {
        /**
         * Codec for each row of VoteRank.user_list.
         */
        public static final ProtoAdapter<UserRank> ADAPTER = new ProtoAdapter_UserRank();

        private static final long serialVersionUID = 0L;

        /**
         * Tags 1 to 4 are strings; null when absent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String user_id;

        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String nickname;

        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String avatar_url;

        /**
         * Tag 4 exists here but has no counterpart in SelfScore.
         */
        @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String adornment_url;

        /**
         * UINT32 at tag 5, written under key 40 = 5 << 3.
         */
        @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public Integer count;

        /**
         * Stores the five slots as given.
         */
        public UserRank(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.user_id = builder.user_id;
            this.nickname = builder.nickname;
            this.avatar_url = builder.avatar_url;
            this.adornment_url = builder.adornment_url;
            this.count = builder.count;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.user_id = user_id;
            builder.nickname = nickname;
            builder.avatar_url = avatar_url;
            builder.adornment_url = adornment_url;
            builder.count = count;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes and all five slots match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof UserRank)) return false;
            UserRank o = (UserRank) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(user_id, o.user_id)
                    && Internal.equals(nickname, o.nickname)
                    && Internal.equals(avatar_url, o.avatar_url)
                    && Internal.equals(adornment_url, o.adornment_url)
                    && Internal.equals(count, o.count);
        }

        /**
         * Cached, folding in five slots with the multiplier 37.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
                result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
                result = result * 37 + (adornment_url != null ? adornment_url.hashCode() : 0);
                result = result * 37 + (count != null ? count.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints every non-null slot, links and nickname included.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (user_id != null) builder.append(", user_id=").append(user_id);
            if (nickname != null) builder.append(", nickname=").append(nickname);
            if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
            if (adornment_url != null) builder.append(", adornment_url=").append(adornment_url);
            if (count != null) builder.append(", count=").append(count);
            return builder.replace(0, 2, "UserRank{").append('}').toString();
        }

        /**
         * Every slot starts null.
         */
        public static final class Builder extends Message.Builder<UserRank, Builder> {
            public String user_id;
            public String nickname;
            public String avatar_url;
            public String adornment_url;
            public Integer count;

            public Builder() {
            }

            public Builder user_id(String user_id) {
                this.user_id = user_id;
                return this;
            }

            public Builder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            public Builder avatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
                return this;
            }

            public Builder adornment_url(String adornment_url) {
                this.adornment_url = adornment_url;
                return this;
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            @Override
            public UserRank build() {
                return new UserRank(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited once per row under VoteRank's tag 2.
         */
        private static final class ProtoAdapter_UserRank extends ProtoAdapter<UserRank> {
            ProtoAdapter_UserRank() {
                super(FieldEncoding.LENGTH_DELIMITED, UserRank.class);
            }

            /**
             * count 150 alone sizes to 3: key 40, then 0x96 0x01.
             */
            @Override
            public int encodedSize(UserRank value) {
                return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                        + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                        + (value.adornment_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.adornment_url) : 0)
                        + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.count) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes the slots in tag order, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, UserRank value) throws IOException {
                if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
                if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
                if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
                if (value.adornment_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.adornment_url);
                if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.count);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags 1 to 5 and keeps all others raw.
             */
            @Override
            public UserRank decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.adornment_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 5: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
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

            /**
             * Has no nested messages; only the unknown bytes are dropped.
             */
            @Override
            public UserRank redact(UserRank value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A read-aloud question started; also sent peer-to-peer for one still open on join.
     */
    public static final class ReadSentenceStartBroadcast extends Message<ReadSentenceStartBroadcast, ReadSentenceStartBroadcast.Builder> {
        /**
         * Codec shared by the outer body's tags 25 and 26.
         */
        public static final ProtoAdapter<ReadSentenceStartBroadcast> ADAPTER = new ProtoAdapter_ReadSentenceStartBroadcast();

        private static final long serialVersionUID = 0L;

        /**
         * Null when absent; nothing here links it to other messages carrying a question_id.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String question_id;

        /**
         * The sentence as a UTF-8 string; its size on the wire counts bytes, not characters.
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String text;

        /**
         * UINT64 in a Long; for example, 60000 is written as a three-byte varint after key 24.
         */
        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long max_record_time;

        /**
         * Stores the three slots as given.
         */
        public ReadSentenceStartBroadcast(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.question_id = builder.question_id;
            this.text = builder.text;
            this.max_record_time = builder.max_record_time;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.question_id = question_id;
            builder.text = text;
            builder.max_record_time = max_record_time;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equal when the unknown bytes and all three slots match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReadSentenceStartBroadcast)) return false;
            ReadSentenceStartBroadcast o = (ReadSentenceStartBroadcast) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(question_id, o.question_id)
                    && Internal.equals(text, o.text)
                    && Internal.equals(max_record_time, o.max_record_time);
        }

        /**
         * Cached; Long.hashCode folds the 64-bit value into 32 bits.
         */
        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (max_record_time != null ? max_record_time.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        /**
         * Prints the sentence text in full.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (question_id != null) builder.append(", question_id=").append(question_id);
            if (text != null) builder.append(", text=").append(text);
            if (max_record_time != null) builder.append(", max_record_time=").append(max_record_time);
            return builder.replace(0, 2, "ReadSentenceStartBroadcast{").append('}').toString();
        }

        /**
         * All three slots start null.
         */
        public static final class Builder extends Message.Builder<ReadSentenceStartBroadcast, Builder> {
            public String question_id;
            public String text;
            public Long max_record_time;

            public Builder() {
            }

            public Builder question_id(String question_id) {
                this.question_id = question_id;
                return this;
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            /**
             * Accepts any Long; a negative one goes out as a ten-byte varint.
             */
            public Builder max_record_time(Long max_record_time) {
                this.max_record_time = max_record_time;
                return this;
            }

            @Override
            public ReadSentenceStartBroadcast build() {
                return new ReadSentenceStartBroadcast(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer tag 25 or tag 26.
         */
        private static final class ProtoAdapter_ReadSentenceStartBroadcast extends ProtoAdapter<ReadSentenceStartBroadcast> {
            ProtoAdapter_ReadSentenceStartBroadcast() {
                super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceStartBroadcast.class);
            }

            /**
             * max_record_time 60000 alone sizes to 4: key 24 plus a three-byte varint.
             */
            @Override
            public int encodedSize(ReadSentenceStartBroadcast value) {
                return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
                        + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
                        + (value.max_record_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.max_record_time) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes the slots in tag order, then the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, ReadSentenceStartBroadcast value) throws IOException {
                if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
                if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
                if (value.max_record_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.max_record_time);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags 1 to 3 and keeps all others raw.
             */
            @Override
            public ReadSentenceStartBroadcast decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.max_record_time(ProtoAdapter.UINT64.decode(reader)); break;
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

            /**
             * Keeps all three slots and drops only the unknown bytes.
             */
            @Override
            public ReadSentenceStartBroadcast redact(ReadSentenceStartBroadcast value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Answer to a read-aloud submission.
     */
    public static final class ReadSentenceSubmitRes extends Message<ReadSentenceSubmitRes, ReadSentenceSubmitRes.Builder> {
        /**
         * Codec for the outer body's tag 27.
         */
        public static final ProtoAdapter<ReadSentenceSubmitRes> ADAPTER = new ProtoAdapter_ReadSentenceSubmitRes();

        private static final long serialVersionUID = 0L;

        /**
         * The only content is whatever unknown bytes decode kept.
         */
        public ReadSentenceSubmitRes(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        /**
         * The copy carries only the unknown bytes.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equality rests entirely on the unknown bytes.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReadSentenceSubmitRes)) return false;
            // Two instances decoded from empty bodies are equal; any extra tag on either side
            // makes them unequal.
            return unknownFields().equals(((ReadSentenceSubmitRes) other).unknownFields());
        }

        /**
         * Returns the unknown-bytes hash directly, without caching, since there is nothing else to
         * combine.
         */
        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The buffer is empty, so replace inserts the prefix at position 0 and the result is
            // always "ReadSentenceSubmitRes{}", whatever unknown bytes are held.
            return builder.replace(0, 2, "ReadSentenceSubmitRes{").append('}').toString();
        }

        /**
         * Has no slots; only the inherited unknown-bytes buffer.
         */
        public static final class Builder extends Message.Builder<ReadSentenceSubmitRes, Builder> {
            public Builder() {
            }

            @Override
            public ReadSentenceSubmitRes build() {
                return new ReadSentenceSubmitRes(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer tag 27, normally with a length of 0.
         */
        private static final class ProtoAdapter_ReadSentenceSubmitRes extends ProtoAdapter<ReadSentenceSubmitRes> {
            ProtoAdapter_ReadSentenceSubmitRes() {
                super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceSubmitRes.class);
            }

            /**
             * The body size is just the kept unknown bytes, 0 for an empty instance.
             */
            @Override
            public int encodedSize(ReadSentenceSubmitRes value) {
                return value.unknownFields().size();
            }

            /**
             * Writes only the kept unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, ReadSentenceSubmitRes value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Consumes the body and keeps every field it finds as unknown bytes.
             */
            @Override
            public ReadSentenceSubmitRes decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // The only branch, so every tag in the body is read raw and preserved.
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

            /**
             * Clearing the unknown bytes always yields an empty instance.
             */
            @Override
            public ReadSentenceSubmitRes redact(ReadSentenceSubmitRes value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A read-aloud question ended.
     */
    public static final class ReadSentenceStopBroadcast extends Message<ReadSentenceStopBroadcast, ReadSentenceStopBroadcast.Builder> {
        /**
         * Codec for the outer body's tag 28.
         */
        public static final ProtoAdapter<ReadSentenceStopBroadcast> ADAPTER = new ProtoAdapter_ReadSentenceStopBroadcast();

        private static final long serialVersionUID = 0L;

        /**
         * Like ReadSentenceSubmitRes, the only possible content is kept unknown bytes.
         */
        public ReadSentenceStopBroadcast(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Equality rests only on the unknown bytes.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ReadSentenceStopBroadcast)) return false;
            return unknownFields().equals(((ReadSentenceStopBroadcast) other).unknownFields());
        }

        /**
         * Not cached; this is the unknown-bytes hash itself.
         */
        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        /**
         * Always prints "ReadSentenceStopBroadcast{}", because the buffer holds nothing before
         * replace runs.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            return builder.replace(0, 2, "ReadSentenceStopBroadcast{").append('}').toString();
        }

        /**
         * A builder with no slots.
         */
        public static final class Builder extends Message.Builder<ReadSentenceStopBroadcast, Builder> {
            public Builder() {
            }

            @Override
            public ReadSentenceStopBroadcast build() {
                return new ReadSentenceStopBroadcast(this, super.buildUnknownFields());
            }
        }

        /**
         * Written length-delimited under the outer tag 28.
         */
        private static final class ProtoAdapter_ReadSentenceStopBroadcast extends ProtoAdapter<ReadSentenceStopBroadcast> {
            ProtoAdapter_ReadSentenceStopBroadcast() {
                super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceStopBroadcast.class);
            }

            /**
             * The body size is only the kept unknown bytes.
             */
            @Override
            public int encodedSize(ReadSentenceStopBroadcast value) {
                return value.unknownFields().size();
            }

            /**
             * Writes nothing but the kept unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, ReadSentenceStopBroadcast value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Every tag in the body becomes unknown bytes.
             */
            @Override
            public ReadSentenceStopBroadcast decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Reads each field raw so the reader reaches the end of the body.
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

            /**
             * Always returns an empty instance.
             */
            @Override
            public ReadSentenceStopBroadcast redact(ReadSentenceStopBroadcast value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The top-level codec; ResponseMessage.ADAPTER is the single instance of it.
     */
    private static final class ProtoAdapter_ResponseMessage extends ProtoAdapter<ResponseMessage> {
        /**
         * Length-delimited, so if this body is nested in another message it carries a length
         * prefix.
         */
        ProtoAdapter_ResponseMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseMessage.class);
        }

        /**
         * Adds the keyed size of every set slot plus the unknown bytes, and must match encode
         * exactly. A body with only chat_res holding chat_id 300 sizes to 5: key 58, a length byte
         * 3, and the 3-byte ChatRes body.
         */
        @Override
        public int encodedSize(ResponseMessage value) {
            // Tags 16 and above add a two-byte key to their slot's size.
            return (value.join_room != null ? JoinRoom.ADAPTER.encodedSizeWithTag(1, value.join_room) : 0)
                    + (value.re_join != null ? ReJoin.ADAPTER.encodedSizeWithTag(2, value.re_join) : 0)
                    + (value.join_room_broadcast != null ? JoinRoomBroadcast.ADAPTER.encodedSizeWithTag(3, value.join_room_broadcast) : 0)
                    + (value.user_list_change != null ? UserListChangeBroadcast.ADAPTER.encodedSizeWithTag(4, value.user_list_change) : 0)
                    + (value.get_live_info != null ? GetLiveInfo.ADAPTER.encodedSizeWithTag(5, value.get_live_info) : 0)
                    + (value.get_user_list != null ? GetLiveInfo.ADAPTER.encodedSizeWithTag(6, value.get_user_list) : 0)
                    + (value.chat_res != null ? ChatRes.ADAPTER.encodedSizeWithTag(7, value.chat_res) : 0)
                    + (value.chat_broadcast != null ? Chat.ADAPTER.encodedSizeWithTag(8, value.chat_broadcast) : 0)
                    + (value.forbid_chat != null ? ForbidChat.ADAPTER.encodedSizeWithTag(9, value.forbid_chat) : 0)
                    + (value.live_status_change != null ? ChangeLiveStatus.ADAPTER.encodedSizeWithTag(10, value.live_status_change) : 0)
                    + (value.chat_control_broadcast != null ? ChatControl.ADAPTER.encodedSizeWithTag(11, value.chat_control_broadcast) : 0)
                    + (value.get_chat_record_res != null ? ChatRecord.ADAPTER.encodedSizeWithTag(12, value.get_chat_record_res) : 0)
                    + (value.get_forbid_list_with_info_res != null ? GetForbidListWithInfoRes.ADAPTER.encodedSizeWithTag(13, value.get_forbid_list_with_info_res) : 0)
                    + (value.get_teacher_online_list_res != null ? GetTeacherOnlineList.ADAPTER.encodedSizeWithTag(14, value.get_teacher_online_list_res) : 0)
                    + (value.get_live_config_res != null ? LiveConfig.ADAPTER.encodedSizeWithTag(15, value.get_live_config_res) : 0)
                    + (value.notice_publish_broadcast != null ? Notice.ADAPTER.encodedSizeWithTag(16, value.notice_publish_broadcast) : 0)
                    + (value.notice_delete_broadcast != null ? Notice.ADAPTER.encodedSizeWithTag(17, value.notice_delete_broadcast) : 0)
                    + (value.notice_query_res != null ? Notice.ADAPTER.encodedSizeWithTag(18, value.notice_query_res) : 0)
                    + (value.vote_start_broadcast != null ? VoteStartBroadcast.ADAPTER.encodedSizeWithTag(19, value.vote_start_broadcast) : 0)
                    + (value.vote_start_new_broadcast != null ? VoteStartNewBroadcast.ADAPTER.encodedSizeWithTag(20, value.vote_start_new_broadcast) : 0)
                    + (value.vote_submit_res != null ? VoteSubmitRes.ADAPTER.encodedSizeWithTag(21, value.vote_submit_res) : 0)
                    + (value.vote_stop_broadcast != null ? VoteStopBroadcast.ADAPTER.encodedSizeWithTag(22, value.vote_stop_broadcast) : 0)
                    + (value.vote_no_finish_p2p != null ? VoteStartBroadcast.ADAPTER.encodedSizeWithTag(23, value.vote_no_finish_p2p) : 0)
                    + (value.vote_rank_group_res != null ? VoteRank.ADAPTER.encodedSizeWithTag(24, value.vote_rank_group_res) : 0)
                    + (value.read_sentence_start_broadcast != null ? ReadSentenceStartBroadcast.ADAPTER.encodedSizeWithTag(25, value.read_sentence_start_broadcast) : 0)
                    + (value.sentence_no_finish_p2p != null ? ReadSentenceStartBroadcast.ADAPTER.encodedSizeWithTag(26, value.sentence_no_finish_p2p) : 0)
                    + (value.read_sentence_submit_res != null ? ReadSentenceSubmitRes.ADAPTER.encodedSizeWithTag(27, value.read_sentence_submit_res) : 0)
                    + (value.read_sentence_stop_broadcast != null ? ReadSentenceStopBroadcast.ADAPTER.encodedSizeWithTag(28, value.read_sentence_stop_broadcast) : 0)
                    + (value.create_tag_res != null ? CreateTagRes.ADAPTER.encodedSizeWithTag(29, value.create_tag_res) : 0)
                    + (value.continue_right_p2p != null ? ContinueRightP2P.ADAPTER.encodedSizeWithTag(30, value.continue_right_p2p) : 0)
                    + (value.user_data_group_info_p2p != null ? UserAndGroupInfo.ADAPTER.encodedSizeWithTag(31, value.user_data_group_info_p2p) : 0)
                    + (value.public_school_request_student_authorization_broadcast != null ? PublicSchoolRequestStudentAuthorizationBroadcast.ADAPTER.encodedSizeWithTag(32, value.public_school_request_student_authorization_broadcast) : 0)
                    + (value.public_school_student_give_authorization_res != null ? PublicSchoolStudentGiveAuthorizationRes.ADAPTER.encodedSizeWithTag(33, value.public_school_student_give_authorization_res) : 0)
                    + (value.public_school_request_connect_student_p2p != null ? PublicSchoolRequestConnectStudentP2P.ADAPTER.encodedSizeWithTag(34, value.public_school_request_connect_student_p2p) : 0)
                    + (value.public_school_disconnect_student_p2p != null ? PublicSchoolDisconnectStudentP2P.ADAPTER.encodedSizeWithTag(35, value.public_school_disconnect_student_p2p) : 0)
                    + (value.public_school_stop_connect_broadcast != null ? PublicSchoolStopConnectBroadcast.ADAPTER.encodedSizeWithTag(36, value.public_school_stop_connect_broadcast) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes every set slot in ascending tag order, however many are set, then the kept
         * unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, ResponseMessage value) throws IOException {
            // Each nested adapter writes its key, then the length from its encodedSize, then its
            // body.
            if (value.join_room != null) JoinRoom.ADAPTER.encodeWithTag(writer, 1, value.join_room);
            if (value.re_join != null) ReJoin.ADAPTER.encodeWithTag(writer, 2, value.re_join);
            if (value.join_room_broadcast != null) JoinRoomBroadcast.ADAPTER.encodeWithTag(writer, 3, value.join_room_broadcast);
            if (value.user_list_change != null) UserListChangeBroadcast.ADAPTER.encodeWithTag(writer, 4, value.user_list_change);
            if (value.get_live_info != null) GetLiveInfo.ADAPTER.encodeWithTag(writer, 5, value.get_live_info);
            if (value.get_user_list != null) GetLiveInfo.ADAPTER.encodeWithTag(writer, 6, value.get_user_list);
            if (value.chat_res != null) ChatRes.ADAPTER.encodeWithTag(writer, 7, value.chat_res);
            if (value.chat_broadcast != null) Chat.ADAPTER.encodeWithTag(writer, 8, value.chat_broadcast);
            if (value.forbid_chat != null) ForbidChat.ADAPTER.encodeWithTag(writer, 9, value.forbid_chat);
            if (value.live_status_change != null) ChangeLiveStatus.ADAPTER.encodeWithTag(writer, 10, value.live_status_change);
            if (value.chat_control_broadcast != null) ChatControl.ADAPTER.encodeWithTag(writer, 11, value.chat_control_broadcast);
            if (value.get_chat_record_res != null) ChatRecord.ADAPTER.encodeWithTag(writer, 12, value.get_chat_record_res);
            if (value.get_forbid_list_with_info_res != null) GetForbidListWithInfoRes.ADAPTER.encodeWithTag(writer, 13, value.get_forbid_list_with_info_res);
            if (value.get_teacher_online_list_res != null) GetTeacherOnlineList.ADAPTER.encodeWithTag(writer, 14, value.get_teacher_online_list_res);
            if (value.get_live_config_res != null) LiveConfig.ADAPTER.encodeWithTag(writer, 15, value.get_live_config_res);
            if (value.notice_publish_broadcast != null) Notice.ADAPTER.encodeWithTag(writer, 16, value.notice_publish_broadcast);
            if (value.notice_delete_broadcast != null) Notice.ADAPTER.encodeWithTag(writer, 17, value.notice_delete_broadcast);
            if (value.notice_query_res != null) Notice.ADAPTER.encodeWithTag(writer, 18, value.notice_query_res);
            if (value.vote_start_broadcast != null) VoteStartBroadcast.ADAPTER.encodeWithTag(writer, 19, value.vote_start_broadcast);
            if (value.vote_start_new_broadcast != null) VoteStartNewBroadcast.ADAPTER.encodeWithTag(writer, 20, value.vote_start_new_broadcast);
            if (value.vote_submit_res != null) VoteSubmitRes.ADAPTER.encodeWithTag(writer, 21, value.vote_submit_res);
            if (value.vote_stop_broadcast != null) VoteStopBroadcast.ADAPTER.encodeWithTag(writer, 22, value.vote_stop_broadcast);
            if (value.vote_no_finish_p2p != null) VoteStartBroadcast.ADAPTER.encodeWithTag(writer, 23, value.vote_no_finish_p2p);
            if (value.vote_rank_group_res != null) VoteRank.ADAPTER.encodeWithTag(writer, 24, value.vote_rank_group_res);
            if (value.read_sentence_start_broadcast != null) ReadSentenceStartBroadcast.ADAPTER.encodeWithTag(writer, 25, value.read_sentence_start_broadcast);
            if (value.sentence_no_finish_p2p != null) ReadSentenceStartBroadcast.ADAPTER.encodeWithTag(writer, 26, value.sentence_no_finish_p2p);
            if (value.read_sentence_submit_res != null) ReadSentenceSubmitRes.ADAPTER.encodeWithTag(writer, 27, value.read_sentence_submit_res);
            if (value.read_sentence_stop_broadcast != null) ReadSentenceStopBroadcast.ADAPTER.encodeWithTag(writer, 28, value.read_sentence_stop_broadcast);
            if (value.create_tag_res != null) CreateTagRes.ADAPTER.encodeWithTag(writer, 29, value.create_tag_res);
            if (value.continue_right_p2p != null) ContinueRightP2P.ADAPTER.encodeWithTag(writer, 30, value.continue_right_p2p);
            if (value.user_data_group_info_p2p != null) UserAndGroupInfo.ADAPTER.encodeWithTag(writer, 31, value.user_data_group_info_p2p);
            if (value.public_school_request_student_authorization_broadcast != null) PublicSchoolRequestStudentAuthorizationBroadcast.ADAPTER.encodeWithTag(writer, 32, value.public_school_request_student_authorization_broadcast);
            if (value.public_school_student_give_authorization_res != null) PublicSchoolStudentGiveAuthorizationRes.ADAPTER.encodeWithTag(writer, 33, value.public_school_student_give_authorization_res);
            if (value.public_school_request_connect_student_p2p != null) PublicSchoolRequestConnectStudentP2P.ADAPTER.encodeWithTag(writer, 34, value.public_school_request_connect_student_p2p);
            if (value.public_school_disconnect_student_p2p != null) PublicSchoolDisconnectStudentP2P.ADAPTER.encodeWithTag(writer, 35, value.public_school_disconnect_student_p2p);
            if (value.public_school_stop_connect_broadcast != null) PublicSchoolStopConnectBroadcast.ADAPTER.encodeWithTag(writer, 36, value.public_school_stop_connect_broadcast);
            // Tags above 36 that decode kept reappear here, after all the known slots.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Walks the body tag by tag and forwards each known tag to its slot's adapter. Nothing
         * limits how many slots end up set.
         */
        @Override
        public ResponseMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must reach endMessage after the loop to restore the reader's outer limit.
            long token = reader.beginMessage();
            // nextTag returns -1 once this body's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each nested decode reads exactly one length-delimited body and leaves the
                    // reader at the next tag.
                    case 1: builder.join_room(JoinRoom.ADAPTER.decode(reader)); break;
                    case 2: builder.re_join(ReJoin.ADAPTER.decode(reader)); break;
                    case 3: builder.join_room_broadcast(JoinRoomBroadcast.ADAPTER.decode(reader)); break;
                    case 4: builder.user_list_change(UserListChangeBroadcast.ADAPTER.decode(reader)); break;
                    case 5: builder.get_live_info(GetLiveInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.get_user_list(GetLiveInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.chat_res(ChatRes.ADAPTER.decode(reader)); break;
                    case 8: builder.chat_broadcast(Chat.ADAPTER.decode(reader)); break;
                    case 9: builder.forbid_chat(ForbidChat.ADAPTER.decode(reader)); break;
                    case 10: builder.live_status_change(ChangeLiveStatus.ADAPTER.decode(reader)); break;
                    case 11: builder.chat_control_broadcast(ChatControl.ADAPTER.decode(reader)); break;
                    case 12: builder.get_chat_record_res(ChatRecord.ADAPTER.decode(reader)); break;
                    case 13: builder.get_forbid_list_with_info_res(GetForbidListWithInfoRes.ADAPTER.decode(reader)); break;
                    case 14: builder.get_teacher_online_list_res(GetTeacherOnlineList.ADAPTER.decode(reader)); break;
                    case 15: builder.get_live_config_res(LiveConfig.ADAPTER.decode(reader)); break;
                    case 16: builder.notice_publish_broadcast(Notice.ADAPTER.decode(reader)); break;
                    case 17: builder.notice_delete_broadcast(Notice.ADAPTER.decode(reader)); break;
                    case 18: builder.notice_query_res(Notice.ADAPTER.decode(reader)); break;
                    case 19: builder.vote_start_broadcast(VoteStartBroadcast.ADAPTER.decode(reader)); break;
                    case 20: builder.vote_start_new_broadcast(VoteStartNewBroadcast.ADAPTER.decode(reader)); break;
                    case 21: builder.vote_submit_res(VoteSubmitRes.ADAPTER.decode(reader)); break;
                    case 22: builder.vote_stop_broadcast(VoteStopBroadcast.ADAPTER.decode(reader)); break;
                    case 23: builder.vote_no_finish_p2p(VoteStartBroadcast.ADAPTER.decode(reader)); break;
                    case 24: builder.vote_rank_group_res(VoteRank.ADAPTER.decode(reader)); break;
                    case 25: builder.read_sentence_start_broadcast(ReadSentenceStartBroadcast.ADAPTER.decode(reader)); break;
                    case 26: builder.sentence_no_finish_p2p(ReadSentenceStartBroadcast.ADAPTER.decode(reader)); break;
                    case 27: builder.read_sentence_submit_res(ReadSentenceSubmitRes.ADAPTER.decode(reader)); break;
                    case 28: builder.read_sentence_stop_broadcast(ReadSentenceStopBroadcast.ADAPTER.decode(reader)); break;
                    case 29: builder.create_tag_res(CreateTagRes.ADAPTER.decode(reader)); break;
                    case 30: builder.continue_right_p2p(ContinueRightP2P.ADAPTER.decode(reader)); break;
                    case 31: builder.user_data_group_info_p2p(UserAndGroupInfo.ADAPTER.decode(reader)); break;
                    case 32: builder.public_school_request_student_authorization_broadcast(PublicSchoolRequestStudentAuthorizationBroadcast.ADAPTER.decode(reader)); break;
                    case 33: builder.public_school_student_give_authorization_res(PublicSchoolStudentGiveAuthorizationRes.ADAPTER.decode(reader)); break;
                    case 34: builder.public_school_request_connect_student_p2p(PublicSchoolRequestConnectStudentP2P.ADAPTER.decode(reader)); break;
                    case 35: builder.public_school_disconnect_student_p2p(PublicSchoolDisconnectStudentP2P.ADAPTER.decode(reader)); break;
                    // Tag 36 is the highest slot known here.
                    case 36: builder.public_school_stop_connect_broadcast(PublicSchoolStopConnectBroadcast.ADAPTER.decode(reader)); break;
                    // Handles tags above 36 or any number not listed: the value is read raw and
                    // kept, so a later encode writes it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Restores the enclosing limit after the body is consumed.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Rebuilds with every set slot replaced by its nested redacted copy, then drops the
         * unknown bytes. No slot is removed, so the set of filled slots stays the same.
         */
        @Override
        public ResponseMessage redact(ResponseMessage value) {
            // Works on a copy, so the original body is left untouched.
            Builder builder = value.newBuilder();
            // Each slot is redacted only when set, because the nested redact methods expect a
            // value.
            if (builder.join_room != null) builder.join_room = JoinRoom.ADAPTER.redact(builder.join_room);
            if (builder.re_join != null) builder.re_join = ReJoin.ADAPTER.redact(builder.re_join);
            if (builder.join_room_broadcast != null) builder.join_room_broadcast = JoinRoomBroadcast.ADAPTER.redact(builder.join_room_broadcast);
            if (builder.user_list_change != null) builder.user_list_change = UserListChangeBroadcast.ADAPTER.redact(builder.user_list_change);
            if (builder.get_live_info != null) builder.get_live_info = GetLiveInfo.ADAPTER.redact(builder.get_live_info);
            if (builder.get_user_list != null) builder.get_user_list = GetLiveInfo.ADAPTER.redact(builder.get_user_list);
            if (builder.chat_res != null) builder.chat_res = ChatRes.ADAPTER.redact(builder.chat_res);
            if (builder.chat_broadcast != null) builder.chat_broadcast = Chat.ADAPTER.redact(builder.chat_broadcast);
            if (builder.forbid_chat != null) builder.forbid_chat = ForbidChat.ADAPTER.redact(builder.forbid_chat);
            if (builder.live_status_change != null) builder.live_status_change = ChangeLiveStatus.ADAPTER.redact(builder.live_status_change);
            if (builder.chat_control_broadcast != null) builder.chat_control_broadcast = ChatControl.ADAPTER.redact(builder.chat_control_broadcast);
            if (builder.get_chat_record_res != null) builder.get_chat_record_res = ChatRecord.ADAPTER.redact(builder.get_chat_record_res);
            if (builder.get_forbid_list_with_info_res != null) builder.get_forbid_list_with_info_res = GetForbidListWithInfoRes.ADAPTER.redact(builder.get_forbid_list_with_info_res);
            if (builder.get_teacher_online_list_res != null) builder.get_teacher_online_list_res = GetTeacherOnlineList.ADAPTER.redact(builder.get_teacher_online_list_res);
            if (builder.get_live_config_res != null) builder.get_live_config_res = LiveConfig.ADAPTER.redact(builder.get_live_config_res);
            if (builder.notice_publish_broadcast != null) builder.notice_publish_broadcast = Notice.ADAPTER.redact(builder.notice_publish_broadcast);
            if (builder.notice_delete_broadcast != null) builder.notice_delete_broadcast = Notice.ADAPTER.redact(builder.notice_delete_broadcast);
            if (builder.notice_query_res != null) builder.notice_query_res = Notice.ADAPTER.redact(builder.notice_query_res);
            if (builder.vote_start_broadcast != null) builder.vote_start_broadcast = VoteStartBroadcast.ADAPTER.redact(builder.vote_start_broadcast);
            if (builder.vote_start_new_broadcast != null) builder.vote_start_new_broadcast = VoteStartNewBroadcast.ADAPTER.redact(builder.vote_start_new_broadcast);
            if (builder.vote_submit_res != null) builder.vote_submit_res = VoteSubmitRes.ADAPTER.redact(builder.vote_submit_res);
            if (builder.vote_stop_broadcast != null) builder.vote_stop_broadcast = VoteStopBroadcast.ADAPTER.redact(builder.vote_stop_broadcast);
            if (builder.vote_no_finish_p2p != null) builder.vote_no_finish_p2p = VoteStartBroadcast.ADAPTER.redact(builder.vote_no_finish_p2p);
            if (builder.vote_rank_group_res != null) builder.vote_rank_group_res = VoteRank.ADAPTER.redact(builder.vote_rank_group_res);
            if (builder.read_sentence_start_broadcast != null) builder.read_sentence_start_broadcast = ReadSentenceStartBroadcast.ADAPTER.redact(builder.read_sentence_start_broadcast);
            if (builder.sentence_no_finish_p2p != null) builder.sentence_no_finish_p2p = ReadSentenceStartBroadcast.ADAPTER.redact(builder.sentence_no_finish_p2p);
            if (builder.read_sentence_submit_res != null) builder.read_sentence_submit_res = ReadSentenceSubmitRes.ADAPTER.redact(builder.read_sentence_submit_res);
            if (builder.read_sentence_stop_broadcast != null) builder.read_sentence_stop_broadcast = ReadSentenceStopBroadcast.ADAPTER.redact(builder.read_sentence_stop_broadcast);
            if (builder.create_tag_res != null) builder.create_tag_res = CreateTagRes.ADAPTER.redact(builder.create_tag_res);
            if (builder.continue_right_p2p != null) builder.continue_right_p2p = ContinueRightP2P.ADAPTER.redact(builder.continue_right_p2p);
            if (builder.user_data_group_info_p2p != null) builder.user_data_group_info_p2p = UserAndGroupInfo.ADAPTER.redact(builder.user_data_group_info_p2p);
            if (builder.public_school_request_student_authorization_broadcast != null) builder.public_school_request_student_authorization_broadcast = PublicSchoolRequestStudentAuthorizationBroadcast.ADAPTER.redact(builder.public_school_request_student_authorization_broadcast);
            if (builder.public_school_student_give_authorization_res != null) builder.public_school_student_give_authorization_res = PublicSchoolStudentGiveAuthorizationRes.ADAPTER.redact(builder.public_school_student_give_authorization_res);
            if (builder.public_school_request_connect_student_p2p != null) builder.public_school_request_connect_student_p2p = PublicSchoolRequestConnectStudentP2P.ADAPTER.redact(builder.public_school_request_connect_student_p2p);
            if (builder.public_school_disconnect_student_p2p != null) builder.public_school_disconnect_student_p2p = PublicSchoolDisconnectStudentP2P.ADAPTER.redact(builder.public_school_disconnect_student_p2p);
            if (builder.public_school_stop_connect_broadcast != null) builder.public_school_stop_connect_broadcast = PublicSchoolStopConnectBroadcast.ADAPTER.redact(builder.public_school_stop_connect_broadcast);
            // Drops tags above 36 that decode kept, so the redacted body may encode shorter than
            // the original.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
