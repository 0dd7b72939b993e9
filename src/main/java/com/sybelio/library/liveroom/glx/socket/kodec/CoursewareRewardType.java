/*
 * Carries a reward made of a currency channel, a ChannelName value under tag 1, and an unsigned
 * 32-bit quantity under tag 2, and encodes and decodes it as a protobuf message with the Wire
 * library. The nested adapter fills a Builder while reading and build turns it into an instance.
 * encode writes the set fields in tag order, followed by any unknown fields. An enum number that
 * ChannelName's adapter cannot map is not an error: it is kept as an unknown varint field under
 * tag 1, so it is written out again unchanged.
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

public final class CoursewareRewardType extends Message<CoursewareRewardType, CoursewareRewardType.Builder> {
    public static final ProtoAdapter<CoursewareRewardType> ADAPTER = new ProtoAdapter_CoursewareRewardType();

    /**
     * Assigned in the static block below from ChannelName.DEFAULT_CHANNEL; decode does not apply
     * it, so a missing tag 1 leaves currency_channel_name null.
     */
    public static final ChannelName DEFAULT_CURRENCY_CHANNEL_NAME;
    public static final Integer DEFAULT_QUANTITY = 0;
    private static final long serialVersionUID = 0;

    @WireField(
        adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ChannelName#ADAPTER",
        tag = 1
    )
    @e
    public ChannelName currency_channel_name;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 2
    )
    @e
    public Integer quantity;

    /**
     * Stores the builder's values unchanged, so absent fields are null.
     */
    public CoursewareRewardType(CoursewareRewardType.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.currency_channel_name = builder.currency_channel_name;
        this.quantity = builder.quantity;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof CoursewareRewardType)) {
            return false;
        } else {
            CoursewareRewardType other = (CoursewareRewardType)o;
            // The unknown-field bytes and both fields must all match, with two nulls counting as
            // equal.
            return !this.unknownFields().equals(other.unknownFields())?false:(!Internal.equals(this.currency_channel_name, other.currency_channel_name)?false:Internal.equals(this.quantity, other.quantity));
        }
    }

    public int hashCode() {
        // Computed once and kept in the inherited hashCode field; later calls return the stored
        // value while it is non-zero.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.currency_channel_name != null?this.currency_channel_name.hashCode():0);
            result = result * 37 + (this.quantity != null?this.quantity.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.currency_channel_name != null) {
            builder.append(", currency_channel_name=");
            builder.append(this.currency_channel_name);
        }

        if(this.quantity != null) {
            builder.append(", quantity=");
            builder.append(this.quantity);
        }

        // Example: with only quantity 3 set the builder holds ", quantity=3", and replacing its
        // first two characters gives CoursewareRewardType{quantity=3}.
        return builder.replace(0, 2, "CoursewareRewardType{").append('}').toString();
    }

    public CoursewareRewardType.Builder newBuilder() {
        CoursewareRewardType.Builder builder = new CoursewareRewardType.Builder();
        builder.currency_channel_name = this.currency_channel_name;
        builder.quantity = this.quantity;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    static {
        // Static initialisers run in source order, so this runs after ADAPTER and DEFAULT_QUANTITY
        // are set, and reading the constant initialises ChannelName first.
        DEFAULT_CURRENCY_CHANNEL_NAME = ChannelName.DEFAULT_CHANNEL;
    }

    private static final class ProtoAdapter_CoursewareRewardType extends ProtoAdapter<CoursewareRewardType> {
        ProtoAdapter_CoursewareRewardType() {
            super(FieldEncoding.LENGTH_DELIMITED, CoursewareRewardType.class);
        }

        public CoursewareRewardType decode(ProtoReader reader) throws IOException {
            CoursewareRewardType.Builder builder = new CoursewareRewardType.Builder();

            // beginMessage limits reading to this message's bytes; endMessage with the same token
            // closes it when nextTag returns -1.
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // An enum number with no ChannelName constant raises
                        // EnumConstantNotFoundException; its raw number is kept as an unknown
                        // VARINT field under tag 1, and currency_channel_name keeps whatever an
                        // earlier tag 1 set, or null.
                        try {
                            builder.currency_channel_name(ChannelName.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException ex) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)ex.value);
                        }
                        break;
                    case 2:
                        builder.quantity(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is stored raw in its own encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter writer, CoursewareRewardType value) throws IOException {
            if(value.currency_channel_name != null) {
                ChannelName.ADAPTER.encodeWithTag(writer, 1, value.currency_channel_name);
            }

            if(value.quantity != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.quantity);
            }

            // Unknown fields, including an unmapped enum number kept by decode, follow the known
            // fields, so a message with an unrecognised currency re-encodes with the same tag 1
            // value.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(CoursewareRewardType value) {
            // Adds up the sizes exactly as encode writes them, with a null field adding 0; e.g.
            // quantity 300 alone is 1 key byte plus 2 varint bytes = 3.
            return (value.currency_channel_name != null?ChannelName.ADAPTER.encodedSizeWithTag(1, value.currency_channel_name):0) + (value.quantity != null?ProtoAdapter.UINT32.encodedSizeWithTag(2, value.quantity):0) + value.unknownFields().size();
        }

        public CoursewareRewardType redact(CoursewareRewardType value) {
            // The copy keeps both known fields but no unknown fields, which also drops an unmapped
            // enum number held there.
            CoursewareRewardType.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Setters accept null, which leaves that field out of the encoded form.
     */
    public static final class Builder extends Message.Builder<CoursewareRewardType, CoursewareRewardType.Builder> {
        public ChannelName currency_channel_name;
        public Integer quantity;

        public Builder() {
        }

        public CoursewareRewardType.Builder currency_channel_name(ChannelName currency_channel_name) {
            this.currency_channel_name = currency_channel_name;
            return this;
        }

        public CoursewareRewardType.Builder quantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public CoursewareRewardType build() {
            return new CoursewareRewardType(this, this.buildUnknownFields());
        }
    }
}
