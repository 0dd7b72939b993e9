/*
 * Reports a change in a stream's state as a protobuf message: a StreamStatus and the id of the
 * stream it refers to. Its adapter encodes and decodes through a Builder the same way StreamItem
 * does, writing the status as a varint through StreamStatus.ADAPTER. Both fields may be null,
 * meaning absent. An incoming status number with no matching constant is not lost: decode keeps it
 * as an unknown varint field, so re-encoding writes it back.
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

public final class StreamStatusChange extends Message<StreamStatusChange, StreamStatusChange.Builder> {
    public static final ProtoAdapter<StreamStatusChange> ADAPTER = new ProtoAdapter_StreamStatusChange();
    /**
     * DISCONNECTED is the enum's 0 value; decode leaves a missing status null rather than using
     * this default.
     */
    public static final StreamStatus DEFAULT_STATUS = StreamStatus.DISCONNECTED;
    public static final String DEFAULT_STREAM_ID = "";
    private static final long serialVersionUID = 0;

    /**
     * The adapter string names StreamStatus.ADAPTER, so the numbers from getValue are what is
     * written under tag 1.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.StreamStatus#ADAPTER"
    )
    @e
    public StreamStatus status;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String stream_id;

    public StreamStatusChange(StreamStatusChange.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = builder.status;
        this.stream_id = builder.stream_id;
    }

    public StreamStatusChange.Builder newBuilder() {
        StreamStatusChange.Builder builder = new StreamStatusChange.Builder();
        builder.status = this.status;
        builder.stream_id = this.stream_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof StreamStatusChange)) {
            return false;
        } else {
            StreamStatusChange o = (StreamStatusChange) other;
            // Unknown bytes take part in equality, so a status kept as an unrecognized number
            // makes two messages unequal even when both have status null.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.status, o.status) && Internal.equals(this.stream_id, o.stream_id);
        }
    }

    public int hashCode() {
        // Cached the same way as StreamItem.hashCode. The enum adds its identity hash, which can
        // differ between runs, so this hash must not be stored.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
            result = result * 37 + (this.stream_id != null ? this.stream_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }

        if (this.stream_id != null) {
            builder.append(", stream_id=").append(this.stream_id);
        }

        // For example, this gives StreamStatusChange{status=PUBLISHED, stream_id=x}, or
        // StreamStatusChange{} when both fields are null.
        return builder.replace(0, 2, "StreamStatusChange{").append('}').toString();
    }

    private static final class ProtoAdapter_StreamStatusChange extends ProtoAdapter<StreamStatusChange> {
        ProtoAdapter_StreamStatusChange() {
            super(FieldEncoding.LENGTH_DELIMITED, StreamStatusChange.class);
        }

        public int encodedSize(StreamStatusChange value) {
            // The status costs its tag plus the varint of its number, so PUBLISHED adds 1 + 1 = 2
            // bytes.
            return (value.status != null ? StreamStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0) + (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stream_id) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, StreamStatusChange value) throws IOException {
            if (value.status != null) {
                StreamStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            }

            if (value.stream_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stream_id);
            }

            // Written last, so any kept unknown field, including an unrecognized status, follows
            // stream_id.
            writer.writeBytes(value.unknownFields());
        }

        public StreamStatusChange decode(ProtoReader reader) throws IOException {
            StreamStatusChange.Builder builder = new StreamStatusChange.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A number that StreamStatus.fromValue does not map, such as 2, makes the
                        // adapter throw. The catch stores it as an unknown VARINT field under tag
                        // 1 and leaves status null, so encode writes it again after stream_id.
                        try {
                            builder.status(StreamStatus.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException exception) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) exception.value);
                        }
                        break;
                    case 2:
                        builder.stream_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 and 2 are read with the raw adapter for their wire
                        // type and kept as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * This also drops an unrecognized status number kept under tag 1, because it is stored
         * among the unknown fields.
         */
        public StreamStatusChange redact(StreamStatusChange value) {
            StreamStatusChange.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<StreamStatusChange, StreamStatusChange.Builder> {
        public StreamStatus status;
        public String stream_id;

        public Builder() {
        }

        public StreamStatusChange.Builder status(StreamStatus status) {
            this.status = status;
            return this;
        }

        public StreamStatusChange.Builder stream_id(String stream_id) {
            this.stream_id = stream_id;
            return this;
        }

        /**
         * Neither field is checked, so this builds even when both are null.
         */
        public StreamStatusChange build() {
            return new StreamStatusChange(this, this.buildUnknownFields());
        }
    }
}
