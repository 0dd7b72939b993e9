/*
 * Models a protobuf response message that declares no fields, so Wire's unknown-field store is its
 * only content. Decoding reads each tag raw into the builder's unknown fields, and build attaches
 * them to the new instance. Encoding writes the stored bytes straight out, so the bytes received
 * are the bytes sent.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CreateTagRes extends Message<CreateTagRes, CreateTagRes.Builder> {
    public static final ProtoAdapter<CreateTagRes> ADAPTER = new ProtoAdapter_CreateTagRes();
    private static final long serialVersionUID = 0;

    /**
     * Nothing is read from the builder besides the unknown fields passed in by build.
     */
    public CreateTagRes(CreateTagRes.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public boolean equals(Object o) {
        return o instanceof CreateTagRes;
    }

    public int hashCode() {
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With nothing appended, replace on the empty StringBuilder just inserts the name, giving
        // CreateTagRes{}.
        return builder.replace(0, 2, "CreateTagRes{").append('}').toString();
    }

    public CreateTagRes.Builder newBuilder() {
        CreateTagRes.Builder builder = new CreateTagRes.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_CreateTagRes extends ProtoAdapter<CreateTagRes> {
        ProtoAdapter_CreateTagRes() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateTagRes.class);
        }

        public CreateTagRes decode(ProtoReader reader) throws IOException {
            CreateTagRes.Builder builder = new CreateTagRes.Builder();

            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // No tag is recognised here, so each one is read raw by the adapter for its
                // encoding and kept.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        public void encode(ProtoWriter writer, CreateTagRes value) throws IOException {
            // Writes the kept bytes in the order decode read them.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(CreateTagRes value) {
            // Equals the length of the unknown-field bytes, zero for an empty message.
            return value.unknownFields().size();
        }

        public CreateTagRes redact(CreateTagRes value) {
            // The result carries no unknown fields and so encodes to zero bytes.
            CreateTagRes.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CreateTagRes, CreateTagRes.Builder> {
        public Builder() {
        }

        public CreateTagRes build() {
            return new CreateTagRes(this, this.buildUnknownFields());
        }
    }
}
