/*
 * Models one signalling packet as a Wire protobuf message with eleven optional fields, and turns
 * it to and from protobuf bytes. Callers fill a Builder and call build, which freezes
 * extended_fields into an immutable copy; newBuilder goes the other way when a frame needs
 * editing. The private adapter behind ADAPTER writes each non-null field under its tag and reads
 * tags back into a fresh Builder. Tags or enum values it does not recognise are kept as unknown
 * fields, so they are written out again unchanged. equals and hashCode cover all eleven fields
 * plus those unknown bytes, while toString prints only the fields that are set.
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
import java.util.Map;

import okio.ByteString;

/**
 * 定义了一个信令所用的数据包格式
 */
public final class CommunicationFrame extends Message<CommunicationFrame, CommunicationFrame.Builder> {
    /**
     * The single adapter instance for this message; the constructor hands it to Message, and the
     * WireField annotations on other messages can point at it by the name ADAPTER.
     */
    public static final ProtoAdapter<CommunicationFrame> ADAPTER = new CommunicationFrameAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class reads the DEFAULT_ constants. An unset field stays null in the Builder
     * and the frame, and is simply left off the wire when encoded.
     */
    public static final MsgType DEFAULT_MSG_TYPE = MsgType.DEFAULT;

    public static final String DEFAULT_MSG_NO = "";

    public static final String DEFAULT_MSG_FROM_USER_ID = "";

    public static final String DEFAULT_MSG_TO_USER_ID = "";

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final Integer DEFAULT_VERSION = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final JoinType DEFAULT_JOIN_TYPE = JoinType.NORMAL_JOIN;

    public static final Integer DEFAULT_IP = 0;

    /**
     * 消息类型
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.MsgType#ADAPTER"
    )
    public MsgType msg_type;

    /**
     * 消息编号
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String msg_no;

    /**
     * 消息来源
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String msg_from_user_id;

    /**
     * 消息去处
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String msg_to_user_id;

    /**
     * 设备类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer device_type;

    /**
     * 源端版本号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer version;

    /**
     * 数据包时间戳
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public Long timestamp;

    /**
     * 加入类型
     */
    @WireField(
            tag = 8,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.JoinType#ADAPTER"
    )
    public JoinType join_type;

    /**
     * IP地址
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer ip;

    /**
     * 客户端信息
     */
    @WireField(
            tag = 10,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ClientInfo#ADAPTER"
    )
    public ClientInfo client_info;

