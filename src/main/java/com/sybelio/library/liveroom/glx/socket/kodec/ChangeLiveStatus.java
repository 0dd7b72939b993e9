/*
 * Defines a Wire protocol-buffer message for a change in a live room's state, holding two optional
 * enum fields: the room status at tag 2 and the video source type at tag 3. Values move from a
 * Builder into the message through build(), and newBuilder() copies them back out. ADAPTER decodes
 * and encodes the protobuf form. Enum numbers that the enum adapters do not recognise are kept as
 * raw unknown fields instead of being dropped, so they survive a decode followed by an encode.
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

import okio.ByteString;

public final class ChangeLiveStatus extends Message<ChangeLiveStatus, ChangeLiveStatus.Builder> {
    /**
     * One shared adapter instance is passed to Message in the constructor and used for all
     * serialisation of this type.
     */
    public static final ProtoAdapter<ChangeLiveStatus> ADAPTER = new ProtoAdapter_ChangeLiveStatus();

    private static final long serialVersionUID = 0L;

    public static final LiveStatus DEFAULT_STATUS = LiveStatus.LIVE_STATUS_NOT_START;

    public static final VideoSourceType DEFAULT_VIDEO_SOURCE_TYPE = VideoSourceType.VIDEO_SOURCE_OTHER;

    /**
     * 直播间的状态
     */
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus#ADAPTER"
    )
    @e
    public LiveStatus status;

    /**
     * 视频来源类型
     */
    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType#ADAPTER"
    )
    @e
    public VideoSourceType video_source_type;

    /**
     * Copies both enum values from the builder; unknownFields may include enum numbers that could
     * not be mapped to a constant during decode.
     */
    public ChangeLiveStatus(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = builder.status;
        this.video_source_type = builder.video_source_type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeLiveStatus)) return false;
        ChangeLiveStatus o = (ChangeLiveStatus) other;
        // Unknown fields take part in equality, so two messages that both have a null status can
        // still differ if they kept different unrecognised status numbers.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(video_source_type, o.video_source_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, where 0 means not computed yet, so a true hash of
        // 0 is simply recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (video_source_type != null ? video_source_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (status != null) builder.append(", status=").append(status);
        if (video_source_type != null) builder.append(", video_source_type=").append(video_source_type);
        // The leading ", " of the first present field is replaced by the class name; status alone
        // gives "ChangeLiveStatus{status=LIVE_STATUS_NOT_START}", and no fields gives
        // "ChangeLiveStatus{}".
        return builder.replace(0, 2, "ChangeLiveStatus{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = status;
        builder.video_source_type = video_source_type;
        // Unknown fields are copied too, so a rebuilt message still carries any unrecognised enum
        // numbers.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ChangeLiveStatus, Builder> {
        public LiveStatus status;

        public VideoSourceType video_source_type;

        public Builder() {
        }

        /**
         * 直播间的状态
         */
        public Builder status(LiveStatus status) {
            this.status = status;
            return this;
        }

        /**
         * 视频来源类型
         */
        public Builder video_source_type(VideoSourceType video_source_type) {
            this.video_source_type = video_source_type;
            return this;
        }

        @Override
        public ChangeLiveStatus build() {
            return new ChangeLiveStatus(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeLiveStatus extends ProtoAdapter<ChangeLiveStatus> {
        ProtoAdapter_ChangeLiveStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeLiveStatus.class);
        }

        @Override
        public ChangeLiveStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; beginMessage and endMessage
            // must bracket the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 2: {
                        try {
                            builder.status(LiveStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // For a number with no matching LiveStatus constant, status stays null
                            // and the number is stored as a VARINT unknown field under tag 2, so a
                            // value of 99 is written back out as tag 2 = 99 on encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }

                    case 3: {
                        try {
                            builder.video_source_type(VideoSourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same fallback for video source type: an unmapped number is kept
                            // under tag 3 and video_source_type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }

                    // Every other tag, including 1, is read with the raw adapter for its wire
                    // encoding and preserved as an unknown field.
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
        public void encode(ProtoWriter writer, ChangeLiveStatus value) throws IOException {
            // Null enums are skipped; unrecognised numbers kept from decode go out through
            // writeBytes after the known fields.
            if (value.status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
            if (value.video_source_type != null) VideoSourceType.ADAPTER.encodeWithTag(writer, 3, value.video_source_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ChangeLiveStatus value) {
            // This must agree with encode, using the same null checks plus the exact byte count of
            // the preserved unknown fields.
            return (value.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
                    + (value.video_source_type != null ? VideoSourceType.ADAPTER.encodedSizeWithTag(3, value.video_source_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ChangeLiveStatus redact(ChangeLiveStatus value) {
            Builder builder = value.newBuilder();
            // Redaction here only strips the unknown fields, which also discards any unrecognised
            // enum numbers they held.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
