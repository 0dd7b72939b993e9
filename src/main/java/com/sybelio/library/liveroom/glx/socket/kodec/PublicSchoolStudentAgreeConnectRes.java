/*
 * Represents a response message with no declared fields and converts it to and from protobuf bytes
 * through the Wire library. Decoding stores every tag as an unknown field, and encoding writes
 * those stored bytes back, so all content a decoded instance holds lives in its unknown fields.
 * build() and newBuilder() pass those unknown fields between the message and its Builder, and
 * redact() returns a copy without them.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolStudentAgreeConnectRes extends Message<PublicSchoolStudentAgreeConnectRes, PublicSchoolStudentAgreeConnectRes.Builder> {
    public static final ProtoAdapter<PublicSchoolStudentAgreeConnectRes> ADAPTER = new ProtoAdapter_PublicSchoolStudentAgreeConnectRes();

    private static final long serialVersionUID = 0L;

    public PublicSchoolStudentAgreeConnectRes(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PublicSchoolStudentAgreeConnectRes;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Replacing characters 0 to 2 of an empty builder is allowed because StringBuilder clamps
        // the end to its length, so the result is always "PublicSchoolStudentAgreeConnectRes{}".
        return builder.replace(0, 2, "PublicSchoolStudentAgreeConnectRes{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PublicSchoolStudentAgreeConnectRes, Builder> {
        public Builder() {
        }

        @Override
        public PublicSchoolStudentAgreeConnectRes build() {
            return new PublicSchoolStudentAgreeConnectRes(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStudentAgreeConnectRes extends ProtoAdapter<PublicSchoolStudentAgreeConnectRes> {
        ProtoAdapter_PublicSchoolStudentAgreeConnectRes() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStudentAgreeConnectRes.class);
        }

        @Override
        public int encodedSize(PublicSchoolStudentAgreeConnectRes value) {
            // Only unknown bytes are ever written, so the size is their count, and it must agree
            // with encode because it becomes the length prefix when this message is nested.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStudentAgreeConnectRes value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolStudentAgreeConnectRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch has only a default branch, so every tag is kept; the loop stops when
            // nextTag returns -1 at this message's end.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Each value is read with the raw adapter matching its wire type and
                        // recorded with its tag, so encode can reproduce it.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back so the reader leaves exactly this
            // message and continues in any enclosing one.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublicSchoolStudentAgreeConnectRes redact(PublicSchoolStudentAgreeConnectRes value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing to encode, so the redacted copy has an
            // encoded size of zero.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
