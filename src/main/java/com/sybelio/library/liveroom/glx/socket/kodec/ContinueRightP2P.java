/*
 * Wraps a single optional unsigned count in a Wire protobuf message, so it can be built, compared
 * and moved to and from protobuf bytes. A Builder collects the value, and build creates the frame.
 * The private adapter behind ADAPTER writes field 1 only when it is set, and on decode keeps every
 * other tag as unknown bytes that are written back unchanged.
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

public final class ContinueRightP2P extends Message<ContinueRightP2P, ContinueRightP2P.Builder> {
    public static final ProtoAdapter<ContinueRightP2P> ADAPTER = new ContinueRightP2PAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Not read anywhere in this class; an unset count stays null and is not encoded.
     */
    public static final Integer DEFAULT_CONTINUE_RIGHT_NUM = 0;

    /**
     * 持续答对题目数量
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer continue_right_num;

    /**
     * The count is copied from the builder, and the unknown bytes go to Message, which equals,
     * hashCode and encode all use.
     */
    public ContinueRightP2P(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.continue_right_num = builder.continue_right_num;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ContinueRightP2P)) return false;
        ContinueRightP2P o = (ContinueRightP2P) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(continue_right_num, o.continue_right_num);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message.hashCode, with 0 standing for not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (continue_right_num != null ? continue_right_num.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (continue_right_num != null)
            builder.append(", continue_right_num=").append(continue_right_num);
        // With no count set, the empty builder gives "ContinueRightP2P{}", because replace clamps
        // its end index to the length.
        return builder.replace(0, 2, "ContinueRightP2P{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.continue_right_num = continue_right_num;
        // Unknown fields are copied too, so rebuilding from this builder keeps tags this class
        // does not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ContinueRightP2P, Builder> {
        public Integer continue_right_num;

        public Builder continue_right_num(Integer continue_right_num) {
            this.continue_right_num = continue_right_num;
            return this;
        }

        @Override
        public ContinueRightP2P build() {
            return new ContinueRightP2P(this, super.buildUnknownFields());
        }
    }

    private static final class ContinueRightP2PAdapter extends ProtoAdapter<ContinueRightP2P> {
        ContinueRightP2PAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ContinueRightP2P.class);
        }

        @Override
        public int encodedSize(ContinueRightP2P value) {
            // The result must equal the bytes encode writes. For example, continue_right_num = 300
            // takes one key byte plus the two varint bytes for 300, so 3 bytes; a null count costs
            // 0.
            return (value.continue_right_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.continue_right_num) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ContinueRightP2P value) throws IOException {
            if (value.continue_right_num != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.continue_right_num);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ContinueRightP2P decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tag 1 sets the count, with the last occurrence winning. nextTag returns -1 at the
            // end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.continue_right_num(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    // Unrecognised tags are read by wire type and kept, not skipped.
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
        public ContinueRightP2P redact(ContinueRightP2P value) {
            Builder builder = value.newBuilder();
            // This message has no redacted fields, so redaction only drops the unknown bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
