/*
 * Holds one protobuf message made of two unsigned 32-bit numbers and two strings, and converts it
 * to and from wire bytes. Instances come from Builder, either filled by hand or by the nested
 * adapter's decode, which reads tags into a Builder and then calls build. The adapter's
 * encodedSize and encode visit the same four fields with the same null checks. Tags outside 1 to 4
 * are kept as unknown bytes and written back after the known fields, so a decoded message
 * re-encodes without losing them.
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

public final class ChatControl extends Message<ChatControl, ChatControl.Builder> {
  /**
   * Single adapter instance passed to every ChatControl through the constructor, so all encoding
   * of this type runs through ProtoAdapter_ChatControl.
   */
  public static final ProtoAdapter<ChatControl> ADAPTER = new ProtoAdapter_ChatControl();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_OPERATION = 0;

  public static final Integer DEFAULT_USER_TYPE = 0;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  /**
   * Tag 1, written as a varint; a null value is left off the wire entirely, and decode leaves it
   * null when the tag is absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @e
  public Integer operation;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @e
  public Integer user_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String user_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String nickname;

  /**
   * Copies the four field references from the builder; the unknown bytes come from Builder.build,
   * so a decoded message keeps tags this class does not declare.
   */
  public ChatControl(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.operation = builder.operation;
    this.user_type = builder.user_type;
    this.user_id = builder.user_id;
    this.nickname = builder.nickname;
  }

  @Override
  public Builder newBuilder() {
    // Seeds a builder with every field and the unknown bytes, so calling build on it unchanged
    // yields an equal message.
    Builder builder = new Builder();
    builder.operation = operation;
    builder.user_type = user_type;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatControl)) return false;
    ChatControl o = (ChatControl) other;
    // Unknown bytes take part, so two messages with the same four fields but different
    // unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(operation, o.operation)
        && Internal.equals(user_type, o.user_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname);
  }

  @Override
  public int hashCode() {
    // Zero in the inherited field means not yet computed. The result is stored there and reused,
    // so a later change to a public field is not reflected, and a hash that truly comes out as 0
    // is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (operation != null) builder.append(", operation=").append(operation);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    // Each present field adds a leading comma and space, which replace swaps for the class name:
    // operation 3 alone prints ChatControl{operation=3}. With every field null the empty builder
    // gives ChatControl{}.
    return builder.replace(0, 2, "ChatControl{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatControl, Builder> {
    public Integer operation;

    public Integer user_type;

    public String user_id;

    public String nickname;

    public Builder() {
    }

    public Builder operation(Integer operation) {
      this.operation = operation;
      return this;
    }

    public Builder user_type(Integer user_type) {
      this.user_type = user_type;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    @Override
    public ChatControl build() {
      return new ChatControl(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatControl extends ProtoAdapter<ChatControl> {
    ProtoAdapter_ChatControl() {
      // LENGTH_DELIMITED lets this message sit inside a parent message as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, ChatControl.class);
    }

    @Override
    public int encodedSize(ChatControl value) {
      // Must count exactly the bytes encode writes, so it uses the same null checks; operation 1
      // alone costs 2 bytes, one for the tag key and one for the varint.
      return (value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.operation) : 0)
          + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_type) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatControl value) throws IOException {
      if (value.operation != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.operation);
      if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_type);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatControl decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, which closes
      // this message's bounds in the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last value read wins.
          case 1: builder.operation(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and saved, so re-encoding
          // writes it back unchanged.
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
    public ChatControl redact(ChatControl value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
