/*
 * Defines a request message in the Wire protobuf format that declares no fields. A query built
 * from a fresh Builder therefore encodes to zero bytes, and its only content is unknown fields
 * passed through the builder and the adapter.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryEnrollStudentListReq extends Message<QueryEnrollStudentListReq, QueryEnrollStudentListReq.Builder> {
    public static final ProtoAdapter<QueryEnrollStudentListReq> ADAPTER = new ProtoAdapter_QueryEnrollStudentListReq();

    private static final long serialVersionUID = 0L;

    public QueryEnrollStudentListReq(Builder builder, ByteString unknownFields) {
        // The message stores only the unknown-field bytes, and it keeps them in the Message
        // superclass.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends on type alone, so unknown fields do not affect it.
        return other instanceof QueryEnrollStudentListReq;
    }

    @Override
    public int hashCode() {
        // The hash is not cached; it is recomputed from the unknown bytes on each call.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The result is always QueryEnrollStudentListReq{}, because nothing is appended before the
        // replace.
        return builder.replace(0, 2, "QueryEnrollStudentListReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryEnrollStudentListReq, Builder> {
        public Builder() {
        }

        @Override
        public QueryEnrollStudentListReq build() {
            return new QueryEnrollStudentListReq(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QueryEnrollStudentListReq extends ProtoAdapter<QueryEnrollStudentListReq> {
        ProtoAdapter_QueryEnrollStudentListReq() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryEnrollStudentListReq.class);
        }

        @Override
        public int encodedSize(QueryEnrollStudentListReq value) {
            // This must match what encode writes, which is only the unknown bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QueryEnrollStudentListReq value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QueryEnrollStudentListReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // There are no case labels, so each tag read before -1 is stored as an unknown field
            // under its peeked wire encoding.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage using the saved token, so the reader
            // returns to the enclosing bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public QueryEnrollStudentListReq redact(QueryEnrollStudentListReq value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves the same empty message a new Builder would build.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
