/*
 * Carries an enum, a signed 64-bit number and a byte payload as a Wire protobuf message. Decoding
 * fills a Builder tag by tag. An enum number that Type does not define is stored as an unknown
 * field rather than in tp. Encoding writes the non-null fields in tag order and then the preserved
 * unknown bytes. Type supplies the enum adapter used for tag 1.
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

import d.b.a.e;

import java.io.IOException;

import okio.ByteString;

public final class Free extends Message<Free, Free.Builder> {
  public static final ProtoAdapter<Free> ADAPTER = new ProtoAdapter_Free();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor or decode. Like DEFAULT_CT and DEFAULT_D, it is only available
   * for callers to read.
   */
  public static final Type DEFAULT_TP = Type.UNKNOWN;

  public static final Long DEFAULT_CT = 0L;

  public static final ByteString DEFAULT_D = ByteString.EMPTY;

  /**
   * Encoded through Type.ADAPTER as a varint of the constant's number.
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Free$Type#ADAPTER"
  )
  @e
  public Type tp;

  /**
   * INT64 is signed without zigzag, so any negative value takes ten bytes on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @e
  public Long ct;

  /**
   * 消息data
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @e
  public ByteString d;

  /**
   * ByteString is immutable, so sharing the builder's reference for d cannot be affected by later
   * builder changes.
   */
  public Free(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tp = builder.tp;
    this.ct = builder.ct;
    this.d = builder.d;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Free)) return false;
    Free o = (Free) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tp, o.tp)
        && Internal.equals(ct, o.ct)
        && Internal.equals(d, o.d);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tp != null ? tp.hashCode() : 0);
      result = result * 37 + (ct != null ? ct.hashCode() : 0);
      // ByteString hashes its content, so two payloads with equal bytes give equal hashes.
      result = result * 37 + (d != null ? d.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tp != null) builder.append(", tp=").append(tp);
    if (ct != null) builder.append(", ct=").append(ct);
    if (d != null) builder.append(", d=").append(d);
    return builder.replace(0, 2, "Free{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tp = tp;
    builder.ct = ct;
    builder.d = d;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each constant's number is its protobuf wire value, so changing a number changes what older
   * encoded data decodes to.
   */
  public enum Type implements WireEnum {
    /**
     * 未知
     */
    UNKNOWN(0),

    /**
     * 激光笔
     */
    LASERPEN(1);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number without a case, such as 2.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return LASERPEN;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<Free, Builder> {
    public Type tp;

    public Long ct;

    /**
     * 消息data
     */
    public ByteString d;

    public Builder() {
    }

    public Builder tp(Type tp) {
      this.tp = tp;
      return this;
    }

    public Builder ct(Long ct) {
      this.ct = ct;
      return this;
    }

    /**
     * 消息data
     */
    public Builder d(ByteString d) {
      this.d = d;
      return this;
    }

    @Override
    public Free build() {
      return new Free(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Free extends ProtoAdapter<Free> {
    ProtoAdapter_Free() {
      super(FieldEncoding.LENGTH_DELIMITED, Free.class);
    }

    @Override
    public int encodedSize(Free value) {
      // For tp LASERPEN the size is a key byte plus a one-byte varint, which is 2. UNKNOWN is
      // non-null and is still counted and written, as is an empty payload.
      return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
          + (value.ct != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ct) : 0)
          + (value.d != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.d) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Free value) throws IOException {
      if (value.tp != null) {
        Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
      }
      if (value.ct != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ct);
      }
      if (value.d != null) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.d);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Free decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.tp(Type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A tp number with no Type constant, such as 2, is kept as an unknown varint under
              // tag 1 and re-encoded later.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.ct(ProtoAdapter.INT64.decode(reader)); break;
          // The payload bytes are stored as read, and no inner message is parsed here.
          case 3: builder.d(ProtoAdapter.BYTES.decode(reader)); break;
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
    public Free redact(Free value) {
      // Redaction keeps tp, ct and d and removes only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
