/*
 * Holds a message with two optional protobuf enum fields, a video source type under tag 1 and a
 * stream layout under tag 2, and converts it to and from the wire format through the Wire runtime.
 * Values are set on the nested Builder and copied once by the constructor. The private adapter
 * sizes, writes, reads and redacts instances. Unknown field numbers, and enum numbers with no
 * matching constant, are kept as raw unknown-field bytes, so re-encoding writes them back out.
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

public final class JoinRoomBroadcast extends Message<JoinRoomBroadcast, JoinRoomBroadcast.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<JoinRoomBroadcast> ADAPTER = new ProtoAdapter_JoinRoomBroadcast();

    /**
     * Neither the constructor nor the decoder applies this default, so a field missing from the
     * input stays null.
     */
    public static final VideoSourceType DEFAULT_VIDEO_SOURCE_TYPE = VideoSourceType.VIDEO_SOURCE_OTHER;

    public static final LayoutType DEFAULT_LAYOUT_TYPE = LayoutType.LAYOUT_OTHER;

    /**
     * * 视频源
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType#ADAPTER"
    )
    @e
    public VideoSourceType video_source_type;

    /**
     * * 视频流布局
     */
    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.LayoutType#ADAPTER"
    )
    @e
    public LayoutType layout_type;

    /**
     * Unknown-field bytes go to the superclass, so equals, hashCode and encode all see them.
     */
    public JoinRoomBroadcast(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_source_type = builder.video_source_type;
        this.layout_type = builder.layout_type;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinRoomBroadcast)) return false;
        JoinRoomBroadcast o = (JoinRoomBroadcast) other;
        // Unknown fields are compared too, so two messages with equal enum fields but different
        // preserved raw bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_source_type, o.video_source_type)
                && Internal.equals(layout_type, o.layout_type);
    }

    @Override public int hashCode() {
        // The hash is cached in the inherited hashCode field, and a computed value of 0 is simply
        // recomputed on each call. Unset fields add 0, so with both fields null the result is
        // unknownFields().hashCode()*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (video_source_type != null ? video_source_type.hashCode() : 0);
            result = result * 37 + (layout_type != null ? layout_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video_source_type != null) builder.append(", video_source_type=").append(video_source_type);
        if (layout_type != null) builder.append(", layout_type=").append(layout_type);
        // Each appended part starts with ", ", and replacing the first two characters swaps that
        // prefix for the class name. With no fields set the builder is empty, replace clamps the
        // end index, and the result is JoinRoomBroadcast{}.
        return builder.replace(0, 2, "JoinRoomBroadcast{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_source_type = video_source_type;
        builder.layout_type = layout_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_JoinRoomBroadcast extends ProtoAdapter<JoinRoomBroadcast> {
        ProtoAdapter_JoinRoomBroadcast() {
            super(FieldEncoding.LENGTH_DELIMITED, JoinRoomBroadcast.class);
        }

        @Override
        public int encodedSize(JoinRoomBroadcast value) {
            // Null fields add zero bytes here and are skipped by encode below, so the two must
            // stay in step.
            return (value.video_source_type != null ? VideoSourceType.ADAPTER.encodedSizeWithTag(1, value.video_source_type) : 0)
                    + (value.layout_type != null ? LayoutType.ADAPTER.encodedSizeWithTag(2, value.layout_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JoinRoomBroadcast value) throws IOException {
            if (value.video_source_type != null) VideoSourceType.ADAPTER.encodeWithTag(writer, 1, value.video_source_type);
            if (value.layout_type != null) LayoutType.ADAPTER.encodeWithTag(writer, 2, value.layout_type);
            // Unknown fields are written after the known ones, so decoding and then re-encoding
            // can change the field order but not the content.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public JoinRoomBroadcast decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage goes back to endMessage after the loop; nextTag returns
            // -1 at the end of this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.video_source_type(VideoSourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.layout_type(LayoutType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read raw according to its wire type and kept verbatim.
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
        public JoinRoomBroadcast redact(JoinRoomBroadcast value) {
            // Redaction here only drops unknown fields; both enum fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<JoinRoomBroadcast, Builder> {

        public VideoSourceType video_source_type;

        public LayoutType layout_type;

        public Builder() {
        }

        public Builder video_source_type(VideoSourceType video_source_type) {
            this.video_source_type = video_source_type;
            return this;
        }

        public Builder layout_type(LayoutType layout_type) {
            this.layout_type = layout_type;
            return this;
        }

        @Override
        public JoinRoomBroadcast build() {
            return new JoinRoomBroadcast(this, super.buildUnknownFields());
        }
    }
}
