/*
 * Defines a Wire protocol-buffer message with four optional unsigned 32-bit fields: a board id, a
 * height, a width and the largest pencil id. Callers fill a Builder and call build(), which copies
 * the builder's values and any collected unknown fields into a new message; newBuilder() copies
 * them back out for editing. ADAPTER converts to and from protobuf bytes. Its decode reads tags
 * into a fresh Builder, and its encode writes each non-null field under its tag, followed by any
 * unknown fields kept from decoding. encodedSize repeats encode's null checks so the two always
 * agree on length.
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

public final class ChangeBoard extends Message<ChangeBoard, ChangeBoard.Builder> {
    /**
     * One shared adapter instance is handed to Message in the constructor, so every ChangeBoard is
     * serialised through this object.
     */
    public static final ProtoAdapter<ChangeBoard> ADAPTER = new ProtoAdapter_ChangeBoard();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_BOARD_ID = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_MAX_PENCIL_ID = 0;

    /**
     * UINT32 writes the Integer as an unsigned varint; a null field is left out of the bytes
     * entirely, so null means the tag was not sent.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @e
    public Integer board_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @e
    public Integer height;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @e
    public Integer width;

    /**
     * 画笔的最大Id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @e
    public Integer max_pencil_id;

    /**
     * Takes the builder's current values; unknownFields carries tags this class does not model, so
     * encode can write them back out.
     */
    public ChangeBoard(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.board_id = builder.board_id;
        this.height = builder.height;
        this.width = builder.width;
        this.max_pencil_id = builder.max_pencil_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeBoard)) return false;
        ChangeBoard o = (ChangeBoard) other;
        // Unknown fields count toward equality, so two messages with the same four values but
        // different preserved unknown tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(board_id, o.board_id)
                && Internal.equals(height, o.height)
                && Internal.equals(width, o.width)
                && Internal.equals(max_pencil_id, o.max_pencil_id);
    }

    @Override
    public int hashCode() {
        // Message caches the hash in super.hashCode with 0 meaning not yet computed, so a hash
        // that really comes out as 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (board_id != null ? board_id.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (max_pencil_id != null ? max_pencil_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (board_id != null) builder.append(", board_id=").append(board_id);
        if (height != null) builder.append(", height=").append(height);
        if (width != null) builder.append(", width=").append(width);
        if (max_pencil_id != null) builder.append(", max_pencil_id=").append(max_pencil_id);
        // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first
        // separator for the class name: board_id=3 and width=10 give "ChangeBoard{board_id=3,
        // width=10}", while with no fields set the empty buffer yields "ChangeBoard{}".
        return builder.replace(0, 2, "ChangeBoard{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.board_id = board_id;
        builder.height = height;
        builder.width = width;
        builder.max_pencil_id = max_pencil_id;
        // Copying the unknown fields as well means build() on an untouched copy returns a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ChangeBoard, Builder> {
        public Integer board_id;

        public Integer height;

        public Integer width;

        public Integer max_pencil_id;

        public Builder() {
        }

        public Builder board_id(Integer board_id) {
            this.board_id = board_id;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        /**
         * 画笔的最大Id
         */
        public Builder max_pencil_id(Integer max_pencil_id) {
            this.max_pencil_id = max_pencil_id;
            return this;
        }

        @Override
        public ChangeBoard build() {
            // buildUnknownFields gathers whatever was added by addUnknownField during decode or by
            // newBuilder.
            return new ChangeBoard(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeBoard extends ProtoAdapter<ChangeBoard> {
        ProtoAdapter_ChangeBoard() {
            // LENGTH_DELIMITED is the wire framing used when this message is nested as a field
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, ChangeBoard.class);
        }

        @Override
        public ChangeBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once
            // they are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.board_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.max_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
                    // Any tag other than 1 to 4 is read with the raw adapter for its wire encoding
                    // and kept, so re-encoding passes it through unchanged.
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
        public void encode(ProtoWriter writer, ChangeBoard value) throws IOException {
            // Known fields are written in tag order, then the preserved unknown bytes are appended
            // as they are.
            if (value.board_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.height);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            if (value.max_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_pencil_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ChangeBoard value) {
            // This must match encode field by field; for example width=300 alone costs one tag
            // byte (3 << 3 = 24) plus two varint bytes, 3 in total.
            return (value.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.height) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width) : 0)
                    + (value.max_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_pencil_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ChangeBoard redact(ChangeBoard value) {
            Builder builder = value.newBuilder();
            // No field here is marked for redaction, so redacting only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
