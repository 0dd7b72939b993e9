/*
 * Wire protobuf message for a client request: a CommunicationFrame at field 1 and a raw byte
 * payload at field 2. Callers fill a Builder, and build() hands the builder's fields and its
 * collected unknown fields to the constructor. The private adapter writes each field that is set,
 * in tag order, and then the unknown bytes. Decoding reads tags until the message ends and keeps
 * tags it does not recognise as unknown fields, so they survive re-encoding. equals and the cached
 * hashCode compare both fields and the unknown fields.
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
 * Client to server: the head frame and the encoded RequestMessage.
 */
public final class RequestPackage extends Message<RequestPackage, RequestPackage.Builder> {
    /**
     * Created before any instance exists and passed to the superclass by every constructor call,
     * so all instances share this one adapter.
     */
    public static final ProtoAdapter<RequestPackage> ADAPTER = new ProtoAdapter_RequestPackage();

    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.CommunicationFrame#ADAPTER")
    public CommunicationFrame head_frame;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public ByteString logical_frame;

    public RequestPackage(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.head_frame = builder.head_frame;
        this.logical_frame = builder.logical_frame;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_frame = head_frame;
        builder.logical_frame = logical_frame;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestPackage)) return false;
        RequestPackage o = (RequestPackage) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(head_frame, o.head_frame)
                && Internal.equals(logical_frame, o.logical_frame);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a message whose real hash is 0 is
        // recomputed on each call. The cache is not refreshed if the public fields are assigned
        // later.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // With an unknown-fields hash of 5, a null head_frame and a logical_frame hash of 2,
            // the result is (5*37+0)*37+2 = 6847.
            result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
            result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (head_frame != null) builder.append(", head_frame=").append(head_frame);
        if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
        // Each present field starts with ", ", and the first two characters are swapped for the
        // class name. With both fields null the builder is empty, so the result is
        // "RequestPackage{}".
        return builder.replace(0, 2, "RequestPackage{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RequestPackage, Builder> {
        public CommunicationFrame head_frame;
        public ByteString logical_frame;

        public Builder() {
        }

        public Builder head_frame(CommunicationFrame head_frame) {
            this.head_frame = head_frame;
            return this;
        }

        public Builder logical_frame(ByteString logical_frame) {
            this.logical_frame = logical_frame;
            return this;
        }

        @Override
        public RequestPackage build() {
            // Unknown fields come from addUnknownField during decode or are copied over by
            // newBuilder.
            return new RequestPackage(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RequestPackage extends ProtoAdapter<RequestPackage> {
        ProtoAdapter_RequestPackage() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestPackage.class);
        }

        @Override
        public int encodedSize(RequestPackage value) {
            // Must match exactly what encode writes: the tagged size of each non-null field plus
            // the raw unknown bytes.
            return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
                    + (value.logical_frame != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.logical_frame) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestPackage value) throws IOException {
            if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
            if (value.logical_frame != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.logical_frame);
            // Unknown fields are written verbatim after the known ones, so unrecognised tags
            // round-trip unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestPackage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the bounds of this nested message and must be handed back to
            // endMessage.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
                    case 2: builder.logical_frame(ProtoAdapter.BYTES.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is read by its wire type with the matching raw
                        // adapter.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RequestPackage redact(RequestPackage value) {
            Builder builder = value.newBuilder();
            // logical_frame is kept as is, head_frame is redacted by its own adapter, and all
            // unknown fields are dropped.
            if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
