/*
 * Defines a Wire protobuf message that declares no fields, so anything it carries travels only as
 * unknown fields. Builder.build() hands the gathered unknown bytes to the constructor, and
 * newBuilder() hands them back. ADAPTER encodes by writing those bytes unchanged and decodes by
 * storing every tag it meets as an unknown field.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolRequestStudentAuthorizationReq extends Message<PublicSchoolRequestStudentAuthorizationReq, PublicSchoolRequestStudentAuthorizationReq.Builder> {
    /**
     * A single adapter instance shared by every message and passed to the Message superclass for
     * serialization.
     */
    public static final ProtoAdapter<PublicSchoolRequestStudentAuthorizationReq> ADAPTER = new ProtoAdapter_PublicSchoolRequestStudentAuthorizationReq();

    private static final long serialVersionUID = 0;

    public PublicSchoolRequestStudentAuthorizationReq(PublicSchoolRequestStudentAuthorizationReq.Builder builder,ByteString byteString){
        super(ADAPTER,byteString);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof PublicSchoolRequestStudentAuthorizationReq;
    }

    @Override
    public int hashCode() {
        return this.unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is always empty here, and replace clamps its end index to the length, so
        // replace(0, 2, ...) only inserts the prefix. The result is always
        // "PublicSchoolRequestStudentAuthorizationReq{}".
        return builder.replace(0, 2, "PublicSchoolRequestStudentAuthorizationReq{").append('}').toString();
    }

    @Override
    public PublicSchoolRequestStudentAuthorizationReq.Builder newBuilder() {
        PublicSchoolRequestStudentAuthorizationReq.Builder builder = new PublicSchoolRequestStudentAuthorizationReq.Builder();
        // Unknown fields are the only content, so calling build() on this builder gives back the
        // same bytes.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolRequestStudentAuthorizationReq,PublicSchoolRequestStudentAuthorizationReq.Builder> {

        @Override
        public PublicSchoolRequestStudentAuthorizationReq build() {
            return new PublicSchoolRequestStudentAuthorizationReq(this,super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolRequestStudentAuthorizationReq extends ProtoAdapter<PublicSchoolRequestStudentAuthorizationReq> {
        ProtoAdapter_PublicSchoolRequestStudentAuthorizationReq() {
            super(FieldEncoding.LENGTH_DELIMITED,PublicSchoolRequestStudentAuthorizationReq.class);
        }

        @Override
        public int encodedSize(PublicSchoolRequestStudentAuthorizationReq val) {
            // No declared field adds to the size, so the total is just the length of the kept
            // unknown bytes; with none it is 0.
            return 0 + val.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolRequestStudentAuthorizationReq val) throws IOException {
            // The output is exactly the kept unknown bytes, in the order they were decoded.
            writer.writeBytes(val.unknownFields());
        }

        @Override
        public PublicSchoolRequestStudentAuthorizationReq decode(ProtoReader reader) throws IOException {
            PublicSchoolRequestStudentAuthorizationReq.Builder builder = new PublicSchoolRequestStudentAuthorizationReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    // -1 marks the end of the current message; the token from beginMessage must be
                    // passed back before the result is built.
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    default:
                        // With no case labels, every tag is decoded with the raw adapter for its
                        // wire type and kept as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public PublicSchoolRequestStudentAuthorizationReq redact(PublicSchoolRequestStudentAuthorizationReq val) {
            PublicSchoolRequestStudentAuthorizationReq.Builder builder = val.newBuilder();
            // Clearing the unknown fields leaves nothing, so the redacted copy is an empty message
            // that encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
