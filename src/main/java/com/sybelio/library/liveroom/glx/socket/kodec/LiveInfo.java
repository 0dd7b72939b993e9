/*
 * Defines three nested protobuf messages for the Wire runtime: LiveInfo with thirteen scalar
 * fields and an optional Config at tag 6, Config with two scalars and an optional Stream at tag 3,
 * and Stream with four strings. Each message is filled through its Builder and converted to and
 * from bytes by its static ADAPTER. Decoding runs top-down: each adapter hands its nested tag to
 * the child adapter, which reads only within the length its parent announced. Encoding mirrors
 * this, with the child's encodedSize giving the length prefix. Unrecognised tags are kept as
 * unknown bytes and written back.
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

/**
 * Every field is a nullable boxed value where null means absent. A null field is skipped when
 * encoding, counts as zero in hashCode and is left out of toString. Tags run from 1 to 14 with no
 * gaps.
 */
public final class LiveInfo extends Message<LiveInfo, LiveInfo.Builder> {
    /**
     * The constructor passes this single shared codec to Message. ProtoAdapter_LiveInfo calls
     * Config.ADAPTER for tag 6, which in turn calls Stream.ADAPTER.
     */
    public static final ProtoAdapter<LiveInfo> ADAPTER = new ProtoAdapter_LiveInfo();

    /**
     * 用户比例
     */
    public static final Float DEFAULT_USER_RATIO = 0f;

    /**
     * 直播类型
     */
    public static final Integer DEFAULT_TYPE = 0;

    /**
     * 课程名
     */
    public static final String DEFAULT_COURSE_NAME = "";

    /**
     * 学科
     */
    public static final Integer DEFAULT_SUBJECT_TYPE = 0;

    /**
     * 学生组数
     */
    public static final Integer DEFAULT_GROUP_NUM = 0;

    /**
     * 学生数
     */
    public static final Integer DEFAULT_STUDENT_NUM = 0;

    /**
     * 年级
     */
    public static final Integer DEFAULT_GRADE = 0;

    /**
     * 是否已开启宠物
     */
    public static final Boolean DEFAULT_IS_PET_ENABLED = false;

    /**
     * 开始时间戳
     */
    public static final Long DEFAULT_BEGIN_TIME = 0L;

    /**
     * 结束时间
     */
    public static final Long DEFAULT_END_TIME = 0L;

    /**
     * 主播直播序号
     */
    public static final Integer DEFAULT_LIVE_SEQ = 0;

    /**
     * 是否为互动课
     */
    public static final Boolean DEFAULT_IS_ACTIVITY = false;

    /**
     * 学校类型
     */
    public static final Integer DEFAULT_SCHOOL_TYPE = 0;

    /**
     * Fixed explicitly, so Java serialization does not derive an id from the class shape, and
     * adding a field does not change it.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 课程名
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String course_name;

    /**
     * 开始时间戳
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public Long begin_time;

    /**
     * 结束时间
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public Long end_time;

    /**
     * 主播直播序号
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer live_seq;

    /**
     * 直播类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer type;

    /**
     * 推流平台相关配置
     */
    @WireField(
            tag = 6,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveInfo$Config#ADAPTER"
    )
    public Config config;

