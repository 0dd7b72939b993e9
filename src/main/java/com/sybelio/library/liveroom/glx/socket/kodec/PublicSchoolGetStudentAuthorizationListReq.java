/*
 * Defines a protobuf request message holding one optional string, stage_id at tag 1, plus its
 * Builder and a Wire ProtoAdapter that converts it to and from bytes. Builder.build() passes the
 * builder's stage_id and collected unknown fields to the constructor, and newBuilder() copies a
 * message back into a builder for edits. The adapter's decode fills a Builder tag by tag and keeps
 * unrecognised tags as unknown fields. Encode writes those bytes back after stage_id, so unknown
 * tags survive a decode-encode round trip.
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

/**
 * 公校获取学生授权列表 request
 */
public final class PublicSchoolGetStudentAuthorizationListReq extends Message<PublicSchoolGetStudentAuthorizationListReq, PublicSchoolGetStudentAuthorizationListReq.Builder> {
    /**
     * Every instance passes this adapter to the Message super constructor, so all encoding,
     * decoding and sizing of this type goes through it.
     */
    public static final ProtoAdapter<PublicSchoolGetStudentAuthorizationListReq> ADAPTER = new ProtoAdapter_PublicSchoolGetStudentAuthorizationListReq();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STAGE_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    @e
    public String stage_id;

    public PublicSchoolGetStudentAuthorizationListReq(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A null stage_id means the field is absent; encode, encodedSize, toString and hashCode
        // each skip it in that case.
        this.stage_id = builder.stage_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicSchoolGetStudentAuthorizationListReq)) return false;
        PublicSchoolGetStudentAuthorizationListReq o = (PublicSchoolGetStudentAuthorizationListReq) other;
        // Unknown bytes take part in equality, so a decoded message that carried extra tags is not
        // equal to one built with the same stage_id alone.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(stage_id, o.stage_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (stage_id != null) builder.append(", stage_id=").append(stage_id);
        // Replaces the leading ", " with the class name: with stage_id "s1" this gives
        // PublicSchoolGetStudentAuthorizationListReq{stage_id=s1}, and with null the empty buffer
        // gives PublicSchoolGetStudentAuthorizationListReq{}.
        return builder.replace(0, 2, "PublicSchoolGetStudentAuthorizationListReq{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.stage_id = stage_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PublicSchoolGetStudentAuthorizationListReq, Builder> {
        public String stage_id;

        public Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        @Override
        public PublicSchoolGetStudentAuthorizationListReq build() {
            return new PublicSchoolGetStudentAuthorizationListReq(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolGetStudentAuthorizationListReq extends ProtoAdapter<PublicSchoolGetStudentAuthorizationListReq> {
        ProtoAdapter_PublicSchoolGetStudentAuthorizationListReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolGetStudentAuthorizationListReq.class);
        }

        @Override
        public int encodedSize(PublicSchoolGetStudentAuthorizationListReq value) {
            // Must count exactly the bytes encode writes, which are the tagged stage_id when
            // present plus the raw unknown-field bytes.
            return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolGetStudentAuthorizationListReq value) throws IOException {
            if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolGetStudentAuthorizationListReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the span opened by beginMessage is used up, and endMessage
            // then closes that span.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If tag 1 appears more than once, each read overwrites the builder value, so
                    // the last one wins.
                    case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The field's wire encoding is read first so its raw value can be consumed
                        // and kept for re-encoding.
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
        public PublicSchoolGetStudentAuthorizationListReq redact(PublicSchoolGetStudentAuthorizationListReq value) {
            // Only unknown fields are dropped; stage_id is kept because its WireField is not
            // marked redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
