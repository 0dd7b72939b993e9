/*
 * Holds a protobuf message with a ChannelName enum at tag 1 and an unsigned 32-bit quantity at tag
 * 2, and converts it to and from wire bytes through the nested adapter. Builder collects the
 * values, and build() passes them with any gathered unknown fields to the constructor.
 * newBuilder() copies them back so a message can be edited. Decoding keeps unrecognised tags, and
 * enum numbers with no ChannelName constant, as unknown fields, so re-encoding reproduces them.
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

public final class VoteRewardType extends Message<VoteRewardType, VoteRewardType.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<VoteRewardType> ADAPTER = new ProtoAdapter_VoteRewardType();

    /**
     * Neither the builder nor the decoder applies this default, so an absent tag-1 field leaves
     * currency_channel_name null.
     */
    public static final ChannelName DEFAULT_CURRENCY_CHANNEL_NAME = ChannelName.DEFAULT_CHANNEL;

    public static final Integer DEFAULT_QUANTITY = 0;

    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ChannelName#ADAPTER"
    )
    public ChannelName currency_channel_name;

    /**
     * Held in a signed Integer, so a wire value above Integer.MAX_VALUE reads back as a negative
     * number.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer quantity;

    public VoteRewardType(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.currency_channel_name = builder.currency_channel_name;
        this.quantity = builder.quantity;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoteRewardType)) return false;
        VoteRewardType o = (VoteRewardType) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(currency_channel_name, o.currency_channel_name)
                && Internal.equals(quantity, o.quantity);
    }

    @Override
    public int hashCode() {
        // Uses the Message cache field, with 0 meaning not yet computed. Fields fold in with
        // multiplier 37, and a null field contributes 0, consistent with the null-safe comparisons
        // in equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (currency_channel_name != null ? currency_channel_name.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (currency_channel_name != null) builder.append(", currency_channel_name=").append(currency_channel_name);
        if (quantity != null) builder.append(", quantity=").append(quantity);
        // Strips the leading ", " of the first part. For example, quantity 5 alone yields
        // VoteRewardType{quantity=5}, and no fields yields VoteRewardType{}.
        return builder.replace(0, 2, "VoteRewardType{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.currency_channel_name = currency_channel_name;
        builder.quantity = quantity;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<VoteRewardType, Builder> {

        public ChannelName currency_channel_name;

        public Integer quantity;

        public Builder() {
        }

        public Builder currency_channel_name(ChannelName currency_channel_name) {
            this.currency_channel_name = currency_channel_name;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        @Override
        public VoteRewardType build() {
            return new VoteRewardType(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoteRewardType extends ProtoAdapter<VoteRewardType> {
        ProtoAdapter_VoteRewardType() {
            super(FieldEncoding.LENGTH_DELIMITED, VoteRewardType.class);
        }

        @Override
        public int encodedSize(VoteRewardType value) {
            // Must match what encode() writes byte for byte. A null field contributes 0 here and
            // is skipped in encode() as well.
            return (value.currency_channel_name != null ? ChannelName.ADAPTER.encodedSizeWithTag(1, value.currency_channel_name) : 0)
                    + (value.quantity != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.quantity) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoteRewardType value) throws IOException {
            if (value.currency_channel_name != null)
                ChannelName.ADAPTER.encodeWithTag(writer, 1, value.currency_channel_name);
            if (value.quantity != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.quantity);
            // Unknown fields go out after the known fields, including enum numbers that decode()
            // could not map.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoteRewardType decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If an enum number has no ChannelName constant, it is kept as a tag-1
                        // VARINT unknown field instead of failing the whole decode.
                        // currency_channel_name then keeps its previous value, which is null if no
                        // earlier tag-1 entry set it.
                        try {
                            builder.currency_channel_name(ChannelName.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // A later tag-2 entry overwrites an earlier one.
                        builder.quantity(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, using the token that call returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoteRewardType redact(VoteRewardType value) {
            // Drops only unknown fields, so channel numbers that decode() could not map are lost
            // in the redacted copy while both known fields remain.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
