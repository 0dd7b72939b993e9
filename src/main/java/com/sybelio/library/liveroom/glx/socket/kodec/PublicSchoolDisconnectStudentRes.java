/*
 * Defines a Wire protobuf message that declares no fields. The only content it holds is the
 * unknown-field bytes it was decoded with. ADAPTER's decode routes every tag into the builder's
 * unknown-field buffer, and encode writes those bytes back unchanged, so decoding and then
 * encoding returns the same bytes. newBuilder copies the buffer into a Builder, build() freezes it
 * into a new instance, and redact empties it.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolDisconnectStudentRes extends Message<PublicSchoolDisconnectStudentRes, PublicSchoolDisconnectStudentRes.Builder> {
  public static final ProtoAdapter<PublicSchoolDisconnectStudentRes> ADAPTER = new ProtoAdapter_PublicSchoolDisconnectStudentRes();

  private static final long serialVersionUID = 0L;

  public PublicSchoolDisconnectStudentRes(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object o) {
    // Equality checks only the type, so any two instances compare equal whatever unknown fields
    // they carry.
    return o instanceof PublicSchoolDisconnectStudentRes;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replacing the range 0 to 2 just inserts the type name, giving the
    // text "PublicSchoolDisconnectStudentRes{}".
    builder.replace(0, 2, "PublicSchoolDisconnectStudentRes{");
    builder.append('}');
    return builder.toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields must be copied in, or build() on this builder would drop them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<PublicSchoolDisconnectStudentRes, Builder> {
    @Override
    public PublicSchoolDisconnectStudentRes build() {
      return new PublicSchoolDisconnectStudentRes(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublicSchoolDisconnectStudentRes extends ProtoAdapter<PublicSchoolDisconnectStudentRes> {
    ProtoAdapter_PublicSchoolDisconnectStudentRes() {
      super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolDisconnectStudentRes.class);
    }

    @Override
    public int encodedSize(PublicSchoolDisconnectStudentRes value) {
      // With no declared fields, the size is the length of the preserved unknown bytes, and 0 for
      // an instance built from a fresh Builder.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublicSchoolDisconnectStudentRes value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublicSchoolDisconnectStudentRes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, and each tag read before that is
      // kept as an unknown field with its original wire encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      // The token from beginMessage must be passed back here so the reader returns to the
      // enclosing message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PublicSchoolDisconnectStudentRes redact(PublicSchoolDisconnectStudentRes value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so every redacted instance encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
