/*
 * Describes a request message that has no fields of its own, with serialization handled by the
 * Wire library. Whatever it carries lives in its unknown-field bytes: ADAPTER's decode appends
 * every incoming tag to that buffer, and encode copies the buffer back out verbatim. A value
 * passes from message to builder through newBuilder and back through Builder.build, and redact
 * returns a copy with the buffer emptied.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PublicSchoolGetOnlineStudentListReq extends Message<PublicSchoolGetOnlineStudentListReq, PublicSchoolGetOnlineStudentListReq.Builder> {
  public static final ProtoAdapter<PublicSchoolGetOnlineStudentListReq> ADAPTER = new ProtoAdapter_PublicSchoolGetOnlineStudentListReq();

  private static final long serialVersionUID = 0L;

  public PublicSchoolGetOnlineStudentListReq(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object o) {
    // Any two instances are equal here, because only the runtime type is compared and the unknown
    // fields are not.
    return o instanceof PublicSchoolGetOnlineStudentListReq;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On an empty builder, replace with end index 2 behaves as an insert at position 0, so the
    // result is "PublicSchoolGetOnlineStudentListReq{}".
    builder.replace(0, 2, "PublicSchoolGetOnlineStudentListReq{");
    builder.append('}');
    return builder.toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields lets a message rebuilt from this builder keep the bytes it was
    // decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<PublicSchoolGetOnlineStudentListReq, Builder> {
    @Override
    public PublicSchoolGetOnlineStudentListReq build() {
      return new PublicSchoolGetOnlineStudentListReq(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublicSchoolGetOnlineStudentListReq extends ProtoAdapter<PublicSchoolGetOnlineStudentListReq> {
    ProtoAdapter_PublicSchoolGetOnlineStudentListReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolGetOnlineStudentListReq.class);
    }

    @Override
    public int encodedSize(PublicSchoolGetOnlineStudentListReq value) {
      // Only unknown bytes are written, so the encoded size equals their length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublicSchoolGetOnlineStudentListReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublicSchoolGetOnlineStudentListReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No tag is recognised, so every field from the wire takes this path and keeps its field
      // encoding for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      // Pairing endMessage with the token from beginMessage restores the reader's position for
      // whatever message contains this one.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PublicSchoolGetOnlineStudentListReq redact(PublicSchoolGetOnlineStudentListReq value) {
      Builder builder = value.newBuilder();
      // The result has no unknown fields, so redacted instances all encode to an empty body.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
