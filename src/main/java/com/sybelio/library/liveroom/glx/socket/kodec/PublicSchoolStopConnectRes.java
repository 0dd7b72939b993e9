/*
 * Represents a response message with no declared fields and converts it to and from protobuf bytes
 * through the Wire library. Decoding stores every tag it meets as an unknown field, and encoding
 * writes those bytes back unchanged, so the message's whole content is its unknown fields.
 * Builder.build() and newBuilder() move those unknown fields between the message and a builder,
 * and redact() returns a copy with them removed.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolStopConnectRes extends Message<PublicSchoolStopConnectRes, PublicSchoolStopConnectRes.Builder> {
    public static final ProtoAdapter<PublicSchoolStopConnectRes> ADAPTER = new ProtoAdapter_PublicSchoolStopConnectRes();

    private static final long serialVersionUID = 0L;

    public PublicSchoolStopConnectRes(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PublicSchoolStopConnectRes;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder is replaced from 0 to 2, and StringBuilder clamps the end to its
        // length, so the result is always "PublicSchoolStopConnectRes{}".
        return builder.replace(0, 2, "PublicSchoolStopConnectRes{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PublicSchoolStopConnectRes, Builder> {
        public Builder() {
        }

        @Override
        public PublicSchoolStopConnectRes build() {
            return new PublicSchoolStopConnectRes(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStopConnectRes extends ProtoAdapter<PublicSchoolStopConnectRes> {
        ProtoAdapter_PublicSchoolStopConnectRes() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStopConnectRes.class);
        }

        @Override
        public int encodedSize(PublicSchoolStopConnectRes value) {
            // With no declared field, the size is just the unknown bytes, and it must equal what
            // encode writes, since a length prefix is built from it.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStopConnectRes value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolStopConnectRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch, and the loop ends when nextTag returns -1 at
            // the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Values are read with the raw adapter of their wire type and added to the
                        // builder so encode can emit them again.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must be given the token from beginMessage, so an enclosing reader continues
            // after this message's bytes.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublicSchoolStopConnectRes redact(PublicSchoolStopConnectRes value) {
            Builder builder = value.newBuilder();
            // With its unknown fields cleared, the redacted copy encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
