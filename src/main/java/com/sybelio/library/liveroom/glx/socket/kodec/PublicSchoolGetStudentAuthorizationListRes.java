/*
 * Defines a protobuf response carrying a repeated list of UserInfoAuthorization entries at tag 1.
 * It also defines the nested UserInfoAuthorization message, whose six optional fields are user_id,
 * stream_type, avatar_url, nickname, student_class and times. Each message has a Builder and a
 * Wire ProtoAdapter, and the outer adapter hands every list element to
 * UserInfoAuthorization.ADAPTER for sizing, encoding, decoding and redaction. Builders collect
 * values and unknown fields, build() passes them to the message constructor, and newBuilder()
 * copies a message back into a builder. Tags neither adapter recognises are stored as unknown
 * fields and written back out on encode.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import d.b.a.e;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class PublicSchoolGetStudentAuthorizationListRes extends Message<PublicSchoolGetStudentAuthorizationListRes, PublicSchoolGetStudentAuthorizationListRes.Builder> {
    /**
     * Every response passes this adapter to the Message super constructor, so its serialization
     * runs through this adapter.
     */
    public static final ProtoAdapter<PublicSchoolGetStudentAuthorizationListRes> ADAPTER = new ProtoAdapter_PublicSchoolGetStudentAuthorizationListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolGetStudentAuthorizationListRes$UserInfoAuthorization#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    @e
    public List<UserInfoAuthorization> authorization_list;

    public PublicSchoolGetStudentAuthorizationListRes(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf yields a list the message can't change in place. The Builder
        // starts with a non-null list, and equals, hashCode and toString below call methods on
        // this field without a null check.
        this.authorization_list = Internal.immutableCopyOf("authorization_list", builder.authorization_list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicSchoolGetStudentAuthorizationListRes)) return false;
        PublicSchoolGetStudentAuthorizationListRes o = (PublicSchoolGetStudentAuthorizationListRes) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && authorization_list.equals(o.authorization_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // real hash of 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + authorization_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a response with no entries prints as
        // PublicSchoolGetStudentAuthorizationListRes{}.
        if (!authorization_list.isEmpty()) builder.append(", authorization_list=").append(authorization_list);
        return builder.replace(0, 2, "PublicSchoolGetStudentAuthorizationListRes{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder a list it can append to, since the message's own list can't be changed
        // in place.
        builder.authorization_list = Internal.copyOf("authorization_list", authorization_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PublicSchoolGetStudentAuthorizationListRes, Builder> {
        public List<UserInfoAuthorization> authorization_list;

        public Builder() {
            // Starts with an empty list so decode can append entries directly without a null
            // check.
            authorization_list = Internal.newMutableList();
        }

        public Builder authorization_list(List<UserInfoAuthorization> authorization_list) {
            // Null elements are rejected before the list is stored. The caller's list object
            // itself becomes the builder's list, so later changes the caller makes to it show up
            // at build time.
            Internal.checkElementsNotNull(authorization_list);
            this.authorization_list = authorization_list;
            return this;
        }

        @Override
        public PublicSchoolGetStudentAuthorizationListRes build() {
            return new PublicSchoolGetStudentAuthorizationListRes(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolGetStudentAuthorizationListRes extends ProtoAdapter<PublicSchoolGetStudentAuthorizationListRes> {
        ProtoAdapter_PublicSchoolGetStudentAuthorizationListRes() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolGetStudentAuthorizationListRes.class);
        }

        @Override
        public int encodedSize(PublicSchoolGetStudentAuthorizationListRes value) {
            // asRepeated sizes each element as its own tag-1 record with a length prefix; an empty
            // list adds 0. This must match encode byte for byte.
            return UserInfoAuthorization.ADAPTER.asRepeated().encodedSizeWithTag(1, value.authorization_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolGetStudentAuthorizationListRes value) throws IOException {
            // Each element is written as a separate tag-1 record in list order. An empty list
            // writes nothing, so it decodes as an empty list rather than null.
            UserInfoAuthorization.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.authorization_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolGetStudentAuthorizationListRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 occurrence appends one decoded entry, so the list keeps the order
                    // of the wire records.
                    case 1: builder.authorization_list.add(UserInfoAuthorization.ADAPTER.decode(reader)); break;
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
        public PublicSchoolGetStudentAuthorizationListRes redact(PublicSchoolGetStudentAuthorizationListRes value) {
            Builder builder = value.newBuilder();
            // Each entry is first redacted by the nested adapter, which strips that entry's
            // unknown fields, and then the outer unknown fields are cleared.
            Internal.redactElements(builder.authorization_list, UserInfoAuthorization.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * One list entry. Every field is optional and stays null when absent from the wire or unset in
     * the builder.
     */
    public static final class UserInfoAuthorization extends Message<UserInfoAuthorization, UserInfoAuthorization.Builder> {
        public static final ProtoAdapter<UserInfoAuthorization> ADAPTER = new ProtoAdapter_UserInfoAuthorization();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_USER_ID = "";
        /**
         * The constructor and decode don't apply these defaults; a field missing from the bytes
         * stays null rather than taking the value here.
         */
        public static final STREAM_TYPE DEFAULT_STREAM_TYPE = STREAM_TYPE.DEFAULT_STREAM;
        public static final String DEFAULT_AVATAR_URL = "";
        public static final String DEFAULT_NICKNAME = "";
        public static final String DEFAULT_STUDENT_CLASS = "";
        public static final Integer DEFAULT_TIMES = 0;
        /**
         * 用户id
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        @e
        public String user_id;
        /**
         * 流类型
         */
        @WireField(
                adapter = "com.sybelio.library.liveroom.glx.socket.kodec.STREAM_TYPE#ADAPTER",
                tag = 2
        )
        @e
        public STREAM_TYPE stream_type;
        /**
         * 头像
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 3
        )
        @e
        public String avatar_url;
        /**
         * 昵称
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 4
        )
        @e
        public String nickname;
        /**
         * 班级名称
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 5
        )
        @e
        public String student_class;
        /**
         * 次数
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                tag = 6
        )
        @e
        public Integer times;

        /**
         * Fields are copied straight from the builder with no defaulting or validation, so nulls
         * pass through unchanged.
         */
        public UserInfoAuthorization(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.user_id = builder.user_id;
            this.stream_type = builder.stream_type;
            this.avatar_url = builder.avatar_url;
            this.nickname = builder.nickname;
            this.student_class = builder.student_class;
            this.times = builder.times;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof UserInfoAuthorization)) return false;
            UserInfoAuthorization o = (UserInfoAuthorization) other;
            // Unknown fields count toward equality along with all six declared fields, and each
            // comparison tolerates nulls.
            return Internal.equals(unknownFields(), o.unknownFields())
                    && Internal.equals(user_id, o.user_id)
                    && Internal.equals(stream_type, o.stream_type)
                    && Internal.equals(avatar_url, o.avatar_url)
                    && Internal.equals(nickname, o.nickname)
                    && Internal.equals(student_class, o.student_class)
                    && Internal.equals(times, o.times);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            // With all six fields null, each step multiplies by 37 and adds 0, so the result is
            // the unknown-field hash times 37^6 with int overflow wrapping.
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
                result = result * 37 + (stream_type != null ? stream_type.hashCode() : 0);
                result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
                result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                result = result * 37 + (student_class != null ? student_class.hashCode() : 0);
                result = result * 37 + (times != null ? times.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (user_id != null) builder.append(", user_id=").append(user_id);
            if (stream_type != null) builder.append(", stream_type=").append(stream_type);
            if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
            if (nickname != null) builder.append(", nickname=").append(nickname);
            if (student_class != null) builder.append(", student_class=").append(student_class);
            if (times != null) builder.append(", times=").append(times);
            // Only non-null fields appear; for example, user_id "u1" and times 2 print as
            // UserInfoAuthorization{user_id=u1, times=2}.
            return builder.replace(0, 2, "UserInfoAuthorization{").append('}').toString();
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.user_id = user_id;
            builder.stream_type = stream_type;
            builder.avatar_url = avatar_url;
            builder.nickname = nickname;
            builder.student_class = student_class;
            builder.times = times;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        public static final class Builder extends Message.Builder<UserInfoAuthorization, Builder> {
            public String user_id;
            public STREAM_TYPE stream_type;
            public String avatar_url;
            public String nickname;
            public String student_class;
            public Integer times;

            public Builder user_id(String user_id) {
                this.user_id = user_id;
                return this;
            }

            public Builder stream_type(STREAM_TYPE stream_type) {
                this.stream_type = stream_type;
                return this;
            }

            public Builder avatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
                return this;
            }

            public Builder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            public Builder student_class(String student_class) {
                this.student_class = student_class;
                return this;
            }

            public Builder times(Integer times) {
                this.times = times;
                return this;
            }

            @Override
            public UserInfoAuthorization build() {
                return new UserInfoAuthorization(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_UserInfoAuthorization extends ProtoAdapter<UserInfoAuthorization> {
            ProtoAdapter_UserInfoAuthorization() {
                super(FieldEncoding.LENGTH_DELIMITED, UserInfoAuthorization.class);
            }

            @Override
            public int encodedSize(UserInfoAuthorization value) {
                // Must count exactly what encode writes: each non-null field with its tag, plus
                // the raw unknown-field bytes.
                return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                        + (value.stream_type != null ? STREAM_TYPE.ADAPTER.encodedSizeWithTag(2, value.stream_type) : 0)
                        + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) : 0)
                        + (value.student_class != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.student_class) : 0)
                        + (value.times != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.times) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, UserInfoAuthorization value) throws IOException {
                if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
                if (value.stream_type != null) STREAM_TYPE.ADAPTER.encodeWithTag(writer, 2, value.stream_type);
                if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
                if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
                if (value.student_class != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.student_class);
                // times goes out as an unsigned 32-bit varint, so a negative Integer here stands
                // for a value above 2^31-1; for example, -1 is sent as 4294967295.
                if (value.times != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.times);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public UserInfoAuthorization decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: {
                            // An enum number with no matching STREAM_TYPE constant makes the
                            // adapter throw EnumConstantNotFoundException instead of returning a
                            // value.
                            try {
                                builder.stream_type(STREAM_TYPE.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // The raw number is kept as a varint unknown field under tag 2, so
                                // encode writes it back unchanged. stream_type keeps whatever
                                // value it had before, which is null unless an earlier tag 2 set
                                // it.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                        case 5: builder.student_class(ProtoAdapter.STRING.decode(reader)); break;
                        // A wire value above 2^31-1 arrives as a negative Integer; for example,
                        // 4294967295 decodes as -1.
                        case 6: builder.times(ProtoAdapter.UINT32.decode(reader)); break;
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
            public UserInfoAuthorization redact(UserInfoAuthorization value) {
                // Only unknown fields are removed; none of the six fields is marked redacted, so
                // all of them are kept.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
