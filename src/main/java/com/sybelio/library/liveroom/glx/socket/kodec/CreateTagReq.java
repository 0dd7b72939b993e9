/*
 * Represents a protobuf message that declares no fields, so anything it holds is kept in Wire's
 * unknown-field store. The adapter's decode stores every tag it reads as an unknown field, and
 * encode writes those bytes back unchanged, so a decode followed by an encode passes the payload
 * through as it is.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CreateTagReq extends Message<CreateTagReq, CreateTagReq.Builder> {
    public static final ProtoAdapter<CreateTagReq> ADAPTER = new ProtoAdapter_CreateTagReq();
    private static final long serialVersionUID = 0;

    /**
     * Only the unknown-field bytes are kept; the builder has nothing else to copy.
     */
    public CreateTagReq(CreateTagReq.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public boolean equals(Object o) {
        return o instanceof CreateTagReq;
    }

    public int hashCode() {
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The StringBuilder starts empty, so replace clamps its range to zero and the result is
        // always CreateTagReq{}.
        return builder.replace(0, 2, "CreateTagReq{").append('}').toString();
    }

    public CreateTagReq.Builder newBuilder() {
        CreateTagReq.Builder builder = new CreateTagReq.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_CreateTagReq extends ProtoAdapter<CreateTagReq> {
        ProtoAdapter_CreateTagReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateTagReq.class);
        }

        public CreateTagReq decode(ProtoReader reader) throws IOException {
            CreateTagReq.Builder builder = new CreateTagReq.Builder();

            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Every tag takes this path, since there are no known tags to match.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        public void encode(ProtoWriter writer, CreateTagReq value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(CreateTagReq value) {
            // The size is exactly the stored unknown bytes; a message without them encodes to zero
            // bytes.
            return value.unknownFields().size();
        }

        public CreateTagReq redact(CreateTagReq value) {
            // Dropping the unknown fields leaves an empty message.
            CreateTagReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CreateTagReq, CreateTagReq.Builder> {
        public Builder() {
        }

        public CreateTagReq build() {
            // buildUnknownFields turns whatever decode or addUnknownFields collected into the
            // message's bytes.
            return new CreateTagReq(this, this.buildUnknownFields());
        }
    }
}
