/*
 * A Wire protobuf message with an enum command type at tag 1 and a raw byte field at tag 2, plus
 * nested Ping and Pong messages built the same way. In each class a Builder collects field values,
 * build hands them with any unknown fields to the constructor, and a private ProtoAdapter does
 * encoding, size calculation, decoding and redaction. Decoding keeps unrecognized tags, and an
 * unrecognized command number, as unknown fields so they are written back on re-encoding. hashCode
 * is computed once and cached in the base class field.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Control command (frame kind 1): heartbeat ping/pong, kick, unauthorized and leave. {@code d} holds the
 * encoded Ping or Pong.
 */
public final class Cmd extends Message<Cmd, Cmd.Builder> {
    /**
     * Static adapter every Cmd passes to Message; it encodes, decodes and sizes Cmd values and is
     * created once at class initialization.
     */
    public static final ProtoAdapter<Cmd> ADAPTER = new ProtoAdapter_Cmd();

    private static final long serialVersionUID = 0L;

    /**
     * tp is null when tag 1 was absent or held a number with no constant; in the second case the
     * number sits in the unknown fields.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Cmd$Type#ADAPTER")
    public Type tp;

    /**
     * Raw bytes, not parsed here; null when tag 2 was absent.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public ByteString d;

    /**
     * The base class keeps unknownFields, which take part in equals, hashCode and encoding.
     */
    public Cmd(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tp = builder.tp;
        this.d = builder.d;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tp = tp;
        builder.d = d;
        // Carrying the unknown fields over means build on this builder gives a message equal to
        // this one that encodes to the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Cmd)) return false;
        Cmd o = (Cmd) other;
        // Unknown fields count: the same tp and d with different unknown fields are not equal;
        // Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tp, o.tp)
                && Internal.equals(d, o.d);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result and 0 means not yet computed, so a hash that works out
        // to 0 is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each absent field adds 0 after the multiply, e.g. unknown hash h, tp hash a and no d
            // give (h*37 + a)*37.
            result = result * 37 + (tp != null ? tp.hashCode() : 0);
            result = result * 37 + (d != null ? d.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tp != null) builder.append(", tp=").append(tp);
        if (d != null) builder.append(", d=").append(d);
        // Each present field adds a leading comma and space that replace swaps for Cmd{, e.g. only
        // tp PING gives Cmd{tp=PING}; with nothing set the result is Cmd{}.
        return builder.replace(0, 2, "Cmd{").append('}').toString();
    }

    /**
     * Fields may be set directly or through the fluent setters; nothing is validated, so build
     * accepts every field null.
     */
    public static final class Builder extends Message.Builder<Cmd, Builder> {
        public Type tp;
        public ByteString d;

        public Builder() {
        }

        public Builder tp(Type tp) {
            this.tp = tp;
            return this;
        }

        public Builder d(ByteString d) {
            this.d = d;
            return this;
        }

        @Override
        public Cmd build() {
            // buildUnknownFields supplies the unknown fields gathered during decode or added from
            // newBuilder.
            return new Cmd(this, super.buildUnknownFields());
        }
    }

    /**
     * Kind of command.
     */
    public enum Type implements WireEnum {
        PING(0),

        PONG(1),

        KICK(2),

        UNAUTHORIZED(3),

        LEAVEROOM(4);

        /**
         * Wire's enum adapter looks constants up through fromValue; a number with no constant
         * raises EnumConstantNotFoundException, which ProtoAdapter_Cmd.decode catches.
         */
        public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

        /**
         * The number written on the wire; getValue returns it rather than the ordinal, though the
         * two match for these constants.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Type fromValue(int value) {
            // e.g. 3 gives UNAUTHORIZED and 5 gives null.
            switch (value) {
                case 0: return PING;
                case 1: return PONG;
                case 2: return KICK;
                case 3: return UNAUTHORIZED;
                case 4: return LEAVEROOM;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Heartbeat sent by the client.
     */
    public static final class Ping extends Message<Ping, Ping.Builder> {
        /**
         * Static adapter for Ping, handed to Message by every instance.
         */
        public static final ProtoAdapter<Ping> ADAPTER = new ProtoAdapter_Ping();

        private static final long serialVersionUID = 0L;

