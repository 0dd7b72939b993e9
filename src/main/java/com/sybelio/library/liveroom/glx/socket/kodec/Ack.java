/*
 * Wire-style protobuf message that carries one optional string id under tag 1, with an adapter
 * that sizes, writes, reads and redacts it. A null id is left out of the encoding entirely. Tags
 * the decoder does not know are kept as unknown fields, so re-encoding a decoded message writes
 * them back. Builder collects the id, build wraps it with those unknown fields, and newBuilder
 * copies both back for editing.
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

public final class Ack extends Message<Ack, Ack.Builder> {
  /**
   * Shared adapter instance through which all encoding and decoding of this message goes.
   */
  public static final ProtoAdapter<Ack> ADAPTER = new ProtoAdapter_Ack();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String id;

  public Ack(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = builder.id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ack)) return false;
    Ack o = (Ack) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base message field, where zero means not yet computed; a hash that
    // works out to zero is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append("").append(id);
    return builder.replace(0, 2, "").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Ack, Builder> {
    public String id;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public Ack build() {
      return new Ack(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ack extends ProtoAdapter<Ack> {
    ProtoAdapter_Ack() {
      super(FieldEncoding.LENGTH_DELIMITED, Ack.class);
    }

    @Override
    public int encodedSize(Ack value) {
      // Must agree byte for byte with encode. For example, id "ab" costs one key byte, one length
      // byte and two data bytes, so 4, plus the size of any unknown fields.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ack value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ack decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 keeps its last value,
      // since the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are read with the raw adapter for their wire encoding and stored, not
          // dropped.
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
    public Ack redact(Ack value) {
      // Redaction keeps the id and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
