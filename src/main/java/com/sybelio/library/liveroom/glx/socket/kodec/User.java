/*
 * Defines a protobuf message describing a room user, along with its Wire codec. Instances are
 * created through the nested Builder. decode fills a fresh Builder tag by tag and then calls
 * build, which copies each field into the User and freezes the groups list; newBuilder goes the
 * other way so a message can be edited. The private adapter writes only non-null fields, in tag
 * order. Unrecognised tags are kept as raw unknown fields, so a decode followed by an encode
 * carries them through. encodedSize and encode must walk the same fields with the same adapters,
 * because Wire uses the size as the length prefix when a User is nested.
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
import java.util.List;

import okio.ByteString;

/**
 * Each of the seventeen fields is bound to a fixed protobuf tag from 1 to 17. Renumbering a tag or
 * swapping its adapter makes the bytes unreadable to the peer that decodes them with the old
 * layout.
 */
public final class User extends Message<User, User.Builder> {
    /**
     * Passed to the Message base class in the constructor, so any base-class encoding of a User
     * goes through ProtoAdapter_User.
     */
    public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

    private static final long serialVersionUID = 0L;

    /**
     * These are the proto defaults for the scalar fields. An absent field stays null in both User
     * and Builder, and nothing in this class substitutes these values, so a reader wanting the
     * default must fall back to the constant itself.
     */
    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final Integer DEFAULT_USER_TYPE = 0;

    public static final String DEFAULT_LIVE_ID = "";

    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_TOKEN = "";

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final Integer DEFAULT_ROOM_INDEX = 0;

    public static final Integer DEFAULT_IP = 0;

    public static final String DEFAULT_LOGIN_ID = "";

    public static final Integer DEFAULT_LEAVE_TIME = 0;

    public static final Integer DEFAULT_LEAVE_COUNT = 0;

    public static final String DEFAULT_REMARK = "";

    public static final String DEFAULT_STUDENT_CLASS = "";

    /**
     * 用户ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String user_id;

    /**
     * 昵称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String nickname;

    /**
     * 头像地址
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String avatar_url;

    /**
     * 用户类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public Integer user_type;

    /**
     * 直播ID
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String live_id;

    /**
     * APP id
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String app_id;

    /**
     * 用户组
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REPEATED
    )
    @Nullable
    public List<Integer> groups;

    /**
     * 用户 token
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String token;

    /**
     * 踢人信息
     */
    @WireField(
            tag = 9,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Kickout#ADAPTER"
    )
    @Nullable
    public Kickout kickout;