    /**
     * 是否为互动课
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public Boolean is_activity;

    /**
     * 用户比例
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public Float user_ratio;

    /**
     * 学科
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer subject_type;

    /**
     * 学生组数
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer group_num;

    /**
     * 学生数
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer student_num;

    /**
     * 年级
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer grade;

    /**
     * 是否已开启宠物
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public Boolean is_pet_enabled;

    /**
     * 学校类型
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer school_type;

    /**
     * Takes each builder value by reference, so the builder can be changed or reused afterwards
     * without touching this instance, apart from objects the two share such as config.
     * unknownFields holds the raw bytes of tags this class does not define.
     */
    public LiveInfo(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.course_name = builder.course_name;
        this.begin_time = builder.begin_time;
        this.end_time = builder.end_time;
        this.live_seq = builder.live_seq;
        this.type = builder.type;
        this.config = builder.config;
        this.is_activity = builder.is_activity;
        this.user_ratio = builder.user_ratio;
        this.subject_type = builder.subject_type;
        this.group_num = builder.group_num;
        this.student_num = builder.student_num;
        this.grade = builder.grade;
        this.is_pet_enabled = builder.is_pet_enabled;
        this.school_type = builder.school_type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Rejects null and any other type, including a Config or Stream.
        if (!(other instanceof LiveInfo)) return false;
        LiveInfo o = (LiveInfo) other;
        // Unknown bytes are compared first, so two messages with the same known fields differ if
        // one carried an extra tag. Internal.equals treats two nulls as equal and null against a
        // value as unequal. user_ratio goes through Float.equals, so NaN equals NaN while 0.0f and
        // -0.0f differ. config recurses into Config.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(course_name, o.course_name)
                && Internal.equals(begin_time, o.begin_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(live_seq, o.live_seq)
                && Internal.equals(type, o.type)
                && Internal.equals(config, o.config)
                && Internal.equals(is_activity, o.is_activity)
                && Internal.equals(user_ratio, o.user_ratio)
                && Internal.equals(subject_type, o.subject_type)
                && Internal.equals(group_num, o.group_num)
                && Internal.equals(student_num, o.student_num)
                && Internal.equals(grade, o.grade)
                && Internal.equals(is_pet_enabled, o.is_pet_enabled)
                && Internal.equals(school_type, o.school_type);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message where 0 means not yet computed, so a
        // message whose real hash is 0 recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds one field as result * 37 + its hash, with 0 for null, so field order
            // matters. If result is 2 and course_name is "a" (hash 97), this step gives 2 * 37 +
            // 97 = 171.
            result = result * 37 + (course_name != null ? course_name.hashCode() : 0);
            result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (live_seq != null ? live_seq.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            // Calling config.hashCode also fills the Config's own cache and, through it, the
            // Stream's.
            result = result * 37 + (config != null ? config.hashCode() : 0);
            result = result * 37 + (is_activity != null ? is_activity.hashCode() : 0);
            result = result * 37 + (user_ratio != null ? user_ratio.hashCode() : 0);
            result = result * 37 + (subject_type != null ? subject_type.hashCode() : 0);
            result = result * 37 + (group_num != null ? group_num.hashCode() : 0);
            result = result * 37 + (student_num != null ? student_num.hashCode() : 0);
            result = result * 37 + (grade != null ? grade.hashCode() : 0);
            result = result * 37 + (is_pet_enabled != null ? is_pet_enabled.hashCode() : 0);
            result = result * 37 + (school_type != null ? school_type.hashCode() : 0);
            // Cached only after the full fold, so a partial value is never stored.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Collects a ", name=value" piece for each non-null field, in tag order; nested config
        // prints through Config.toString.
        StringBuilder builder = new StringBuilder();
        if (course_name != null) builder.append(", course_name=").append(course_name);
        if (begin_time != null) builder.append(", begin_time=").append(begin_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (live_seq != null) builder.append(", live_seq=").append(live_seq);
        if (type != null) builder.append(", type=").append(type);
        if (config != null) builder.append(", config=").append(config);
        if (is_activity != null) builder.append(", is_activity=").append(is_activity);
        if (user_ratio != null) builder.append(", user_ratio=").append(user_ratio);
        if (subject_type != null) builder.append(", subject_type=").append(subject_type);
        if (group_num != null) builder.append(", group_num=").append(group_num);
        if (student_num != null) builder.append(", student_num=").append(student_num);
        if (grade != null) builder.append(", grade=").append(grade);
        if (is_pet_enabled != null) builder.append(", is_pet_enabled=").append(is_pet_enabled);
        if (school_type != null) builder.append(", school_type=").append(school_type);
        // Overwrites the leading ", " of the first piece with the prefix. course_name "A" and
        // grade 3 give ", course_name=A, grade=3", then "LiveInfo{course_name=A, grade=3}". With
        // every field null the buffer is empty, replace clamps its end to the length, and the
        // result is "LiveInfo{}".
        return builder.replace(0, 2, "LiveInfo{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        // Preloads a fresh builder with this message's values, so build() on an unchanged builder
        // yields an equal message; config is shared, not duplicated.
        Builder builder = new Builder();
        builder.course_name = course_name;
        builder.begin_time = begin_time;
        builder.end_time = end_time;
        builder.live_seq = live_seq;
        builder.type = type;
        builder.config = config;
        builder.is_activity = is_activity;
        builder.user_ratio = user_ratio;
        builder.subject_type = subject_type;
        builder.group_num = group_num;
        builder.student_num = student_num;
        builder.grade = grade;
        builder.is_pet_enabled = is_pet_enabled;
        builder.school_type = school_type;
        // Unknown bytes travel too, so a message rebuilt from this builder still re-encodes the
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging area for LiveInfo. Each setter stores its argument as given, null included,
     * and returns this for chaining. build() checks no field, so no field is required.
     */
    public static final class Builder extends Message.Builder<LiveInfo, Builder> {
        /**
         * 课程名
         */
        public String course_name;

        /**
         * 开始时间戳
         */
        public Long begin_time;

        /**
         * 结束时间
         */
        public Long end_time;

        /**
         * 主播直播序号
         */
        public Integer live_seq;

        /**
         * 直播类型
         */
        public Integer type;

        /**
         * 推流平台相关配置
         */
        public Config config;

        /**
         * 是否为互动课
         */
        public Boolean is_activity;

        /**
         * 用户比例
         */
        public Float user_ratio;

        /**
         * 学科
         */
        public Integer subject_type;

        /**
         * 学生组数
         */
        public Integer group_num;

        /**
         * 学生数
         */
        public Integer student_num;

        /**
         * 年级
         */
        public Integer grade;

        /**
         * 是否已开启宠物
         */
        public Boolean is_pet_enabled;

        /**
         * 学校类型
         */
        public Integer school_type;

        /**
         * 课程名
         */
        public Builder course_name(String course_name) {
            // Passing null clears the field, which then leaves tag 1 out of the encoded bytes.
            this.course_name = course_name;
            return this;
        }

        /**
         * 开始时间戳
         */
        public Builder begin_time(Long begin_time) {
            this.begin_time = begin_time;
            return this;
        }

        /**
         * 结束时间
         */
        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 主播直播序号
         */
        public Builder live_seq(Integer live_seq) {
            this.live_seq = live_seq;
            return this;
        }

        /**
         * 直播类型
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * 推流平台相关配置
         */
        public Builder config(Config config) {
            // Stores the reference; since Config's fields are public, later changes to that object
            // show through in any message built from it.
            this.config = config;
            return this;
        }

        /**
         * 是否为互动课
         */
        public Builder is_activity(Boolean is_activity) {
            this.is_activity = is_activity;
            return this;
        }

        /**
         * 用户比例
         */
        public Builder user_ratio(Float user_ratio) {
            this.user_ratio = user_ratio;
            return this;
        }

        /**
         * 学科
         */
        public Builder subject_type(Integer subject_type) {
            this.subject_type = subject_type;
            return this;
        }

        /**
         * 学生组数
         */
        public Builder group_num(Integer group_num) {
            this.group_num = group_num;
            return this;
        }

        /**
         * 学生数
         */
        public Builder student_num(Integer student_num) {
            this.student_num = student_num;
            return this;
        }

        /**
         * 年级
         */
        public Builder grade(Integer grade) {
            this.grade = grade;
            return this;
        }

        /**
         * 是否已开启宠物
         */
        public Builder is_pet_enabled(Boolean is_pet_enabled) {
            this.is_pet_enabled = is_pet_enabled;
            return this;
        }

        /**
         * 学校类型
         */
        public Builder school_type(Integer school_type) {
            this.school_type = school_type;
            return this;
        }

        @Override
        public LiveInfo build() {
            // buildUnknownFields gathers the unknown tags collected so far, from decode or from
            // newBuilder, into the bytes handed to the message.
            return new LiveInfo(this, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED, so when a LiveInfo is written as a field of another message, its
     * bytes follow a varint length taken from encodedSize. encodedSize and encode must therefore
     * cover the same fields the same way. If they disagree, that prefix is wrong and the bytes
     * after it are misread.
     */
    private static final class ProtoAdapter_LiveInfo extends ProtoAdapter<LiveInfo> {
        ProtoAdapter_LiveInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveInfo.class);
        }

        @Override
        public int encodedSize(LiveInfo value) {
            // Adds key plus payload for each non-null field, plus the raw unknown bytes. Every tag
            // is below 16, so each key is one byte: user_ratio costs 1 + 4 = 5, a BOOL 1 + 1 = 2,
            // and course_name "abc" 1 + 1 + 3 = 5. live_seq 300 needs a two-byte varint, giving 3.
            // A UINT32 holding a negative Integer takes a five-byte varint.
            return (value.course_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_name) : 0)
                    + (value.begin_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.begin_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.end_time) : 0)
                    + (value.live_seq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.live_seq) : 0)
                    + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.type) : 0)
                    + (value.config != null ? Config.ADAPTER.encodedSizeWithTag(6, value.config) : 0)
                    + (value.is_activity != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_activity) : 0)
                    + (value.user_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.user_ratio) : 0)
                    + (value.subject_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.subject_type) : 0)
                    + (value.group_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.group_num) : 0)
                    + (value.student_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.student_num) : 0)
                    + (value.grade != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.grade) : 0)
                    + (value.is_pet_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_pet_enabled) : 0)
                    + (value.school_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(14, value.school_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveInfo value) throws IOException {
            // Writes known fields in ascending tag order, then the unknown bytes verbatim. A
            // decode and re-encode therefore keeps unknown tags but may move them after the known
            // ones.
            if (value.course_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_name);
            if (value.begin_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.begin_time);
            if (value.end_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.end_time);
            if (value.live_seq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.live_seq);
            if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.type);
            // Config.ADAPTER writes the key, then Config's encodedSize as a length, then its
            // fields.
            if (value.config != null) Config.ADAPTER.encodeWithTag(writer, 6, value.config);
            if (value.is_activity != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_activity);
            if (value.user_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.user_ratio);
            if (value.subject_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.subject_type);
            if (value.group_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.group_num);
            if (value.student_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.student_num);
            if (value.grade != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.grade);
            if (value.is_pet_enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_pet_enabled);
            if (value.school_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.school_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveInfo decode(ProtoReader reader) throws IOException {
            // Fields may arrive in any order. A tag seen twice keeps the last value, and for tag 6
            // the later Config replaces the earlier one whole. Tags that never appear leave their
            // field null in the built message.
            Builder builder = new Builder();
            // beginMessage sets the reader's limit to this message's bytes and returns a token.
            // endMessage must receive that token to put back the enclosing limit.
            long token = reader.beginMessage();
            // nextTag returns -1 once the limit is reached, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.course_name(ProtoAdapter.STRING.decode(reader)); break;
                    // UINT64 fills a signed Long: 18446744073709551615 on the wire reads as -1,
                    // and encoding -1 writes the same bytes back. The value round-trips even
                    // though Java shows it as negative.
                    case 2: builder.begin_time(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.end_time(ProtoAdapter.UINT64.decode(reader)); break;
                    // UINT32 likewise fills a signed Integer: 4294967295 reads as -1 and
                    // re-encodes as the same five bytes.
                    case 4: builder.live_seq(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.config(Config.ADAPTER.decode(reader)); break;
                    case 7: builder.is_activity(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.user_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 9: builder.subject_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 10: builder.group_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 11: builder.student_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 12: builder.grade(ProtoAdapter.UINT32.decode(reader)); break;
                    case 13: builder.is_pet_enabled(ProtoAdapter.BOOL.decode(reader)); break;
                    case 14: builder.school_type(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // For an unknown tag, peekFieldEncoding reports the wire type of the
                        // pending value. The matching raw adapter then reads it as a varint,
                        // fixed32, fixed64 or length-delimited value, and addUnknownField keeps it
                        // for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run after the loop with the token from beginMessage, so a parent adapter's own
            // loop continues under its limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveInfo redact(LiveInfo value) {
            // Returns a copy with config redacted recursively and unknown bytes dropped. No field
            // of LiveInfo carries a redaction marker, so every known scalar is copied unchanged.
            Builder builder = value.newBuilder();
            if (builder.config != null) builder.config = Config.ADAPTER.redact(builder.config);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Nested at tag 6 of LiveInfo, with an integer at tag 1, a string at tag 2 and an optional
     * Stream at tag 3. Its builder, adapter, hashing and unknown-field rules are the same as the
     * parent's.
     */
    public static final class Config extends Message<Config, Config.Builder> {
        /**
         * Named in LiveInfo's tag 6 annotation and called directly by ProtoAdapter_LiveInfo for
         * that tag.
         */
        public static final ProtoAdapter<Config> ADAPTER = new ProtoAdapter_Config();

        /**
         * 推流平台
         */
        public static final Integer DEFAULT_PROVIDER = 0;

        /**
         * 主播第三方平台ID
         */
        public static final String DEFAULT_THIRD_ID = "";

        private static final long serialVersionUID = 0L;

        /**
         * 推流平台
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public Integer provider;

        /**
         * 主播第三方平台ID
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public String third_id;

        /**
         * 直播推流码
         */
        @WireField(
                tag = 3,
                adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveInfo$Stream#ADAPTER"
        )
        public Stream stream;

        /**
         * Takes builder values by reference, stream included.
         */
        public Config(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.provider = builder.provider;
            this.third_id = builder.third_id;
            this.stream = builder.stream;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Config)) return false;
            Config o = (Config) other;
            // Null-tolerant like LiveInfo. stream recurses into Stream.equals, so two Configs
            // match only if their whole subtree matches, unknown bytes at each level included.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(provider, o.provider)
                    && Internal.equals(third_id, o.third_id)
                    && Internal.equals(stream, o.stream);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Same fold as LiveInfo: if result is 5 and provider is 2, this step gives 5 * 37
                // + 2 = 187.
                result = result * 37 + (provider != null ? provider.hashCode() : 0);
                result = result * 37 + (third_id != null ? third_id.hashCode() : 0);
                result = result * 37 + (stream != null ? stream.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (provider != null) builder.append(", provider=").append(provider);
            if (third_id != null) builder.append(", third_id=").append(third_id);
            if (stream != null) builder.append(", stream=").append(stream);
            // With only provider 2 set, the result is "Config{provider=2}"; a set stream prints
            // nested as "stream=Stream{...}".
            return builder.replace(0, 2, "Config{").append('}').toString();
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.provider = provider;
            builder.third_id = third_id;
            // stream is shared with the new builder, not duplicated.
            builder.stream = stream;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Mutable staging area for Config; setters store values as given, null included, and
         * return this.
         */
        public static final class Builder extends Message.Builder<Config, Builder> {
            public Integer provider;

            public String third_id;

            public Stream stream;

            public Builder() {
            }

            /**
             * 推流平台
             */
            public Builder provider(Integer provider) {
                this.provider = provider;
                return this;
            }

            /**
             * 主播第三方平台ID
             */
            public Builder third_id(String third_id) {
                this.third_id = third_id;
                return this;
            }

            /**
             * 直播推流码
             */
            public Builder stream(Stream stream) {
                this.stream = stream;
                return this;
            }

            @Override
            public Config build() {
                // Nothing is merged from an earlier Config: the new message holds exactly the
                // values set here plus the collected unknown bytes.
                return new Config(this, super.buildUnknownFields());
            }
        }

        /**
         * Its encodedSize becomes the length LiveInfo writes before tag 6's payload, so it must
         * agree with encode.
         */
        private static final class ProtoAdapter_Config extends ProtoAdapter<Config> {
            ProtoAdapter_Config() {
                super(FieldEncoding.LENGTH_DELIMITED, Config.class);
            }

            @Override
            public int encodedSize(Config value) {
                // A set stream adds its key, a varint of its own size, and that size. A Stream
                // whose fields total 10 bytes adds 1 + 1 + 10 = 12.
                return (value.provider != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.provider) : 0)
                        + (value.third_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.third_id) : 0)
                        + (value.stream != null ? Stream.ADAPTER.encodedSizeWithTag(3, value.stream) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Config value) throws IOException {
                if (value.provider != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.provider);
                if (value.third_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.third_id);
                // Stream.ADAPTER writes tag 3's key, then the Stream's encodedSize as a length,
                // then its four strings.
                if (value.stream != null) Stream.ADAPTER.encodeWithTag(writer, 3, value.stream);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Config decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The limit set here comes from the length before tag 6, so the loop stops at the
                // end of the Config bytes even when more LiveInfo fields follow.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1: builder.provider(ProtoAdapter.UINT32.decode(reader)); break;
                        case 2: builder.third_id(ProtoAdapter.STRING.decode(reader)); break;
                        // A repeated tag 3 replaces the earlier Stream rather than combining the
                        // two.
                        case 3: builder.stream(Stream.ADAPTER.decode(reader)); break;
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
            public Config redact(Config value) {
                Builder builder = value.newBuilder();
                // Only stream and unknown bytes change; provider and third_id copy through.
                if (builder.stream != null) builder.stream = Stream.ADAPTER.redact(builder.stream);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Innermost message at tag 3 of Config, with four strings at tags 1 to 4 and no nested
     * message, so its adapter ends the recursion.
     */
    public static final class Stream extends Message<Stream, Stream.Builder> {
        /**
         * Named in Config's tag 3 annotation and called directly by ProtoAdapter_Config.
         */
        public static final ProtoAdapter<Stream> ADAPTER = new ProtoAdapter_Stream();

        public static final String DEFAULT_TEACHER_PASS = "";

        public static final String DEFAULT_STUDENT_PASS = "";

        public static final String DEFAULT_ASSISTANT_PASS = "";

        public static final String DEFAULT_PATROL_PASS = "";

        private static final long serialVersionUID = 0L;

        /**
         * Tag 1 is repeated in ProtoAdapter_Stream's encodedSize, encode and decode, so changing a
         * tag means changing all four places.
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public String teacher_pass;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public String student_pass;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public String assistant_pass;

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public String patrol_pass;

        /**
         * Takes the four strings from the builder; String is immutable, so later builder changes
         * cannot reach them.
         */
        public Stream(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.teacher_pass = builder.teacher_pass;
            this.student_pass = builder.student_pass;
            this.assistant_pass = builder.assistant_pass;
            this.patrol_pass = builder.patrol_pass;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Stream)) return false;
            Stream o = (Stream) other;
            // Strings compare by content; null differs from any set value.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(teacher_pass, o.teacher_pass)
                    && Internal.equals(student_pass, o.student_pass)
                    && Internal.equals(assistant_pass, o.assistant_pass)
                    && Internal.equals(patrol_pass, o.patrol_pass);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Same 37-multiplier fold as the outer messages, over the four strings in tag
                // order.
                result = result * 37 + (teacher_pass != null ? teacher_pass.hashCode() : 0);
                result = result * 37 + (student_pass != null ? student_pass.hashCode() : 0);
                result = result * 37 + (assistant_pass != null ? assistant_pass.hashCode() : 0);
                result = result * 37 + (patrol_pass != null ? patrol_pass.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (teacher_pass != null) builder.append(", teacher_pass=").append(teacher_pass);
            if (student_pass != null) builder.append(", student_pass=").append(student_pass);
            if (assistant_pass != null) builder.append(", assistant_pass=").append(assistant_pass);
            if (patrol_pass != null) builder.append(", patrol_pass=").append(patrol_pass);
            // With only patrol_pass set to "p", the result is "Stream{patrol_pass=p}"; all null
            // gives "Stream{}".
            return builder.replace(0, 2, "Stream{").append('}').toString();
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.teacher_pass = teacher_pass;
            builder.student_pass = student_pass;
            builder.assistant_pass = assistant_pass;
            builder.patrol_pass = patrol_pass;
            // Unknown bytes travel with the builder, so they survive a rebuild.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Mutable staging area for Stream; each setter stores its string as given and returns
         * this.
         */
        public static final class Builder extends Message.Builder<Stream, Builder> {
            public String teacher_pass;

            public String student_pass;

            public String assistant_pass;

            public String patrol_pass;

            public Builder() {
            }

            public Builder teacher_pass(String teacher_pass) {
                this.teacher_pass = teacher_pass;
                return this;
            }

            public Builder student_pass(String student_pass) {
                this.student_pass = student_pass;
                return this;
            }

            public Builder assistant_pass(String assistant_pass) {
                this.assistant_pass = assistant_pass;
                return this;
            }

            public Builder patrol_pass(String patrol_pass) {
                this.patrol_pass = patrol_pass;
                return this;
            }

            @Override
            public Stream build() {
                // No check runs here, so a Stream with every field null is valid and encodes to
                // zero bytes plus any unknown bytes.
                return new Stream(this, super.buildUnknownFields());
            }
        }

        /**
         * Every field is a length-delimited UTF-8 string, so each uses the same STRING adapter
         * with a different tag.
         */
        private static final class ProtoAdapter_Stream extends ProtoAdapter<Stream> {
            ProtoAdapter_Stream() {
                super(FieldEncoding.LENGTH_DELIMITED, Stream.class);
            }

            @Override
            public int encodedSize(Stream value) {
                // Each set string costs one key byte, a varint of its UTF-8 byte length, and the
                // bytes. "ab" is 1 + 1 + 2 = 4, and a 200-byte string is 1 + 2 + 200 = 203.
                return (value.teacher_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.teacher_pass) : 0)
                        + (value.student_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.student_pass) : 0)
                        + (value.assistant_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.assistant_pass) : 0)
                        + (value.patrol_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.patrol_pass) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Stream value) throws IOException {
                // Order follows the tags; unknown bytes go last, as in the outer adapters.
                if (value.teacher_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.teacher_pass);
                if (value.student_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.student_pass);
                if (value.assistant_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assistant_pass);
                if (value.patrol_pass != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.patrol_pass);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Stream decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Stops at the end of the Stream bytes marked by the length before Config's tag 3;
                // any other tag, such as 5, becomes an unknown field.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1: builder.teacher_pass(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.student_pass(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.assistant_pass(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.patrol_pass(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Reads the unknown value by its wire type so the bytes after it stay
                            // aligned, then keeps it for re-encoding.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Stream redact(Stream value) {
                // No field here carries a redaction marker, so the copy keeps all four strings and
                // only drops unknown bytes.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
