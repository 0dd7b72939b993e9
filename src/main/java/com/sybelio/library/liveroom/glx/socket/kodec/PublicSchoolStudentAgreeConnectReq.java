/*
 * Carries six optional string fields and converts them to and from protobuf bytes through the Wire
 * library: channel, student id, student name, avatar URL, stage id and teacher id. A caller fills
 * the Builder with its chainable setters and calls build(), which copies all six values plus any
 * collected unknown fields into the message; newBuilder() copies them back for editing. The shared
 * ADAPTER encodes the non-null fields in tag order 1 through 6, followed by the unknown bytes. It
 * decodes by routing tags 1 to 6 into the Builder and keeping any other tag as an unknown field,
 * so those bytes survive a decode and re-encode.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import androidx.annotation.Nullable;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolStudentAgreeConnectReq extends Message<PublicSchoolStudentAgreeConnectReq, PublicSchoolStudentAgreeConnectReq.Builder> {
    /**
     * The adapter is shared by all instances and is passed to Message in the constructor.
     */
    public static final ProtoAdapter<PublicSchoolStudentAgreeConnectReq> ADAPTER = new ProtoAdapter_PublicSchoolStudentAgreeConnectReq();

    private static final long serialVersionUID = 0L;

    /**
     * Neither decode nor build applies these DEFAULT_ constants. A field missing from the bytes
     * stays null, and a null field is left out of encoding and toString and adds 0 to the hash.
     */
    public static final String DEFAULT_CHANNEL_ID = "";

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final String DEFAULT_STAGE_ID = "";

    public static final String DEFAULT_TEACHER_ID = "";

    /**
     * 频道号
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String channel_id;

    /**
     * 学生id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String user_id;

    /**
     * 学生名字
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String nickname;

    /**
     * 头像
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String avatar_url;

    /**
     * 课堂id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String stage_id;

    /**
     * 老师ID
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String teacher_id;

    /**
     * References are copied from the builder one field at a time, so the builder can be reused or
     * changed afterwards without touching this message.
     */
    public PublicSchoolStudentAgreeConnectReq(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = builder.channel_id;
        this.user_id = builder.user_id;
        this.nickname = builder.nickname;
        this.avatar_url = builder.avatar_url;
        this.stage_id = builder.stage_id;
        this.teacher_id = builder.teacher_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicSchoolStudentAgreeConnectReq)) return false;
        PublicSchoolStudentAgreeConnectReq o = (PublicSchoolStudentAgreeConnectReq) other;
        // Unknown fields are compared first, then all six fields with the null-tolerant
        // Internal.equals, so a null field equals only another null field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(channel_id, o.channel_id)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(stage_id, o.stage_id)
                && Internal.equals(teacher_id, o.teacher_id);
    }

    @Override
    public int hashCode() {
        // The result is seeded with the unknown fields' hash and folded with each field as result
        // * 37 + fieldHash, where a null field adds 0. It is cached in the inherited hashCode
        // field unless it comes out exactly 0. Because the fields are public, values assigned
        // after the first call are not reflected in the cached hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
            result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (stage_id != null) builder.append(", stage_id=").append(stage_id);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        // Each present field adds ", name=value", and replacing the first two characters swaps the
        // leading ", " for the class name. For example, user_id "7" and stage_id "s" give
        // "PublicSchoolStudentAgreeConnectReq{user_id=7, stage_id=s}"; with all fields null the
        // result is "PublicSchoolStudentAgreeConnectReq{}".
        return builder.replace(0, 2, "PublicSchoolStudentAgreeConnectReq{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        // This produces a builder holding the same six values and unknown fields, so calling
        // build() on it returns a message equal to this one.
        Builder builder = new Builder();
        builder.channel_id = channel_id;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.stage_id = stage_id;
        builder.teacher_id = teacher_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The builder holds mutable field values until build(). Each setter returns the builder so
     * calls can be chained, and any field left unset stays null.
     */
    public static final class Builder extends Message.Builder<PublicSchoolStudentAgreeConnectReq, Builder> {
        public String channel_id;

        public String user_id;

        public String nickname;

        public String avatar_url;

        public String stage_id;

        public String teacher_id;

        public Builder() {
        }

        /**
         * 频道号
         */
        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        /**
         * 学生id
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 学生名字
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 头像
         */
        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        /**
         * 课堂id
         */
        public Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        /**
         * 老师ID
         */
        public Builder teacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
            return this;
        }

        @Override
        public PublicSchoolStudentAgreeConnectReq build() {
            // buildUnknownFields collects the fields added during decode or through newBuilder.
            return new PublicSchoolStudentAgreeConnectReq(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStudentAgreeConnectReq extends ProtoAdapter<PublicSchoolStudentAgreeConnectReq> {
        ProtoAdapter_PublicSchoolStudentAgreeConnectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStudentAgreeConnectReq.class);
        }

        @Override
        public int encodedSize(PublicSchoolStudentAgreeConnectReq value) {
            // Each non-null field costs its key byte, a varint length and its UTF-8 bytes. For
            // example, channel_id "c1" and user_id "42" add 4 + 4 = 8 bytes before the unknown
            // bytes. This sum must stay in step with encode, so a field written there must be
            // counted here too.
            return (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id) : 0)
                    + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
                    + (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.stage_id) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.teacher_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStudentAgreeConnectReq value) throws IOException {
            // Known fields go out in tag order 1 to 6, with the unknown bytes last. A decoder
            // accepts fields in any order, so the order affects only the exact bytes produced.
            if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
            if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.stage_id);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.teacher_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolStudentAgreeConnectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag returns -1. Each known tag is decoded as a UTF-8 string
            // and set on the builder, so a tag seen twice keeps the later value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Other tags are decoded with the raw adapter for their wire type and stored,
                    // which lets encode write them back after the known fields.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must receive the token from beginMessage so the reader steps out of exactly
            // this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublicSchoolStudentAgreeConnectReq redact(PublicSchoolStudentAgreeConnectReq value) {
            // No field carries a redaction marker, so all six values remain and only the unknown
            // fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
