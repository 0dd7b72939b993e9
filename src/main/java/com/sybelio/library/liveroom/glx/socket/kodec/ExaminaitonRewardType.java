/*
 * Holds a currency channel and a quantity as a Wire protobuf message. Instances come from
 * Builder.build or from ADAPTER.decode, which fills a Builder one tag at a time. newBuilder copies
 * an instance back into a Builder. ADAPTER's encodedSize and encode walk the same fields in tag
 * order and append the unknown-field bytes kept from decoding, so a message survives a round trip
 * without losing tags it does not model.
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

/**
 * 奖励类型
 */
public final class ExaminaitonRewardType extends Message<ExaminaitonRewardType, ExaminaitonRewardType.Builder> {
  public static final ProtoAdapter<ExaminaitonRewardType> ADAPTER = new ProtoAdapter_ExaminaitonRewardType();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor decode applies this constant or DEFAULT_QUANTITY. A field that is
   * absent on the wire stays null, so a reader that wants the default must substitute it.
   */
  public static final ChannelName DEFAULT_CURRENCY_CHANNEL_NAME = ChannelName.DEFAULT_CHANNEL;

  public static final Integer DEFAULT_QUANTITY = 0;

  /**
   * 货币类型
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ChannelName#ADAPTER"
  )
  @e
  public ChannelName currency_channel_name;

  /**
   * UINT32 is read into a signed Integer, so wire values above 2147483647 come back negative; for
   * example 4294967295 becomes -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @e
  public Integer quantity;

  /**
   * Copies the builder's references as they are, so reusing the builder afterwards does not change
   * this instance.
   */
  public ExaminaitonRewardType(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.currency_channel_name = builder.currency_channel_name;
    this.quantity = builder.quantity;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExaminaitonRewardType)) return false;
    ExaminaitonRewardType o = (ExaminaitonRewardType) other;
    // Unknown fields count toward equality, so two messages with equal known fields but different
    // unrecognised tags are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(currency_channel_name, o.currency_channel_name)
        && Internal.equals(quantity, o.quantity);
  }

  @Override
  public int hashCode() {
    // super.hashCode acts as a cache in which 0 means not yet computed, so a hash that happens to
    // be 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (currency_channel_name != null ? currency_channel_name.hashCode() : 0);
      result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (currency_channel_name != null) builder.append(", currency_channel_name=").append(currency_channel_name);
    if (quantity != null) builder.append(", quantity=").append(quantity);
    // Each present field was appended with a leading ", ", and replace swaps those first two
    // characters for the prefix. With only quantity 5 the result is
    // "ExaminaitonRewardType{quantity=5}"; with no fields, replace clamps to the empty buffer and
    // gives "ExaminaitonRewardType{}".
    return builder.replace(0, 2, "ExaminaitonRewardType{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.currency_channel_name = currency_channel_name;
    builder.quantity = quantity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<ExaminaitonRewardType, Builder> {
    public ChannelName currency_channel_name;

    public Integer quantity;

    public Builder() {
    }

    /**
     * 货币类型
     */
    public Builder currency_channel_name(ChannelName currency_channel_name) {
      this.currency_channel_name = currency_channel_name;
      return this;
    }

    public Builder quantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }

    @Override
    public ExaminaitonRewardType build() {
      return new ExaminaitonRewardType(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExaminaitonRewardType extends ProtoAdapter<ExaminaitonRewardType> {
    ProtoAdapter_ExaminaitonRewardType() {
      super(FieldEncoding.LENGTH_DELIMITED, ExaminaitonRewardType.class);
    }

    @Override
    public int encodedSize(ExaminaitonRewardType value) {
      // Must match encode field for field, because an enclosing message uses this size as the
      // length prefix. Null fields add nothing.
      return (value.currency_channel_name != null ? ChannelName.ADAPTER.encodedSizeWithTag(1, value.currency_channel_name) : 0)
          + (value.quantity != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.quantity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExaminaitonRewardType value) throws IOException {
      if (value.currency_channel_name != null) {
        ChannelName.ADAPTER.encodeWithTag(writer, 1, value.currency_channel_name);
      }
      if (value.quantity != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.quantity);
      }
      // Unknown bytes are already in wire form with their own tags and go after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExaminaitonRewardType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage to close this message's bounds.
      // nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.currency_channel_name(ChannelName.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A currency number with no matching ChannelName constant is kept as an unknown
              // varint under tag 1, so encode writes it back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a tag repeats, the later value overwrites the earlier one in the builder.
          case 2: builder.quantity(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Any other tag is read raw in its own wire encoding and stored as unknown.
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
    public ExaminaitonRewardType redact(ExaminaitonRewardType value) {
      // No field is marked redacted, so redaction drops only the unknown fields and keeps both
      // known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