        /**
         * Null when absent, in which case encode and encodedSize both skip tag 1.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public String groupId;

        public Ping(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.groupId = builder.groupId;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.groupId = groupId;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Ping)) return false;
            Ping o = (Ping) other;
            // As in Cmd.equals, unknown fields take part in the comparison.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(groupId, o.groupId);
        }

        @Override
        public int hashCode() {
            // Cached in super.hashCode as in Cmd, with 0 meaning not yet computed.
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (groupId != null) builder.append(", groupId=").append(groupId);
            // A Ping with no groupId prints Ping{}.
            return builder.replace(0, 2, "Ping{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Ping, Builder> {
            public String groupId;

            public Builder() {
            }

            public Builder groupId(String groupId) {
                this.groupId = groupId;
                return this;
            }

            @Override
            public Ping build() {
                return new Ping(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Ping extends ProtoAdapter<Ping> {
            ProtoAdapter_Ping() {
                // LENGTH_DELIMITED because an embedded message is written with a length prefix.
                super(FieldEncoding.LENGTH_DELIMITED, Ping.class);
            }

            @Override
            public int encodedSize(Ping value) {
                // Must match encode byte for byte: a null groupId adds nothing to either, and
                // unknown fields add their raw size.
                return (value.groupId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Ping value) throws IOException {
                if (value.groupId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId);
                // Unknown fields go after the known ones, so decoding and re-encoding keeps them.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Ping decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must go back to endMessage to close this nested
                // message.
                long token = reader.beginMessage();
                // nextTag returns -1 at the end of the message, which ends the loop.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.groupId(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            // A tag other than 1 is read with the raw adapter for its wire
                            // encoding and stored as an unknown field instead of being dropped.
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
            public Ping redact(Ping value) {
                // Drops only the unknown fields; groupId stays, as no field is marked redacted.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Heartbeat answer with the number of users online in the room.
     */
    public static final class Pong extends Message<Pong, Pong.Builder> {
        public static final ProtoAdapter<Pong> ADAPTER = new ProtoAdapter_Pong();

        private static final long serialVersionUID = 0L;

        /**
         * UINT64 values go into a signed Long, so a count above Long.MAX_VALUE would read as
         * negative; null when absent.
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
        public Long userSize;

        public Pong(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.userSize = builder.userSize;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.userSize = userSize;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Pong)) return false;
            Pong o = (Pong) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(userSize, o.userSize);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (userSize != null ? userSize.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (userSize != null) builder.append(", userSize=").append(userSize);
            // A Pong with no userSize prints Pong{}.
            return builder.replace(0, 2, "Pong{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Pong, Builder> {
            public Long userSize;

            public Builder() {
            }

            public Builder userSize(Long userSize) {
                this.userSize = userSize;
                return this;
            }

            @Override
            public Pong build() {
                return new Pong(this, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Pong extends ProtoAdapter<Pong> {
            ProtoAdapter_Pong() {
                super(FieldEncoding.LENGTH_DELIMITED, Pong.class);
            }

            @Override
            public int encodedSize(Pong value) {
                // Varint size depends on the value, e.g. userSize 100 takes one tag byte and one
                // value byte, 2 in all, while 300 takes 3.
                return (value.userSize != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userSize) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Pong value) throws IOException {
                // Written only when non-null, so a Pong with no count encodes to just its unknown
                // fields.
                if (value.userSize != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userSize);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Pong decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // Decoded as a varint into a Long; a repeated tag 1 keeps the last value,
                        // since the builder setter overwrites.
                        case 1: builder.userSize(ProtoAdapter.UINT64.decode(reader)); break;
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
            public Pong redact(Pong value) {
                // Like Ping.redact, keeps userSize and drops the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    private static final class ProtoAdapter_Cmd extends ProtoAdapter<Cmd> {
        ProtoAdapter_Cmd() {
            // LENGTH_DELIMITED since Cmd is itself a message.
            super(FieldEncoding.LENGTH_DELIMITED, Cmd.class);
        }

        @Override
        public int encodedSize(Cmd value) {
            // e.g. tp PONG and a 3-byte d: tag and value bytes give 2, tag, length and data give
            // 5, so 7 bytes plus the unknown fields.
            return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                    + (value.d != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.d) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Cmd value) throws IOException {
            // Only null is skipped, so PING, whose number is 0, is still written.
            if (value.tp != null) Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
            if (value.d != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.d);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Cmd decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // For a number with no constant, e.g. 7, the exception carries it and
                            // it is stored as a VARINT unknown field, so tp stays null and
                            // re-encoding writes 7 back.
                            builder.tp(Type.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // The bytes are kept whole; decoding them as Ping or Pong does not happen
                    // here.
                    case 2: builder.d(ProtoAdapter.BYTES.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Any other tag is kept as an unknown field with its own wire encoding.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message begun above with its token; decoding is complete after this.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Cmd redact(Cmd value) {
            // Drops the unknown fields and keeps tp and d unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
