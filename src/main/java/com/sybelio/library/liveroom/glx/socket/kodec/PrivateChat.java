/*
 * Holds a protobuf message with twelve optional fields, plus a Wire ProtoAdapter that converts it
 * to and from protobuf binary form and a Builder that assembles instances. Decoding fills a
 * Builder tag by tag and then calls build. build hands the Builder's fields and collected unknown
 * fields to the constructor. Encoding writes each non-null field under its tag and then appends
 * the retained unknown bytes. newBuilder copies an instance back into a Builder, so a changed copy
 * is made with newBuilder, the setters, then build.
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

import okio.ByteString;

public final class PrivateChat extends Message<PrivateChat, PrivateChat.Builder> {
    /**
     * Every instance passes this adapter to Message in its constructor, and callers use it to
     * encode and decode.
     */
    public static final ProtoAdapter<PrivateChat> ADAPTER = new ProtoAdapter_PrivateChat();

    private static final long serialVersionUID = 0L;

    /**
     * The builder and decoder never substitute these constants. A field absent from the input
     * stays null in the decoded message, and it is then skipped by encode, encodedSize, toString
     * and hashCode.
     */
    public static final Integer DEFAULT_CHAT_ID = 0;

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_TO_USER_ID = "";

    public static final Integer DEFAULT_IP = 0;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final Integer DEFAULT_USER_TYPE = 0;

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final String DEFAULT_AVATAR_URL = "";

    public static final String DEFAULT_ADORNMENT_URL = "";

    public static final Long DEFAULT_CREATED_AT = 0L;

    public static final Integer DEFAULT_ROOM_INDEX = 0;

    /**
     * A UINT32 value is held in a signed Integer, so wire values above Integer.MAX_VALUE read back
     * as negative numbers; for example, 4294967295 appears as -1.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    public Integer chat_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public String content;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public String to_user_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
    )
    public Integer ip;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public String user_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public String nickname;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 7
    )
    public Integer user_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 8
    )
    public Integer device_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public String avatar_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public String adornment_url;

    /**
     * A UINT64 value is held in a signed Long, so values above Long.MAX_VALUE appear negative in
     * Java.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 11
    )
    public Long created_at;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 12
    )
    public Integer room_index;

    /**
     * Copies each Builder field reference as is, including nulls. The unknown-field bytes go to
     * Message so that re-encoding can write them back.
     */
    public PrivateChat(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chat_id = builder.chat_id;
        this.content = builder.content;
        this.to_user_id = builder.to_user_id;
        this.ip = builder.ip;
        this.user_id = builder.user_id;
        this.nickname = builder.nickname;
        this.user_type = builder.user_type;
        this.device_type = builder.device_type;
        this.avatar_url = builder.avatar_url;
        this.adornment_url = builder.adornment_url;
        this.created_at = builder.created_at;
        this.room_index = builder.room_index;
    }

    @Override
    public Builder newBuilder() {
        // Carries the unknown fields over as well as the twelve known ones, so decode, newBuilder,
        // build and encode keep fields this class has no tag for.
        Builder builder = new Builder();
        builder.chat_id = chat_id;
        builder.content = content;
        builder.to_user_id = to_user_id;
        builder.ip = ip;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.user_type = user_type;
        builder.device_type = device_type;
        builder.avatar_url = avatar_url;
        builder.adornment_url = adornment_url;
        builder.created_at = created_at;
        builder.room_index = room_index;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PrivateChat)) return false;
        PrivateChat o = (PrivateChat) other;
        // Unknown fields count toward equality. Internal.equals treats two nulls as equal, so two
        // messages with the same unset fields still match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(chat_id, o.chat_id)
                && Internal.equals(content, o.content)
                && Internal.equals(to_user_id, o.to_user_id)
                && Internal.equals(ip, o.ip)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(user_type, o.user_type)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(adornment_url, o.adornment_url)
                && Internal.equals(created_at, o.created_at)
                && Internal.equals(room_index, o.room_index);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A
        // message whose hash really is 0 is recomputed on every call. The cached value is not
        // refreshed when a public field is reassigned later, so fields should be final before the
        // message is hashed.
        int result = super.hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, with unknown-field hash U and only chat_id=5 set, the first step gives
            // U*37+5, and each of the eleven later steps multiplies that by 37.
            result = unknownFields().hashCode();
            result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (adornment_url != null ? adornment_url.hashCode() : 0);
            result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
            result = result * 37 + (room_index != null ? room_index.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", " separator, and null fields are left
        // out entirely.
        if (chat_id != null) builder.append(", chat_id=").append(chat_id);
        if (content != null) builder.append(", content=").append(content);
        if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
        if (ip != null) builder.append(", ip=").append(ip);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (adornment_url != null) builder.append(", adornment_url=").append(adornment_url);
        if (created_at != null) builder.append(", created_at=").append(created_at);
        if (room_index != null) builder.append(", room_index=").append(room_index);
        // Swaps the first ", " for the class name. For chat_id=7 and content="hi" this yields
        // "PrivateChat{chat_id=7, content=hi}". With every field null, the empty buffer becomes
        // "PrivateChat{}", because replace clamps the end index to the length.
        return builder.replace(0, 2, "PrivateChat{").append('}').toString();
    }

    /**
     * Uses LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte
     * block.
     */
    private static final class ProtoAdapter_PrivateChat extends ProtoAdapter<PrivateChat> {
        ProtoAdapter_PrivateChat() {
            super(FieldEncoding.LENGTH_DELIMITED, PrivateChat.class);
        }

        @Override
        public PrivateChat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds, and it must be passed to
            // endMessage after the loop so the reader can leave the message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, its setter runs
            // again and the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.to_user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.ip(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.adornment_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
                    case 12: builder.room_index(ProtoAdapter.UINT32.decode(reader)); break;
                    // For a tag this class does not know, the next value is read with the raw
                    // adapter for its wire encoding and kept as an unknown field. This consumes
                    // the value's bytes, so the loop stays aligned on the next tag.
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
        public void encode(ProtoWriter writer, PrivateChat value) throws IOException {
            if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.to_user_id);
            if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.ip);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname);
            if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.user_type);
            if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.device_type);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.avatar_url);
            if (value.adornment_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.adornment_url);
            if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.created_at);
            if (value.room_index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.room_index);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PrivateChat value) {
            return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                    + (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.to_user_id) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.ip) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname) : 0)
                    + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.user_type) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.device_type) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.avatar_url) : 0)
                    + (value.adornment_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.adornment_url) : 0)
                    + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.created_at) : 0)
                    + (value.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.room_index) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public PrivateChat redact(PrivateChat value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and every setter returns this for chaining. No value is checked, so null
     * or any number is accepted.
     */
    public static final class Builder extends Message.Builder<PrivateChat, Builder> {
        public Integer chat_id;

        public String content;

        public String to_user_id;

        public Integer ip;

        public String user_id;

        public String nickname;

        public Integer user_type;

        public Integer device_type;

        public String avatar_url;

        public String adornment_url;

        public Long created_at;

        public Integer room_index;

        /**
         * A new Builder starts with every field null, so a message built without calls to any
         * setter encodes only its unknown fields, and none have been added yet.
         */
        public Builder() {
        }

        public Builder chat_id(Integer chat_id) {
            this.chat_id = chat_id;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder to_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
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

        public Builder user_type(Integer user_type) {
            this.user_type = user_type;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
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

        public Builder created_at(Long created_at) {
            this.created_at = created_at;
            return this;
        }

        public Builder room_index(Integer room_index) {
            this.room_index = room_index;
            return this;
        }

        @Override
        public PrivateChat build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields supplied,
            // such as the values the decoder kept for unrecognized tags.
            return new PrivateChat(this, super.buildUnknownFields());
        }
    }
}
