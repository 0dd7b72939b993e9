/*
 * Defines a protobuf message with two optional strings on Square's Wire runtime: stage_id (tag 1)
 * and channel_id (tag 2). The nested Builder collects values, and build() turns them into a
 * message along with any unknown fields kept from decoding. ADAPTER handles the byte form:
 * encodedSize and encode write the non-null fields in tag order and then the kept unknown bytes.
 * decode reads tags into a Builder until the message ends. equals, hashCode and toString all use
 * the same two fields and the unknown bytes.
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

public final class PublicSchoolDisconnectStudentP2P extends Message<PublicSchoolDisconnectStudentP2P, PublicSchoolDisconnectStudentP2P.Builder> {
    public static final ProtoAdapter<PublicSchoolDisconnectStudentP2P> ADAPTER = new ProtoAdapter_PublicSchoolDisconnectStudentP2P();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_CHANNEL_ID = "";
    public static final String DEFAULT_STAGE_ID = "";
    /**
     * Declared before stage_id but tagged 2, so it is written second. A null value leaves it out
     * of the bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String channel_id;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String stage_id;

    public PublicSchoolDisconnectStudentP2P(PublicSchoolDisconnectStudentP2P.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.stage_id = builder.stage_id;
        this.channel_id = builder.channel_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PublicSchoolDisconnectStudentP2P)) {
            return false;
        } else {
            PublicSchoolDisconnectStudentP2P o = (PublicSchoolDisconnectStudentP2P) other;
            // The kept unknown bytes must match before the two strings are compared with the
            // null-aware Internal.equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.stage_id, o.stage_id) ? false : Internal.equals(this.channel_id, o.channel_id));
        }
    }

    @Override
    public int hashCode() {
        // A value of 0 in the cached field means not yet computed. Any other value is the earlier
        // result and is returned without rehashing.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Starting from the unknown-field hash, each step multiplies by 37 and adds a field's
            // hash, or 0 for null. The order, stage_id then channel_id, is part of the result.
            result = result * 37 + (this.stage_id != null ? this.stage_id.hashCode() : 0);
            result = result * 37 + (this.channel_id != null ? this.channel_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.stage_id != null) {
            builder.append(", stage_id=").append(this.stage_id);
        }

        if (this.channel_id != null) {
            builder.append(", channel_id=").append(this.channel_id);
        }

        // Strips the leading ", " of the first present field. With channel_id "c" alone the result
        // is "PublicSchoolDisconnectStudentP2P{channel_id=c}".
        return builder.replace(0, 2, "PublicSchoolDisconnectStudentP2P{").append('}').toString();
    }

    @Override
    public PublicSchoolDisconnectStudentP2P.Builder newBuilder() {
        PublicSchoolDisconnectStudentP2P.Builder builder = new PublicSchoolDisconnectStudentP2P.Builder();
        builder.stage_id = this.stage_id;
        builder.channel_id = this.channel_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_PublicSchoolDisconnectStudentP2P extends ProtoAdapter<PublicSchoolDisconnectStudentP2P> {
        ProtoAdapter_PublicSchoolDisconnectStudentP2P() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolDisconnectStudentP2P.class);
        }

        @Override
        public int encodedSize(PublicSchoolDisconnectStudentP2P value) {
            // Sizes must match encode(). Example: channel_id "xyz" alone costs 1 key byte for tag
            // 2 + 1 length byte + 3 data bytes = 5.
            return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0) + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolDisconnectStudentP2P value) throws IOException {
            if (value.stage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
            }

            if (value.channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
            }

            // Re-emits the tags this class does not know, after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolDisconnectStudentP2P decode(ProtoReader reader) throws IOException {
            PublicSchoolDisconnectStudentP2P.Builder builder = new PublicSchoolDisconnectStudentP2P.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes, and endMessage(token) must run before
                // build().
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.stage_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.channel_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Any tag other than 1 or 2 is read by its wire type and kept as an unknown
                    // field.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public PublicSchoolDisconnectStudentP2P redact(PublicSchoolDisconnectStudentP2P value) {
            PublicSchoolDisconnectStudentP2P.Builder builder = value.newBuilder();
            // Drops only unknown fields; stage_id and channel_id remain.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolDisconnectStudentP2P, PublicSchoolDisconnectStudentP2P.Builder> {
        public String channel_id;
        public String stage_id;

        public Builder() {
        }

        public PublicSchoolDisconnectStudentP2P.Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        public PublicSchoolDisconnectStudentP2P.Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        @Override
        public PublicSchoolDisconnectStudentP2P build() {
            // Fields never set stay null in the built message and are skipped when encoding.
            return new PublicSchoolDisconnectStudentP2P(this, super.buildUnknownFields());
        }
    }
}
