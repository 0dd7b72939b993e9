/*
 * Defines a response message in the Wire protobuf format that declares no fields, so all of its
 * content is whatever unknown fields arrive. The Builder collects those unknown bytes and build()
 * wraps them. The adapter behind ADAPTER writes them back unchanged and reads every incoming tag
 * into them.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolStudentGiveAuthorizationRes extends Message<PublicSchoolStudentGiveAuthorizationRes, PublicSchoolStudentGiveAuthorizationRes.Builder> {
    public static final ProtoAdapter<PublicSchoolStudentGiveAuthorizationRes> ADAPTER = new ProtoAdapter_PublicSchoolStudentGiveAuthorizationRes();

    private static final long serialVersionUID = 0L;

    public PublicSchoolStudentGiveAuthorizationRes(Builder builder, ByteString unknownFields) {
        // The message stores only the unknown-field bytes, and it keeps them in the Message
        // superclass.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances of this type compare equal; their unknown fields are not compared.
        return other instanceof PublicSchoolStudentGiveAuthorizationRes;
    }

    @Override
    public int hashCode() {
        // The hash is derived from the unknown bytes alone and is recomputed on every call rather
        // than cached.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is empty, so replace(0, 2, ...) just inserts the prefix and the result is
        // always PublicSchoolStudentGiveAuthorizationRes{}.
        return builder.replace(0, 2, "PublicSchoolStudentGiveAuthorizationRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublicSchoolStudentGiveAuthorizationRes, Builder> {
        public Builder() {
        }

        @Override
        public PublicSchoolStudentGiveAuthorizationRes build() {
            // Unknown fields added to the builder are the only data this message can carry.
            return new PublicSchoolStudentGiveAuthorizationRes(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStudentGiveAuthorizationRes extends ProtoAdapter<PublicSchoolStudentGiveAuthorizationRes> {
        ProtoAdapter_PublicSchoolStudentGiveAuthorizationRes() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStudentGiveAuthorizationRes.class);
        }

        @Override
        public int encodedSize(PublicSchoolStudentGiveAuthorizationRes value) {
            // The size is just the retained unknown bytes, so a response built from a fresh
            // Builder encodes to zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStudentGiveAuthorizationRes value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolStudentGiveAuthorizationRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls into the default branch and is kept raw with its wire encoding, so
            // nothing received is dropped.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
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
        public PublicSchoolStudentGiveAuthorizationRes redact(PublicSchoolStudentGiveAuthorizationRes value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
