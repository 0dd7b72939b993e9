/*
 * Defines a protobuf message with three optional strings on Square's Wire runtime: user_id (tag
 * 1), stage_id (tag 2) and channel_id (tag 3). This numbering differs from the offline P2P message
 * above, where stage_id is tag 1. Values go into the nested Builder, and build() creates the
 * message together with any unknown fields kept from decoding. ADAPTER writes the non-null fields
 * in tag order followed by the unknown bytes, and decode reads tags into a Builder until the
 * message's bytes run out. equals, hashCode and toString all follow the order user, stage,
 * channel.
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

public final class PublicSchoolDisconnectStudentReq extends Message<PublicSchoolDisconnectStudentReq, PublicSchoolDisconnectStudentReq.Builder> {
    public static final ProtoAdapter<PublicSchoolDisconnectStudentReq> ADAPTER = new ProtoAdapter_PublicSchoolDisconnectStudentReq();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_CHANNEL_ID = "";
    public static final String DEFAULT_STAGE_ID = "";
    public static final String DEFAULT_USER_ID = "";
    /**
     * Tag 3 makes this the last field written, even though it is declared first.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String channel_id;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String stage_id;
    /**
     * Tag 1, so user_id is written first and is the first field decode sees in bytes built by this
     * adapter.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String user_id;

    /**
     * Copies the builder's references. unknownFields holds the raw bytes of unrecognized tags,
     * attached so that a re-encode reproduces them.
     */
    public PublicSchoolDisconnectStudentReq(PublicSchoolDisconnectStudentReq.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = builder.user_id;
        this.stage_id = builder.stage_id;
        this.channel_id = builder.channel_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PublicSchoolDisconnectStudentReq)) {
            return false;
        } else {
            PublicSchoolDisconnectStudentReq o = (PublicSchoolDisconnectStudentReq) other;
            // The unknown bytes must match first. Then user_id, stage_id and channel_id are
            // compared, with two nulls counting as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.user_id, o.user_id) ? false : (!Internal.equals(this.stage_id, o.stage_id) ? false : Internal.equals(this.channel_id, o.channel_id)));
        }
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in the base Message. 0 means not yet computed, so a real hash of
        // 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.stage_id != null ? this.stage_id.hashCode() : 0);
            result = result * 37 + (this.channel_id != null ? this.channel_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }

        if (this.stage_id != null) {
            builder.append(", stage_id=").append(this.stage_id);
        }

        if (this.channel_id != null) {
            builder.append(", channel_id=").append(this.channel_id);
        }

        // Each present field adds ", name=value", and replace(0, 2, ...) swaps the first ", " for
        // the class name and brace. With user_id "u" and channel_id "c" the result is
        // "PublicSchoolDisconnectStudentReq{user_id=u, channel_id=c}".
        return builder.replace(0, 2, "PublicSchoolDisconnectStudentReq{").append('}').toString();
    }

    @Override
    public PublicSchoolDisconnectStudentReq.Builder newBuilder() {
        PublicSchoolDisconnectStudentReq.Builder builder = new PublicSchoolDisconnectStudentReq.Builder();
        builder.user_id = this.user_id;
        builder.stage_id = this.stage_id;
        builder.channel_id = this.channel_id;
        // Carries the unknown bytes over so build() reattaches them. redact() clears them on this
        // builder.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_PublicSchoolDisconnectStudentReq extends ProtoAdapter<PublicSchoolDisconnectStudentReq> {
        ProtoAdapter_PublicSchoolDisconnectStudentReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolDisconnectStudentReq.class);
        }

        @Override
        public int encodedSize(PublicSchoolDisconnectStudentReq value) {
            // Must equal the bytes encode() writes. Example: user_id "abc" and stage_id "de" give
            // (1 + 1 + 3) + (1 + 1 + 2) = 9, since each field costs a key byte, a length byte and
            // its data.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0) + (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stage_id) : 0) + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.channel_id) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolDisconnectStudentReq value) throws IOException {
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            }

            if (value.stage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stage_id);
            }

            if (value.channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_id);
            }

            // Unknown bytes hold their own tags, so appending them keeps ignored tags through a
            // decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolDisconnectStudentReq decode(ProtoReader reader) throws IOException {
            PublicSchoolDisconnectStudentReq.Builder builder = new PublicSchoolDisconnectStudentReq.Builder();
            long token = reader.beginMessage();

            while (true) {
                // -1 means this message's bytes are used up. endMessage(token) closes what
                // beginMessage opened before the builder is finished.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A tag repeated in the input overwrites the earlier value, so the last
                        // occurrence wins.
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.stage_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.channel_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read by its wire type and kept, not rejected.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public PublicSchoolDisconnectStudentReq redact(PublicSchoolDisconnectStudentReq value) {
            PublicSchoolDisconnectStudentReq.Builder builder = value.newBuilder();
            // Only unknown fields are removed; user_id, stage_id and channel_id remain.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolDisconnectStudentReq, PublicSchoolDisconnectStudentReq.Builder> {
        public String channel_id;
        public String stage_id;
        public String user_id;

        public Builder() {
        }

        public PublicSchoolDisconnectStudentReq.Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public PublicSchoolDisconnectStudentReq.Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        public PublicSchoolDisconnectStudentReq.Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        @Override
        public PublicSchoolDisconnectStudentReq build() {
            // buildUnknownFields gathers what addUnknownField collected during decode, or what
            // addUnknownFields copied in newBuilder.
            return new PublicSchoolDisconnectStudentReq(this, super.buildUnknownFields());
        }
    }
}
