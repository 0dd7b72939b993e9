/*
 * Carries an optional unsigned 32-bit count under tag 1 and a repeated list of user id strings
 * under tag 2, serialised through the Wire runtime. The nested Builder collects the values, the
 * constructor turns the list into an immutable copy, and the private adapter sizes, writes, reads
 * and redacts instances. Unrecognised tags are kept as raw unknown fields and written back on
 * encode.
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
import java.util.List;

import okio.ByteString;

public final class Kickout extends Message<Kickout, Kickout.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Kickout> ADAPTER = new ProtoAdapter_Kickout();

    /**
     * This default is not applied here; an absent max_online decodes to null, not 0.
     */
    public static final Integer DEFAULT_MAX_ONLINE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @e
    public Integer max_online;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    @e
    public List<String> user_ids;

    public Kickout(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.max_online = builder.max_online;
        // Because of the immutable copy, later changes to the builder's list do not reach the
        // built message, and the message's list cannot be modified.
        this.user_ids = Internal.immutableCopyOf("user_ids", builder.user_ids);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Kickout)) return false;
        Kickout o = (Kickout) other;
        // The list comparison follows order, so ["a","b"] and ["b","a"] give unequal messages.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(max_online, o.max_online)
                && user_ids.equals(o.user_ids);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (max_online != null ? max_online.hashCode() : 0);
            // After construction the list is never null, so it is hashed directly; an empty list
            // adds List.hashCode(), which is 1.
            result = result * 37 + user_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (max_online != null) builder.append(", max_online=").append(max_online);
        // An empty list is left out of the text, just as a null count is.
        if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
        return builder.replace(0, 2, "Kickout{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.max_online = max_online;
        // copyOf gives the builder its own mutable list, so appending to it leaves this message
        // unchanged.
        builder.user_ids = Internal.copyOf("user_ids", user_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_Kickout extends ProtoAdapter<Kickout> {
        ProtoAdapter_Kickout() {
            super(FieldEncoding.LENGTH_DELIMITED, Kickout.class);
        }

        @Override
        public int encodedSize(Kickout value) {
            return (value.max_online != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.max_online) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.user_ids)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Kickout value) throws IOException {
            if (value.max_online != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.max_online);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.user_ids);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Kickout decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.max_online(ProtoAdapter.UINT32.decode(reader)); break;
                    // Each occurrence of tag 2 appends one id, so ids keep their wire order and
                    // duplicates are kept.
                    case 2: builder.user_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
        public Kickout redact(Kickout value) {
            // Only unknown fields are removed; the count and ids survive.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Kickout, Builder> {

        public Integer max_online;

        public List<String> user_ids;

        public Builder() {
            // Starting with an empty mutable list lets decode append without a null check.
            user_ids = Internal.newMutableList();
        }

        public Builder max_online(Integer max_online) {
            this.max_online = max_online;
            return this;
        }

        public Builder user_ids(List<String> user_ids) {
            // Rejects a null list or null elements. The list is stored as given and copied only at
            // build.
            Internal.checkElementsNotNull(user_ids);
            this.user_ids = user_ids;
            return this;
        }

        @Override
        public Kickout build() {
            return new Kickout(this, super.buildUnknownFields());
        }
    }
}