    /**
     * 扩展字段
     */
    @WireField(
            tag = 11,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public Map<String, String> extended_fields;

    /**
     * Scalar and enum fields are taken from the builder as they are. extended_fields goes through
     * Internal.immutableCopyOf, so later edits to the builder's map do not reach this frame, and
     * the frame's map always holds a map that equals, hashCode and toString can call without a
     * null check.
     */
    public CommunicationFrame(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_type = builder.msg_type;
        this.msg_no = builder.msg_no;
        this.msg_from_user_id = builder.msg_from_user_id;
        this.msg_to_user_id = builder.msg_to_user_id;
        this.device_type = builder.device_type;
        this.version = builder.version;
        this.timestamp = builder.timestamp;
        this.join_type = builder.join_type;
        this.ip = builder.ip;
        this.client_info = builder.client_info;
        this.extended_fields = Internal.immutableCopyOf("extended_fields", builder.extended_fields);
    }

    @Override
    public boolean equals(Object other) {
        // The identity check comes first so that comparing a frame with itself skips all field
        // comparisons. Unknown bytes are then compared, so two frames with the same known fields
        // but different unrecognised tags are not equal.
        if (other == this) return true;
        if (!(other instanceof CommunicationFrame)) return false;
        CommunicationFrame o = (CommunicationFrame) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(msg_no, o.msg_no)
                && Internal.equals(msg_from_user_id, o.msg_from_user_id)
                && Internal.equals(msg_to_user_id, o.msg_to_user_id)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(version, o.version)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(join_type, o.join_type)
                && Internal.equals(ip, o.ip)
                && Internal.equals(client_info, o.client_info)
                && extended_fields.equals(o.extended_fields);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message.hashCode, where 0 means not yet computed; a frame whose
        // real hash happens to be 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field,
            // mirroring the field order used by equals.
            result = unknownFields().hashCode();
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (msg_no != null ? msg_no.hashCode() : 0);
            result = result * 37 + (msg_from_user_id != null ? msg_from_user_id.hashCode() : 0);
            result = result * 37 + (msg_to_user_id != null ? msg_to_user_id.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (join_type != null ? join_type.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (client_info != null ? client_info.hashCode() : 0);
            result = result * 37 + extended_fields.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field is prefixed with ", " so that the first two characters can be swapped for
        // the class name at the end.
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_no != null) builder.append(", msg_no=").append(msg_no);
        if (msg_from_user_id != null)
            builder.append(", msg_from_user_id=").append(msg_from_user_id);
        if (msg_to_user_id != null) builder.append(", msg_to_user_id=").append(msg_to_user_id);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (version != null) builder.append(", version=").append(version);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (join_type != null) builder.append(", join_type=").append(join_type);
        if (ip != null) builder.append(", ip=").append(ip);
        if (client_info != null) builder.append(", client_info=").append(client_info);
        // An empty map is skipped like a null field, because the map itself is never null.
        if (!extended_fields.isEmpty())
            builder.append(", extended_fields=").append(extended_fields);
        // replace(0, 2, ...) drops the leading ", " of the first field. With nothing set, the
        // builder is empty, the end index is clamped to 0, and the result is
        // "CommunicationFrame{}".
        return builder.replace(0, 2, "CommunicationFrame{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        // Copies every field into a new Builder so a frame can be changed and rebuilt without
        // touching the original.
        Builder builder = new Builder();
        builder.msg_type = msg_type;
        builder.msg_no = msg_no;
        builder.msg_from_user_id = msg_from_user_id;
        builder.msg_to_user_id = msg_to_user_id;
        builder.device_type = device_type;
        builder.version = version;
        builder.timestamp = timestamp;
        builder.join_type = join_type;
        builder.ip = ip;
        builder.client_info = client_info;
        // Internal.copyOf gives the builder its own mutable map, since the frame's map is
        // immutable and putAll in decode or caller edits need a writable one.
        builder.extended_fields = Internal.copyOf("extended_fields", extended_fields);
        // Unknown fields are carried over so a frame edited and rebuilt still re-encodes tags this
        // class could not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging object for a frame. Its fields are public and may be set directly or through
     * the chained setters, and build can be called more than once.
     */
    public static final class Builder extends Message.Builder<CommunicationFrame, Builder> {
        public MsgType msg_type;

        public String msg_no;

        public String msg_from_user_id;

        public String msg_to_user_id;

        public Integer device_type;

        public Integer version;

        public Long timestamp;

        public JoinType join_type;

        public Integer ip;

        public ClientInfo client_info;

        public Map<String, String> extended_fields;

        public Builder() {
            // The map starts empty and mutable, so decode can merge entries into it with putAll
            // and build never sees a null map unless a caller assigns one.
            extended_fields = Internal.newMutableMap();
        }

        public Builder msg_type(MsgType msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_no(String msg_no) {
            this.msg_no = msg_no;
            return this;
        }

        public Builder msg_from_user_id(String msg_from_user_id) {
            this.msg_from_user_id = msg_from_user_id;
            return this;
        }

        public Builder msg_to_user_id(String msg_to_user_id) {
            this.msg_to_user_id = msg_to_user_id;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder join_type(JoinType join_type) {
            this.join_type = join_type;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder client_info(ClientInfo client_info) {
            this.client_info = client_info;
            return this;
        }

        public Builder extended_fields(Map<String, String> extended_fields) {
            // Internal.checkElementsNotNull validates the map's entries before it is kept.
            Internal.checkElementsNotNull(extended_fields);
            // The caller's map is stored by reference, not copied. Changes made to it before build
            // still show up in the built frame, because build makes the immutable copy.
            this.extended_fields = extended_fields;
            return this;
        }

        @Override
        public CommunicationFrame build() {
            // buildUnknownFields collects any unknown fields added through addUnknownField or
            // addUnknownFields into the ByteString the frame keeps.
            return new CommunicationFrame(this, super.buildUnknownFields());
        }
    }

    private static final class CommunicationFrameAdapter extends ProtoAdapter<CommunicationFrame> {
        /**
         * Map adapter for tag 11; on the wire each map entry is its own length-delimited key/value
         * record, all under the same tag.
         */
        private final ProtoAdapter<Map<String, String>> extended_fields = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        CommunicationFrameAdapter() {
            // LENGTH_DELIMITED is the wire type used when a CommunicationFrame is itself nested as
            // a field of another message.
            super(FieldEncoding.LENGTH_DELIMITED, CommunicationFrame.class);
        }

        @Override
        public int encodedSize(CommunicationFrame value) {
            // The size is the sum of the tagged size of each non-null field plus the raw unknown
            // bytes, and must match exactly what encode writes. For example, version = 3 alone
            // costs one key byte for tag 6 and one varint byte, so 2 bytes.
            return (value.msg_type != null ? MsgType.ADAPTER.encodedSizeWithTag(1, value.msg_type) : 0)
                    + (value.msg_no != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_no) : 0)
                    + (value.msg_from_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg_from_user_id) : 0)
                    + (value.msg_to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg_to_user_id) : 0)
                    + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.device_type) : 0)
                    + (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.version) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
                    + (value.join_type != null ? JoinType.ADAPTER.encodedSizeWithTag(8, value.join_type) : 0)
                    + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ip) : 0)
                    + (value.client_info != null ? ClientInfo.ADAPTER.encodedSizeWithTag(10, value.client_info) : 0)
                    + extended_fields.encodedSizeWithTag(11, value.extended_fields)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommunicationFrame value) throws IOException {
            // Fields are written in tag order and only when non-null; the map adapter writes
            // nothing for an empty map.
            if (value.msg_type != null) MsgType.ADAPTER.encodeWithTag(writer, 1, value.msg_type);
            if (value.msg_no != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_no);
            if (value.msg_from_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg_from_user_id);
            if (value.msg_to_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg_to_user_id);
            if (value.device_type != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.device_type);
            if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.version);
            if (value.timestamp != null)
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
            if (value.join_type != null)
                JoinType.ADAPTER.encodeWithTag(writer, 8, value.join_type);
            if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ip);
            if (value.client_info != null)
                ClientInfo.ADAPTER.encodeWithTag(writer, 10, value.client_info);
            extended_fields.encodeWithTag(writer, 11, value.extended_fields);
            // Unknown bytes are appended last, as kept, so tags this class does not model survive
            // a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommunicationFrame decode(ProtoReader reader) throws IOException {
            // Fields are gathered in a fresh Builder, so any tag absent from the input stays null,
            // and a tag that appears twice keeps its last value.
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token; nextTag returns -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.msg_type(MsgType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number that MsgType does not know is not dropped. It is kept
                            // as a VARINT unknown field under tag 1, so re-encoding writes it
                            // back, while msg_type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.msg_no(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.msg_from_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.msg_to_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.device_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.version(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 8: {
                        try {
                            builder.join_type(JoinType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: {
                        builder.ip(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.client_info(ClientInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 11: {
                        // Each tag-11 record decodes to a one-entry map that is merged in, so a
                        // key seen twice keeps the value read last.
                        builder.extended_fields.putAll(extended_fields.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read by its wire type as raw data and stored as an
                        // unknown field rather than skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build makes the frame's immutable copy of the map that putAll filled.
            return builder.build();
        }

        @Override
        public CommunicationFrame redact(CommunicationFrame value) {
            // Starts from a copy of the frame, so the original is left unchanged.
            Builder builder = value.newBuilder();
            if (builder.client_info != null)
                builder.client_info = ClientInfo.ADAPTER.redact(builder.client_info);
            // Unknown fields are dropped, since their contents cannot be checked.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
