/*
 * Carries a protobuf message of seven optional string fields and converts it to and from wire
 * bytes. Values enter through Builder setters or through the nested adapter's decode, which fills
 * a Builder tag by tag and calls build; the constructor then copies the builder's references. The
 * adapter's encodedSize and encode visit tags 1 to 7 in the same order with the same null checks,
 * then append any unknown bytes kept from decoding. A message that is read and written back
 * therefore keeps tags this class does not declare, though they move after the known fields.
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

public final class ClientInfo extends Message<ClientInfo, ClientInfo.Builder> {
  /**
   * Single adapter instance handed to every ClientInfo through the constructor, so encoding any
   * instance goes through ProtoAdapter_ClientInfo.
   */
  public static final ProtoAdapter<ClientInfo> ADAPTER = new ProtoAdapter_ClientInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OS_NAME = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_CLIENT_VERSION = "";

  public static final String DEFAULT_BROWSER_NAME = "";

  public static final String DEFAULT_BROWSER_VERSION = "";

  public static final String DEFAULT_BRAND_NAME = "";

  public static final String DEFAULT_BROWSER_UA = "";

  /**
   * Tag 1, written as a length-prefixed UTF-8 string. Null means absent and nothing is written,
   * while an empty string is still written as a key plus a zero length, so the two survive a round
   * trip differently.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String os_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String os_version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String client_version;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String browser_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String browser_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String brand_name;

  /**
   * Tag 7 is the highest declared tag; on decode, anything above it goes to the unknown fields.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String browser_ua;

  /**
   * Stores the builder's references without copying; the unknown bytes come from Builder.build,
   * which are empty for a builder filled only through setters.
   */
  public ClientInfo(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.os_name = builder.os_name;
    this.os_version = builder.os_version;
    this.client_version = builder.client_version;
    this.browser_name = builder.browser_name;
    this.browser_version = builder.browser_version;
    this.brand_name = builder.brand_name;
    this.browser_ua = builder.browser_ua;
  }

  @Override
  public Builder newBuilder() {
    // Copies all seven fields and the unknown bytes, so calling build on the result unchanged
    // gives a message equal to this one; changing the builder afterwards does not touch this
    // instance.
    Builder builder = new Builder();
    builder.os_name = os_name;
    builder.os_version = os_version;
    builder.client_version = client_version;
    builder.browser_name = browser_name;
    builder.browser_version = browser_version;
    builder.brand_name = brand_name;
    builder.browser_ua = browser_ua;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientInfo)) return false;
    ClientInfo o = (ClientInfo) other;
    // Unknown bytes are compared first, so two messages with identical strings but different
    // unrecognised tags are not equal; Internal.equals treats two nulls as equal and otherwise
    // uses String.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(os_name, o.os_name)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(client_version, o.client_version)
        && Internal.equals(browser_name, o.browser_name)
        && Internal.equals(browser_version, o.browser_version)
        && Internal.equals(brand_name, o.brand_name)
        && Internal.equals(browser_ua, o.browser_ua);
  }

  @Override
  public int hashCode() {
    // Zero in the inherited field marks the hash as not yet computed. The result is cached there,
    // so a later change to a public field is not reflected, and a hash that truly comes out as 0
    // is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so swapping the values of two fields usually
      // changes the hash; a null field contributes 0.
      result = result * 37 + (os_name != null ? os_name.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
      result = result * 37 + (browser_name != null ? browser_name.hashCode() : 0);
      result = result * 37 + (browser_version != null ? browser_version.hashCode() : 0);
      result = result * 37 + (brand_name != null ? brand_name.hashCode() : 0);
      result = result * 37 + (browser_ua != null ? browser_ua.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped, so the text shows only what would be sent on the wire.
    if (os_name != null) builder.append(", os_name=").append(os_name);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (client_version != null) builder.append(", client_version=").append(client_version);
    if (browser_name != null) builder.append(", browser_name=").append(browser_name);
    if (browser_version != null) builder.append(", browser_version=").append(browser_version);
    if (brand_name != null) builder.append(", brand_name=").append(brand_name);
    if (browser_ua != null) builder.append(", browser_ua=").append(browser_ua);
    // Every present field starts with a comma and space, which replace overwrites with the class
    // name: os_name "x" alone prints ClientInfo{os_name=x}. With all fields null the builder is
    // empty and replace still yields ClientInfo{}.
    return builder.replace(0, 2, "ClientInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClientInfo, Builder> {
    public String os_name;

    public String os_version;

    public String client_version;

    public String browser_name;

    public String browser_version;

    public String brand_name;

    public String browser_ua;

    public Builder() {
    }

    public Builder os_name(String os_name) {
      this.os_name = os_name;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder client_version(String client_version) {
      this.client_version = client_version;
      return this;
    }

    public Builder browser_name(String browser_name) {
      this.browser_name = browser_name;
      return this;
    }

    public Builder browser_version(String browser_version) {
      this.browser_version = browser_version;
      return this;
    }

    public Builder brand_name(String brand_name) {
      this.brand_name = brand_name;
      return this;
    }

    public Builder browser_ua(String browser_ua) {
      this.browser_ua = browser_ua;
      return this;
    }

    @Override
    public ClientInfo build() {
      // buildUnknownFields supplies the bytes gathered by addUnknownField during decode, or those
      // copied in by newBuilder.
      return new ClientInfo(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClientInfo extends ProtoAdapter<ClientInfo> {
    ProtoAdapter_ClientInfo() {
      // LENGTH_DELIMITED lets this message be nested in a parent as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, ClientInfo.class);
    }

    @Override
    public int encodedSize(ClientInfo value) {
      // Must equal the number of bytes encode writes, which is why both use identical null checks;
      // os_name "ab" alone costs 4 bytes: one tag key, one length byte and two data bytes.
      return (value.os_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.os_name) : 0)
          + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.os_version) : 0)
          + (value.client_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_version) : 0)
          + (value.browser_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.browser_name) : 0)
          + (value.browser_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.browser_version) : 0)
          + (value.brand_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.brand_name) : 0)
          + (value.browser_ua != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.browser_ua) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientInfo value) throws IOException {
      if (value.os_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.os_name);
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.os_version);
      if (value.client_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_version);
      if (value.browser_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.browser_name);
      if (value.browser_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.browser_version);
      if (value.brand_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand_name);
      if (value.browser_ua != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.browser_ua);
      // Unknown bytes go last, after tag 7, regardless of where they sat in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once the loop ends, which closes
      // this message's bounds in the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are used up, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice calls the setter twice, so the later string replaces the earlier one.
          case 1: builder.os_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.client_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.browser_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.browser_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.brand_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.browser_ua(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 7 are read with the raw adapter for their wire type and stored with
          // that encoding, so encode can write them back byte for byte.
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
    public ClientInfo redact(ClientInfo value) {
      // Clears only the unknown fields; all seven strings are kept, since none is treated as
      // sensitive here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
