/*
 * Carries one optional stage id and converts it to and from protobuf bytes through the Wire
 * library. A caller fills the Builder and calls build(), which hands the builder's value and its
 * collected unknown fields to the constructor; newBuilder() does the reverse so a message can be
 * copied and changed. The shared ADAPTER writes tag 1 only when the id is non-null and then
 * appends any unknown fields unchanged. On decode it routes tag 1 into the Builder and keeps every
 * other tag as an unknown field, so fields this class does not declare are written back on encode.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import androidx.annotation.Nullable;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolStopConnectReq extends Message<PublicSchoolStopConnectReq, PublicSchoolStopConnectReq.Builder> {
    /**
     * One adapter instance is shared by all messages of this type, and the constructor passes it
     * to Message for encoding.
     */
    public static final ProtoAdapter<PublicSchoolStopConnectReq> ADAPTER = new ProtoAdapter_PublicSchoolStopConnectReq();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply this value: a message without tag 1 keeps stage_id null, and only null
     * leaves the field out of encoding.
     */
    public static final String DEFAULT_STAGE_ID = "";

    /**
     * 课堂id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String stage_id;

    /**
     * The builder's reference is copied here, so later changes to the builder do not affect this
     * message.
     */
    public PublicSchoolStopConnectReq(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.stage_id = builder.stage_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicSchoolStopConnectReq)) return false;
        PublicSchoolStopConnectReq o = (PublicSchoolStopConnectReq) other;
        // Unknown fields take part in equality, so two messages with the same stage_id but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(stage_id, o.stage_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and a computed value of exactly zero
        // is not cached, so it is recomputed on each call. Because stage_id is public, a value
        // assigned after the first call is not reflected in the cached hash.
        int result = hashCode;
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
        // Every appended part starts with ", ", and replacing the first two characters swaps that
        // separator for the class name. For example, stage_id "s1" gives
        // "PublicSchoolStopConnectReq{stage_id=s1}", and a null id gives
        // "PublicSchoolStopConnectReq{}".
        return builder.replace(0, 2, "PublicSchoolStopConnectReq{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.stage_id = stage_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PublicSchoolStopConnectReq, Builder> {
        public String stage_id;

        public Builder() {
        }

        /**
         * 课堂id
         */
        public Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        @Override
        public PublicSchoolStopConnectReq build() {
            return new PublicSchoolStopConnectReq(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStopConnectReq extends ProtoAdapter<PublicSchoolStopConnectReq> {
        ProtoAdapter_PublicSchoolStopConnectReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStopConnectReq.class);
        }

        @Override
        public int encodedSize(PublicSchoolStopConnectReq value) {
            // This must match what encode writes. For stage_id "abc" that is one key byte for tag
            // 1, one length byte and three content bytes, 5 in total, plus the unknown bytes. An
            // empty string still costs 2 bytes because only null is skipped.
            return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStopConnectReq value) throws IOException {
            if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolStopConnectReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 overwrites
            // the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and
                    // kept, so encode writes them back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This closes the span opened by beginMessage with the same token, so the reader
            // resumes correctly in an enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublicSchoolStopConnectReq redact(PublicSchoolStopConnectReq value) {
            // stage_id has no redaction marker, so it is kept and only the unknown fields are
            // dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
