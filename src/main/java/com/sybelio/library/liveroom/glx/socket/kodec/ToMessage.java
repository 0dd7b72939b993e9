/*
 * Holds an immutable protobuf message that says where an outgoing package goes: a delivery type, a
 * send flag, an opaque byte payload, target group numbers, a target user id, a level and a max
 * age. Instances are made through Builder, either by hand or by the nested adapter's decode, which
 * reads tags 1 to 7 into a builder and keeps any other tag as an unknown field. The adapter's
 * encode writes each set field with its tag and then the retained unknown bytes, and encodedSize
 * must add up exactly the same pieces. newBuilder copies a message back into a Builder for
 * editing.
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
import java.util.List;

import okio.ByteString;

public final class ToMessage extends Message<ToMessage, ToMessage.Builder>
{
    /**
     * Shared codec for this type, passed to the superclass constructor so every instance encodes
     * and decodes through it.
     */
    public static final ProtoAdapter<ToMessage> ADAPTER = new ProtoAdapter_ToMessage();

    private static final long serialVersionUID = 0L;

    public static final ToType DEFAULT_TO_TYPE = ToType.RESPONSE;

    public static final Boolean DEFAULT_NEED_SEND = false;

    public static final ByteString DEFAULT_PACKAGE_ = ByteString.EMPTY;

    public static final String DEFAULT_TO_USER_ID = "";

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_MAX_AGE = 0;

    /**
     * Tag 1; a decoded enum number that matches no ToType constant is not stored here but kept
     * among the unknown fields.
     */
    @WireField(adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ToType#ADAPTER", tag = 1) @Nullable
    public ToType to_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2) @Nullable public Boolean need_send;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 3) @Nullable public ByteString package_;

    /**
     * Tag 4, zero or more unsigned 32-bit values; unlike the other fields, the code below reads it
     * without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REPEATED, tag = 4)
    @Nullable
    public List<Integer> to_groups;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5) @Nullable public String to_user_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6) @Nullable public Integer level;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 7) @Nullable public Integer max_age;

    public ToMessage(Builder builder, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        to_type = builder.to_type;
        need_send = builder.need_send;
        package_ = builder.package_;
        // Copied so that later changes to the builder's list cannot alter this message.
        to_groups = Internal.immutableCopyOf("to_groups", builder.to_groups);
        to_user_id = builder.to_user_id;
        level = builder.level;
        max_age = builder.max_age;
    }

    @Override public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ToMessage))
            return false;
        ToMessage o = (ToMessage) other;
        // Fields that may be null go through Internal.equals while to_groups is compared directly;
        // unknown fields are included, so two messages that differ only in unrecognised tags are
        // not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(to_type, o.to_type) && Internal
                .equals(need_send, o.need_send) && Internal.equals(package_, o.package_) && to_groups
                .equals(o.to_groups) && Internal.equals(to_user_id, o.to_user_id) && Internal
                .equals(level, o.level) && Internal.equals(max_age, o.max_age);
    }

    @Override public int hashCode()
    {
        // The hash is cached in the superclass field, with 0 meaning not yet computed, so a hash
        // that really comes out as 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0)
        {
            result = unknownFields().hashCode();
            result = result * 37 + (to_type != null ? to_type.hashCode() : 0);
            result = result * 37 + (need_send != null ? need_send.hashCode() : 0);
            result = result * 37 + (package_ != null ? package_.hashCode() : 0);
            result = result * 37 + to_groups.hashCode();
            result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (max_age != null ? max_age.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (to_type != null)
            builder.append(", to_type=").append(to_type);
        if (need_send != null)
            builder.append(", need_send=").append(need_send);
        if (package_ != null)
            builder.append(", package=").append(package_);
        if (!to_groups.isEmpty())
            builder.append(", to_groups=").append(to_groups);
        if (to_user_id != null)
            builder.append(", to_user_id=").append(to_user_id);
        if (level != null)
            builder.append(", level=").append(level);
        if (max_age != null)
            builder.append(", max_age=").append(max_age);
        // Each part starts with ", " and the first two characters are replaced by the prefix: with
        // only to_type=P2P set, ", to_type=P2P" becomes "ToMessage{to_type=P2P}", and with nothing
        // set the empty text still becomes "ToMessage{}".
        return builder.replace(0, 2, "ToMessage{").append('}').toString();
    }

    @Override public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.to_type = to_type;
        builder.need_send = need_send;
        builder.package_ = package_;
        // A mutable copy, so editing the builder's list leaves this message's immutable list
        // untouched.
        builder.to_groups = Internal.copyOf("to_groups", to_groups);
        builder.to_user_id = to_user_id;
        builder.level = level;
        builder.max_age = max_age;
        // Carries unrecognised tags over, so a message rebuilt from this builder still encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ToMessage, Builder>
    {

        public ToType to_type;

        public Boolean need_send;

        public ByteString package_;

        public List<Integer> to_groups;

        public String to_user_id;

        public Integer level;

        public Integer max_age;

        public Builder()
        {
            // Starts as an empty mutable list because decode appends each tag-4 value straight
            // into it.
            to_groups = Internal.newMutableList();
        }

        public Builder to_type(ToType to_type)
        {
            this.to_type = to_type;
            return this;
        }

        public Builder need_send(Boolean need_send)
        {
            this.need_send = need_send;
            return this;
        }

        public Builder package_(ByteString package_)
        {
            this.package_ = package_;
            return this;
        }

        public Builder to_groups(List<Integer> to_groups)
        {
            // Rejects a list that holds a null element before storing it; the list itself is kept
            // by reference until build copies it.
            Internal.checkElementsNotNull(to_groups);
            this.to_groups = to_groups;
            return this;
        }

        public Builder to_user_id(String to_user_id)
        {
            this.to_user_id = to_user_id;
            return this;
        }

        public Builder level(Integer level)
        {
            this.level = level;
            return this;
        }

        public Builder max_age(Integer max_age)
        {
            this.max_age = max_age;
            return this;
        }

        @Override public ToMessage build()
        {
            return new ToMessage(this, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ToMessage extends ProtoAdapter<ToMessage>
    {
        ProtoAdapter_ToMessage()
        {
            // Length-delimited because a nested message is written as its byte length followed by
            // its fields.
            super(FieldEncoding.LENGTH_DELIMITED, ToMessage.class);
        }

        @Override public int encodedSize(ToMessage value)
        {
            // Must count exactly what encode writes: each non-null field with its tag, every
            // to_groups element and the raw unknown bytes; a mismatch would corrupt the length
            // prefix of any message this one is nested in.
            return (value.to_type != null ? ToType.ADAPTER
                    .encodedSizeWithTag(1, value.to_type) : 0) + (value.need_send != null ?
                    ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_send) : 0) + (value.package_ != null ?
                    ProtoAdapter.BYTES.encodedSizeWithTag(3, value.package_) : 0) + ProtoAdapter.UINT32
                    .asRepeated().encodedSizeWithTag(4, value.to_groups) + (value.to_user_id != null ?
                    ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_user_id) : 0) + (value.level != null ?
                    ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level) : 0) + (value.max_age != null ?
                    ProtoAdapter.UINT32.encodedSizeWithTag(7, value.max_age) : 0) + value
                    .unknownFields().size();
        }

        @Override public void encode(ProtoWriter writer, ToMessage value) throws IOException
        {
            if (value.to_type != null)
                ToType.ADAPTER.encodeWithTag(writer, 1, value.to_type);
            if (value.need_send != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_send);
            if (value.package_ != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.package_);
            // Written without a null check; an empty list writes nothing.
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.to_groups);
            if (value.to_user_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_user_id);
            if (value.level != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level);
            if (value.max_age != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_age);
            // Unknown fields follow the known ones as the raw bytes captured during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override public ToMessage decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop, which ends
            // reading at this message's boundary.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; a scalar tag seen twice
            // keeps the later value because its setter overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; )
            {
                try
                {
                    switch (tag)
                    {
                        case 1:
                            builder.to_type(ToType.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.need_send(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            builder.package_(ProtoAdapter.BYTES.decode(reader));
                            break;
                        case 4:
                            // Each occurrence of tag 4 adds one value, so values spread over
                            // several tag-4 entries are gathered in order.
                            builder.to_groups.add(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 5:
                            builder.to_user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.level(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 7:
                            builder.max_age(ProtoAdapter.UINT32.decode(reader));
                            break;
                        default:
                            // Any tag other than 1 to 7 is read with a generic adapter for its
                            // wire encoding and kept, so it survives a decode-then-encode round
                            // trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                catch (ProtoAdapter.EnumConstantNotFoundException e)
                {
                    // An unrecognised to_type number, say 5, is kept as unknown field 1 with
                    // varint value 5 instead of failing the whole decode.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override public ToMessage redact(ToMessage value)
        {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; every known field is copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
