/*
 * A Wire protobuf message that carries up to three nested messages: a CommunicationFrame under tag
 * 1, a Result under tag 2 and a ResponseMessage under tag 3. Any of the three may be null.
 * Messages are built through Builder. ADAPTER encodes, decodes and redacts them by handing each
 * present field to that nested type's own ADAPTER. Tags the adapter does not recognise are kept as
 * raw unknown fields, so they survive a decode-and-encode round trip and count in equals and
 * hashCode. The fields are public and can be reassigned after construction.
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
 * Server to client: the head frame, the result of the request (if any) and the message body.
 */
public final class ResponsePackage extends Message<ResponsePackage, ResponsePackage.Builder> {
    /**
     * This is the one codec instance. Every constructor passes it to the Message superclass, so
     * encoding an instance always goes through ProtoAdapter_ResponsePackage.
     */
    public static final ProtoAdapter<ResponsePackage> ADAPTER = new ProtoAdapter_ResponsePackage();

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 3 identify the fields on the wire and must match the peer's schema. The adapter
     * string names the nested codec that Wire looks up for this field.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.CommunicationFrame#ADAPTER")
    public CommunicationFrame head_frame;

    @WireField(tag = 2, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Result#ADAPTER")
    public Result result_frame;

    @WireField(tag = 3, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage#ADAPTER")
    public ResponseMessage logical_frame;

    /**
     * Copies the builder's references as they are, without copying the nested messages, so the
     * builder and the built message share those objects.
     */
    public ResponsePackage(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.head_frame = builder.head_frame;
        this.result_frame = builder.result_frame;
        this.logical_frame = builder.logical_frame;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_frame = head_frame;
        builder.result_frame = result_frame;
        builder.logical_frame = logical_frame;
        // Carries the unknown fields over, so a message rebuilt from this builder still writes out
        // the tags it did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponsePackage)) return false;
        ResponsePackage o = (ResponsePackage) other;
        // Unknown fields count toward equality, so two packages with the same three frames but
        // different unrecognised tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(head_frame, o.head_frame)
                && Internal.equals(result_frame, o.result_frame)
                && Internal.equals(logical_frame, o.logical_frame);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, and 0 means "not computed yet". A hash that really
        // is 0 is therefore recomputed on every call. Assigning a public field does not reset the
        // cache, so fields should be set before the first hashCode call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
            result = result * 37 + (result_frame != null ? result_frame.hashCode() : 0);
            result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (head_frame != null) builder.append(", head_frame=").append(head_frame);
        if (result_frame != null) builder.append(", result_frame=").append(result_frame);
        if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
        // Every present field adds a leading ", ", and replace swaps the first one for the prefix.
        // With only result_frame set, ", result_frame=X" becomes
        // "ResponsePackage{result_frame=X}". With nothing set, the empty builder becomes
        // "ResponsePackage{}".
        return builder.replace(0, 2, "ResponsePackage{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ResponsePackage, Builder> {
        public CommunicationFrame head_frame;
        public Result result_frame;
        public ResponseMessage logical_frame;

        public Builder() {
        }

        public Builder head_frame(CommunicationFrame head_frame) {
            this.head_frame = head_frame;
            return this;
        }

        public Builder result_frame(Result result_frame) {
            this.result_frame = result_frame;
            return this;
        }

        public Builder logical_frame(ResponseMessage logical_frame) {
            this.logical_frame = logical_frame;
            return this;
        }

        @Override
        public ResponsePackage build() {
            return new ResponsePackage(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResponsePackage extends ProtoAdapter<ResponsePackage> {
        ProtoAdapter_ResponsePackage() {
            // LENGTH_DELIMITED is the wire type of an embedded message: a length prefix followed
            // by the encoded bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ResponsePackage.class);
        }

        @Override
        public int encodedSize(ResponsePackage value) {
            // Adds up the tagged sizes of the non-null fields plus the raw unknown bytes. This
            // must match exactly what encode writes, because the length prefix of an enclosing
            // message is taken from this value.
            return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
                    + (value.result_frame != null ? Result.ADAPTER.encodedSizeWithTag(2, value.result_frame) : 0)
                    + (value.logical_frame != null ? ResponseMessage.ADAPTER.encodedSizeWithTag(3, value.logical_frame) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResponsePackage value) throws IOException {
            if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
            if (value.result_frame != null) Result.ADAPTER.encodeWithTag(writer, 2, value.result_frame);
            if (value.logical_frame != null) ResponseMessage.ADAPTER.encodeWithTag(writer, 3, value.logical_frame);
            // Unknown fields are written back unchanged, after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResponsePackage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage. In between, nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears twice, the builder is overwritten and only the last decoded
                    // frame is kept.
                    case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
                    case 2: builder.result_frame(Result.ADAPTER.decode(reader)); break;
                    case 3: builder.logical_frame(ResponseMessage.ADAPTER.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire encoding and
                        // stored, so a newer peer's extra fields are not lost.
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
        public ResponsePackage redact(ResponsePackage value) {
            // Each nested frame is redacted through its own adapter, and the unknown fields are
            // dropped because their contents cannot be classified.
            Builder builder = value.newBuilder();
            if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
            if (builder.result_frame != null) builder.result_frame = Result.ADAPTER.redact(builder.result_frame);
            if (builder.logical_frame != null) builder.logical_frame = ResponseMessage.ADAPTER.redact(builder.logical_frame);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
