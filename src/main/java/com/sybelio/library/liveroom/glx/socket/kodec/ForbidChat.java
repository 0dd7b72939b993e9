/*
 * Serialises six optional fields, namely two unsigned 32-bit numbers, three strings and an
 * unsigned 64-bit number, as a Wire protobuf message. ADAPTER.decode fills a Builder as tags
 * arrive, and build turns it into an instance. newBuilder goes the other way so an instance can be
 * changed and rebuilt. encodedSize and encode walk the fields in tag order 1 to 6 and skip nulls.
 * Unrecognised tags kept from decoding are written back at the end, and they also count in equals
 * and hashCode.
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

public final class ForbidChat extends Message<ForbidChat, ForbidChat.Builder> {
  public static final ProtoAdapter<ForbidChat> ADAPTER = new ProtoAdapter_ForbidChat();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is applied by the constructor or decode. A missing field
   * stays null, and callers that need the default read it from here.
   */
  public static final Integer DEFAULT_OPERATION = 0;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  /**
   * 禁言时长
   */
  public static final Integer DEFAULT_TIMEOUT = 0;

  /**
   * 过期时间戳
   */
  public static final Long DEFAULT_EXPIRED = 0L;

  /**
   * A plain UINT32 with no enum adapter, so any number decodes into this field without a constant
   * check. Values above 2147483647 read back as negative Integers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @e
  public Integer operation;

  /**
   * 禁言人的id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String user_id;

  /**
   * 禁言人的昵称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String nickname;

  /**
   * 禁言人的头像
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String avatar_url;

  /**
   * 禁言时长
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @e
  public Integer timeout;

  /**
   * 过期时间戳
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @e
  public Long expired;

  /**
   * Field values are taken from the builder as references. The unknown-field bytes come from
   * buildUnknownFields.
   */
  public ForbidChat(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.operation = builder.operation;
    this.user_id = builder.user_id;
    this.nickname = builder.nickname;
    this.avatar_url = builder.avatar_url;
    this.timeout = builder.timeout;
    this.expired = builder.expired;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForbidChat)) return false;
    ForbidChat o = (ForbidChat) other;
    // Unknown fields are compared first, and the six known fields are then compared null-safely in
    // tag order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(operation, o.operation)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(timeout, o.timeout)
        && Internal.equals(expired, o.expired);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Fields are folded in declaration order with a multiplier of 37, so reordering these lines
      // changes every hash. The result is cached in super.hashCode after the first call.
      result = unknownFields().hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
      result = result * 37 + (expired != null ? expired.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (operation != null) builder.append(", operation=").append(operation);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (timeout != null) builder.append(", timeout=").append(timeout);
    if (expired != null) builder.append(", expired=").append(expired);
    // For user_id "u1" and timeout 60 with the rest null, the leading ", " is replaced to give
    // "ForbidChat{user_id=u1, timeout=60}". String values are printed without quotes.
    return builder.replace(0, 2, "ForbidChat{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.operation = operation;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar_url = avatar_url;
    builder.timeout = timeout;
    builder.expired = expired;
    // Carrying the unknown fields into the builder lets a rebuilt message keep the tags this class
    // does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<ForbidChat, Builder> {
    public Integer operation;

    public String user_id;

    public String nickname;

    public String avatar_url;

    public Integer timeout;

    public Long expired;

    public Builder() {
    }

    public Builder operation(Integer operation) {
      this.operation = operation;
      return this;
    }

    /**
     * 禁言人的id
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * 禁言人的昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 禁言人的头像
     */
    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    /**
     * 禁言时长
     */
    public Builder timeout(Integer timeout) {
      this.timeout = timeout;
      return this;
    }

    /**
     * 过期时间戳
     */
    public Builder expired(Long expired) {
      this.expired = expired;
      return this;
    }

    @Override
    public ForbidChat build() {
      return new ForbidChat(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ForbidChat extends ProtoAdapter<ForbidChat> {
    ProtoAdapter_ForbidChat() {
      super(FieldEncoding.LENGTH_DELIMITED, ForbidChat.class);
    }

    @Override
    public int encodedSize(ForbidChat value) {
      // For operation 1 the size is a one-byte key plus a one-byte varint, which is 2. For user_id
      // "ab" it is a one-byte key (18), a one-byte length and 2 data bytes, which is 4. This total
      // must equal what encode writes.
      return (value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.operation) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
          + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
          + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.timeout) : 0)
          + (value.expired != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.expired) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForbidChat value) throws IOException {
      if (value.operation != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.operation);
      }
      // Only null is skipped, so an empty string is still written as a key and a zero length.
      if (value.user_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      }
      if (value.nickname != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      }
      if (value.avatar_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
      }
      if (value.timeout != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.timeout);
      }
      if (value.expired != null) {
        // UINT64 is stored in a signed Long, so values above 9223372036854775807 read back as
        // negative.
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.expired);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForbidChat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and nextTag gives -1 at the message end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // No enum catch is needed here, because every field in this message uses a scalar
          // adapter.
          case 1: builder.operation(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.expired(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded raw in the wire encoding it arrived with and kept as
            // unknown.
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
    public ForbidChat redact(ForbidChat value) {
      // Redaction keeps all six known fields and removes only the unknown-field bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