    /**
     * 设备类型
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public Integer device_type;

    /**
     * 房间索引
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public Integer room_index;

    /**
     * IP地址
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public Integer ip;

    /**
     * 登陆ID
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String login_id;

    /**
     * 离开房间时间
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public Integer leave_time;

    /**
     * 离开房间次数
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public Integer leave_count;

    /**
     * 备注
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String remark;

    /**
     * 班级
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String student_class;

    /**
     * Takes each field from the builder as it is, except groups. The unknown fields go to the
     * Message base, which exposes them through unknownFields().
     */
    public User(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = builder.user_id;
        this.nickname = builder.nickname;
        this.avatar_url = builder.avatar_url;
        this.user_type = builder.user_type;
        this.live_id = builder.live_id;
        this.app_id = builder.app_id;
        // groups is copied into an immutable list, so later changes to the builder's list do not
        // reach this message. The result is a non-null list, which equals, hashCode and toString
        // rely on because they call groups without a null check.
        this.groups = Internal.immutableCopyOf("groups", builder.groups);
        this.token = builder.token;
        this.kickout = builder.kickout;
        this.device_type = builder.device_type;
        this.room_index = builder.room_index;
        this.ip = builder.ip;
        this.login_id = builder.login_id;
        this.leave_time = builder.leave_time;
        this.leave_count = builder.leave_count;
        this.remark = builder.remark;
        this.student_class = builder.student_class;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof User)) return false;
        User o = (User) other;
        // Unknown fields are compared first, and a message carrying an unrecognised tag never
        // equals one without it, even when every known field agrees. Known fields use the
        // null-tolerant Internal.equals, apart from groups, which the constructor keeps non-null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(user_type, o.user_type)
                && Internal.equals(live_id, o.live_id)
                && Internal.equals(app_id, o.app_id)
                && groups.equals(o.groups)
                && Internal.equals(token, o.token)
                && Internal.equals(kickout, o.kickout)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(room_index, o.room_index)
                && Internal.equals(ip, o.ip)
                && Internal.equals(login_id, o.login_id)
                && Internal.equals(leave_time, o.leave_time)
                && Internal.equals(leave_count, o.leave_count)
                && Internal.equals(remark, o.remark)
                && Internal.equals(student_class, o.student_class);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, where zero means "not yet computed". A
        // message whose hash really works out to zero is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field's hash, so a null field,
            // which adds 0, still shifts the result. For example, user_id "a" with nickname null
            // hashes differently from user_id null with nickname "a".
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + groups.hashCode();
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (kickout != null ? kickout.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (room_index != null ? room_index.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (login_id != null ? login_id.hashCode() : 0);
            result = result * 37 + (leave_time != null ? leave_time.hashCode() : 0);
            result = result * 37 + (leave_count != null ? leave_count.hashCode() : 0);
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            result = result * 37 + (student_class != null ? student_class.hashCode() : 0);
            // Once stored, the cached value is returned without re-reading the fields, so a public
            // field assigned directly after the first hashCode call is not reflected in it.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields and an empty groups list are left out entirely. Each present value, token
        // included, is appended in full with a leading ", ".
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        if (live_id != null) builder.append(", live_id=").append(live_id);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (!groups.isEmpty()) builder.append(", groups=").append(groups);
        if (token != null) builder.append(", token=").append(token);
        if (kickout != null) builder.append(", kickout=").append(kickout);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (room_index != null) builder.append(", room_index=").append(room_index);
        if (ip != null) builder.append(", ip=").append(ip);
        if (login_id != null) builder.append(", login_id=").append(login_id);
        if (leave_time != null) builder.append(", leave_time=").append(leave_time);
        if (leave_count != null) builder.append(", leave_count=").append(leave_count);
        if (remark != null) builder.append(", remark=").append(remark);
        if (student_class != null) builder.append(", student_class=").append(student_class);
        // The first ", " is overwritten by the prefix. With only nickname "a" set, ", nickname=a"
        // becomes "User{nickname=a}". With nothing set the buffer is empty; StringBuilder.replace
        // clamps the end index to the length, giving "User{}".
        return builder.replace(0, 2, "User{").append('}').toString();
    }

    /**
     * Copies each field into a fresh Builder and gives it a mutable copy of groups, so edits
     * through the builder leave this message's list untouched. It also re-attaches the unknown
     * fields so they survive a newBuilder-then-build round trip.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.user_type = user_type;
        builder.live_id = live_id;
        builder.app_id = app_id;
        builder.groups = Internal.copyOf("groups", groups);
        builder.token = token;
        builder.kickout = kickout;
        builder.device_type = device_type;
        builder.room_index = room_index;
        builder.ip = ip;
        builder.login_id = login_id;
        builder.leave_time = leave_time;
        builder.leave_count = leave_count;
        builder.remark = remark;
        builder.student_class = student_class;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging area for a User. Apart from groups, the setters only assign and return this
     * for chaining, so any mix of null fields is allowed until build.
     */
    public static final class Builder extends Message.Builder<User, Builder> {
        public String user_id;

        public String nickname;

        public String avatar_url;

        public Integer user_type;

        public String live_id;

        public String app_id;

        public List<Integer> groups;

        public String token;

        public Kickout kickout;

        public Integer device_type;

        public Integer room_index;

        public Integer ip;

        public String login_id;

        public Integer leave_time;

        public Integer leave_count;

        public String remark;

        public String student_class;

        public Builder() {
            // Starts groups as an empty mutable list so that decode can append tag-7 values with
            // add and no null check.
            groups = Internal.newMutableList();
        }

        /**
         * 用户ID
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 头像地址
         */
        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        /**
         * 用户类型
         */
        public Builder user_type(Integer user_type) {
            this.user_type = user_type;
            return this;
        }

        /**
         * 直播ID
         */
        public Builder live_id(String live_id) {
            this.live_id = live_id;
            return this;
        }

        /**
         * APP id
         */
        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        /**
         * 用户组
         */
        public Builder groups(List<Integer> groups) {
            // Rejects a list that holds null elements. The list itself is stored by reference, so
            // changes the caller makes to it before build still appear in the built message; only
            // build takes the copy.
            Internal.checkElementsNotNull(groups);
            this.groups = groups;
            return this;
        }

        /**
         * 用户 token
         */
        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * 踢人信息
         */
        public Builder kickout(Kickout kickout) {
            this.kickout = kickout;
            return this;
        }

        /**
         * 设备类型
         */
        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        /**
         * 房间索引
         */
        public Builder room_index(Integer room_index) {
            this.room_index = room_index;
            return this;
        }

        /**
         * IP地址
         */
        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        /**
         * 登陆ID
         */
        public Builder login_id(String login_id) {
            this.login_id = login_id;
            return this;
        }

        /**
         * 离开房间时间
         */
        public Builder leave_time(Integer leave_time) {
            this.leave_time = leave_time;
            return this;
        }

        /**
         * 离开房间次数
         */
        public Builder leave_count(Integer leave_count) {
            this.leave_count = leave_count;
            return this;
        }

        /**
         * 备注
         */
        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * 班级
         */
        public Builder student_class(String student_class) {
            this.student_class = student_class;
            return this;
        }

        @Override
        public User build() {
            // buildUnknownFields gathers what addUnknownField and addUnknownFields put on this
            // builder, so unknown tags from decode or newBuilder pass into the new message.
            return new User(this, buildUnknownFields());
        }
    }

    /**
     * Codec for User. The LENGTH_DELIMITED encoding means a User embedded in another message is
     * written as a length prefix followed by the bytes encode produces.
     */
    private static final class ProtoAdapter_User extends ProtoAdapter<User> {
        ProtoAdapter_User() {
            super(FieldEncoding.LENGTH_DELIMITED, User.class);
        }

        @Override
        public int encodedSize(User value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. For example,
            // user_id "ab" adds 4 bytes: one key byte, one length byte and two UTF-8 bytes. Tags
            // 16 and 17 need two key bytes each, because 16 << 3 | 2 = 130 no longer fits in one
            // varint byte. An empty groups list adds nothing.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                    + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
                    + (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.live_id) : 0)
                    + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_id) : 0)
                    + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(7, value.groups)
                    + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.token) : 0)
                    + (value.kickout != null ? Kickout.ADAPTER.encodedSizeWithTag(9, value.kickout) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.device_type) : 0)
                    + (value.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.room_index) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.ip) : 0)
                    + (value.login_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.login_id) : 0)
                    + (value.leave_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(14, value.leave_time) : 0)
                    + (value.leave_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.leave_count) : 0)
                    + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.remark) : 0)
                    + (value.student_class != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.student_class) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, User value) throws IOException {
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
            // UINT32 writes the Integer as an unsigned varint. A negative Java value therefore
            // takes five bytes, and a wire value above Integer.MAX_VALUE comes back from decode as
            // a negative Integer; this applies to every UINT32 field here.
            if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
            if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.live_id);
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_id);
            // groups is written unpacked: asRepeated puts a tag-7 key before every element, so
            // three group values cost three keys, and an empty list writes nothing.
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 7, value.groups);
            if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.token);
            if (value.kickout != null) Kickout.ADAPTER.encodeWithTag(writer, 9, value.kickout);
            if (value.device_type != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.device_type);
            if (value.room_index != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.room_index);
            if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.ip);
            if (value.login_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.login_id);
            if (value.leave_time != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.leave_time);
            if (value.leave_count != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.leave_count);
            if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.remark);
            if (value.student_class != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.student_class);
            // Unknown fields follow all known ones as the stored bytes, which already hold their
            // own keys. Their position on the wire can therefore differ from where they were first
            // received.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public User decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is what endMessage needs to restore the reader's limit
            // for any enclosing message, so the two calls must stay paired around the tag loop.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. A singular tag seen twice
            // keeps the last value because each setter overwrites, and kickout is likewise
            // replaced rather than merged.
            for (int i; (i = reader.nextTag()) != -1; ) {
                switch (i) {
                    case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-7 occurrence appends one element to the list the Builder
                    // constructor created, so a list sent as several separate tags is rebuilt in
                    // order.
                    case 7: builder.groups.add(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.token(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.kickout(Kickout.ADAPTER.decode(reader)); break;
                    case 10: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 11: builder.room_index(ProtoAdapter.UINT32.decode(reader)); break;
                    case 12: builder.ip(ProtoAdapter.UINT32.decode(reader)); break;
                    case 13: builder.login_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.leave_time(ProtoAdapter.UINT32.decode(reader)); break;
                    case 15: builder.leave_count(ProtoAdapter.UINT32.decode(reader)); break;
                    case 16: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
                    case 17: builder.student_class(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 17 is read with a raw adapter chosen by its wire
                        // type and kept on the builder, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(i, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public User redact(User value) {
            // Works on a copy from newBuilder, so the original message is untouched. Only kickout
            // goes through its own adapter's redact; every other User field is kept as it is, and
            // the unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.kickout != null) builder.kickout = Kickout.ADAPTER.redact(builder.kickout);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
