/*
 * Defines a protobuf message with three optional strings on Square's Wire runtime: stage_id (tag
 * 1), user_id (tag 2) and channel_id (tag 3). Values are set on the nested Builder, and build()
 * fixes them into a message together with any unknown fields gathered while decoding. ADAPTER
 * converts between message and bytes: encodedSize and encode go through the fields in tag order
 * and skip nulls, and decode feeds each tag into a fresh Builder. equals, hashCode and toString
 * cover the same three fields plus the kept unknown bytes.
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

public final class PublicSchoolConnectStudentOffLineP2P extends Message<PublicSchoolConnectStudentOffLineP2P, PublicSchoolConnectStudentOffLineP2P.Builder> {
    /**
     * The base Message serializes through this adapter, so it must be the one that knows this
     * class's tags.
     */
    public static final ProtoAdapter<PublicSchoolConnectStudentOffLineP2P> ADAPTER = new ProtoAdapter_PublicSchoolConnectStudentOffLineP2P();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_CHANNEL_ID = "";
    public static final String DEFAULT_STAGE_ID = "";
    public static final String DEFAULT_USER_ID = "";
    /**
     * Field position does not set wire order. encode writes by tag number, so channel_id still
     * goes last. Null means absent and writes no bytes.
     */
    @WireField(
            tag = 3,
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
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public String user_id;

    public PublicSchoolConnectStudentOffLineP2P(PublicSchoolConnectStudentOffLineP2P.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.stage_id = builder.stage_id;
        this.user_id = builder.user_id;
        this.channel_id = builder.channel_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PublicSchoolConnectStudentOffLineP2P)) {
            return false;
        } else {
            PublicSchoolConnectStudentOffLineP2P o = (PublicSchoolConnectStudentOffLineP2P) other;
            // Unknown fields are compared first, so two messages with equal known fields still
            // differ if one kept extra tags. Two nulls count as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.stage_id, o.stage_id) ? false : (!Internal.equals(this.user_id, o.user_id) ? false : Internal.equals(this.channel_id, o.channel_id)));
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base Message's hashCode field, with 0 meaning not yet
        // computed. A hash that truly comes out as 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.stage_id != null ? this.stage_id.hashCode() : 0);
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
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

        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }

        if (this.channel_id != null) {
            builder.append(", channel_id=").append(this.channel_id);
        }

        // Each present field starts with ", ", and replace(0, 2, ...) turns the first such pair
        // into the class name and brace. With stage_id "s" alone the result is
        // "PublicSchoolConnectStudentOffLineP2P{stage_id=s}". With all fields null the buffer is
        // empty, and the result is just the name followed by "{}".
        return builder.replace(0, 2, "PublicSchoolConnectStudentOffLineP2P{").append('}').toString();
    }

    @Override
    public PublicSchoolConnectStudentOffLineP2P.Builder newBuilder() {
        PublicSchoolConnectStudentOffLineP2P.Builder builder = new PublicSchoolConnectStudentOffLineP2P.Builder();
        builder.stage_id = this.stage_id;
        builder.user_id = this.user_id;
        builder.channel_id = this.channel_id;
        // Copying the unknown bytes lets build() reattach them. redact() clears them after this
        // copy.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_PublicSchoolConnectStudentOffLineP2P extends ProtoAdapter<PublicSchoolConnectStudentOffLineP2P> {
        ProtoAdapter_PublicSchoolConnectStudentOffLineP2P() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolConnectStudentOffLineP2P.class);
        }

        @Override
        public int encodedSize(PublicSchoolConnectStudentOffLineP2P value) {
            // Must match encode() byte for byte. Example: stage_id "ab" alone costs 1 key byte for
            // tag 1 + 1 length byte + 2 data bytes = 4, plus whatever unknown bytes are kept.
            return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0) + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0) + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.channel_id) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolConnectStudentOffLineP2P value) throws IOException {
            if (value.stage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
            }

            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            }

            if (value.channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_id);
            }

            // Unknown bytes already carry their own tags and are written after the known fields,
            // so decoding then encoding keeps tags this class ignores.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolConnectStudentOffLineP2P decode(ProtoReader reader) throws IOException {
            PublicSchoolConnectStudentOffLineP2P.Builder builder = new PublicSchoolConnectStudentOffLineP2P.Builder();
            long token = reader.beginMessage();

            while (true) {
                // nextTag gives -1 when this message's bytes are used up. endMessage(token) closes
                // the scope opened by beginMessage before the builder is finished.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.stage_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.channel_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 3 are read by the raw adapter for their wire type
                        // and kept rather than rejected.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public PublicSchoolConnectStudentOffLineP2P redact(PublicSchoolConnectStudentOffLineP2P value) {
            PublicSchoolConnectStudentOffLineP2P.Builder builder = value.newBuilder();
            // Only unknown fields are dropped. The three strings carry no redaction marking, so
            // all of them remain.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolConnectStudentOffLineP2P, PublicSchoolConnectStudentOffLineP2P.Builder> {
        public String channel_id;
        public String stage_id;
        public String user_id;

        public Builder() {
        }

        public PublicSchoolConnectStudentOffLineP2P.Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        public PublicSchoolConnectStudentOffLineP2P.Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public PublicSchoolConnectStudentOffLineP2P.Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        @Override
        public PublicSchoolConnectStudentOffLineP2P build() {
            return new PublicSchoolConnectStudentOffLineP2P(this, super.buildUnknownFields());
        }
    }
}
