/*
 * Carries a stage id, a channel id and a teacher id as a Wire protobuf message at tags 1 to 3.
 * Values go into a Builder, and build() copies them and any unknown fields into the message. The
 * private adapter writes only the non-null strings, in tag order and before the unknown bytes, and
 * reads them back into a Builder. equals, hashCode and toString all follow the same three fields
 * plus the unknown bytes.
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
 * A teacher's invitation to one student to go on stage.
 */
public final class PublicSchoolRequestConnectStudentP2P extends Message<PublicSchoolRequestConnectStudentP2P, PublicSchoolRequestConnectStudentP2P.Builder> {
    public static final ProtoAdapter<PublicSchoolRequestConnectStudentP2P> ADAPTER = new ProtoAdapter_PublicSchoolRequestConnectStudentP2P();

    private static final long serialVersionUID = 0L;

    /**
     * All three ids are plain strings and none is required. A message with every field null is
     * valid, and it encodes to no bytes beyond its unknown fields.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String stage_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String channel_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String teacher_id;

    /**
     * References are taken from the builder as they are. The fields stay public and writable after
     * construction, so nothing stops later changes.
     */
    public PublicSchoolRequestConnectStudentP2P(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.stage_id = builder.stage_id;
        this.channel_id = builder.channel_id;
        this.teacher_id = builder.teacher_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.stage_id = stage_id;
        builder.channel_id = channel_id;
        builder.teacher_id = teacher_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicSchoolRequestConnectStudentP2P)) return false;
        PublicSchoolRequestConnectStudentP2P o = (PublicSchoolRequestConnectStudentP2P) other;
        // Two messages are equal only when the unknown bytes and all three ids match.
        // Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(stage_id, o.stage_id)
                && Internal.equals(channel_id, o.channel_id)
                && Internal.equals(teacher_id, o.teacher_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, with 0 meaning not yet computed. Let u, s, c and t
        // be the hashes of the unknown bytes and the three ids, with 0 for null. The result is
        // ((u*37 + s)*37 + c)*37 + t, wrapping on int overflow.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (stage_id != null) builder.append(", stage_id=").append(stage_id);
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        // Only set fields print. With just teacher_id "t1" the text is ", teacher_id=t1", and
        // replace(0, 2, ...) turns it into "PublicSchoolRequestConnectStudentP2P{teacher_id=t1}".
        return builder.replace(0, 2, "PublicSchoolRequestConnectStudentP2P{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublicSchoolRequestConnectStudentP2P, Builder> {
        public String stage_id;
        public String channel_id;
        public String teacher_id;

        public Builder() {
        }

        public Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder teacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
            return this;
        }

        @Override
        public PublicSchoolRequestConnectStudentP2P build() {
            return new PublicSchoolRequestConnectStudentP2P(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolRequestConnectStudentP2P extends ProtoAdapter<PublicSchoolRequestConnectStudentP2P> {
        ProtoAdapter_PublicSchoolRequestConnectStudentP2P() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolRequestConnectStudentP2P.class);
        }

        @Override
        public int encodedSize(PublicSchoolRequestConnectStudentP2P value) {
            // Each set id costs one key byte, a length varint and its UTF-8 bytes, so stage_id
            // "s1" and channel_id "c1" give 4 + 4 = 8 bytes. The total must match encode exactly,
            // because it becomes the length prefix when this message is a field of another.
            return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
                    + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.teacher_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolRequestConnectStudentP2P value) throws IOException {
            if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
            if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.teacher_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolRequestConnectStudentP2P decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message. A tag that appears twice
            // keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public PublicSchoolRequestConnectStudentP2P redact(PublicSchoolRequestConnectStudentP2P value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
