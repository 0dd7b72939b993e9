/*
 * Holds one stroke point as a message with no declared fields, so all its behaviour runs on the
 * unknown-field bytes. The Builder only gathers those bytes, equals and hashCode compare and hash
 * them, and the adapter sizes and writes them. A Point made with new Builder().build() carries no
 * bytes, so it encodes to nothing and equals every other such Point.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A point of a pencil stroke. No field of it is read here: its content is kept as unknown fields and
 * re-encoded unchanged.
 */
public final class Point extends Message<Point, Point.Builder> {
    public static final ProtoAdapter<Point> ADAPTER = new ProtoAdapter_Point();

    private static final long serialVersionUID = 0L;

    public Point(Builder builder, ByteString unknownFields) {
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
        if (other == this) return true;
        if (!(other instanceof Point)) return false;
        return unknownFields().equals(((Point) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Nothing is cached here, unlike the messages with fields; the hash is just that of the
        // unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is ever appended, so this always returns "Point{}". The stored bytes never show.
        return builder.replace(0, 2, "Point{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Point, Builder> {
        public Builder() {
        }

        @Override
        public Point build() {
            return new Point(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Point extends ProtoAdapter<Point> {
        ProtoAdapter_Point() {
            super(FieldEncoding.LENGTH_DELIMITED, Point.class);
        }

        @Override
        public int encodedSize(Point value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Point value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Point decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no case labels, every tag falls to the default branch and is kept in arrival
            // order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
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
        public Point redact(Point value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
