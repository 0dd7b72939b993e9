/*
 * Protobuf message that describes an audio item by three optional strings, audio_id, audio_name
 * and audio_src, under tags 1 to 3. It is built through the nested Builder and read or written by
 * the nested adapter. Fields left null are skipped when sizing and encoding, so an all-null value
 * encodes to just its unknown fields. Decoding fills a Builder tag by tag and keeps any
 * unrecognised tag as an unknown field, so a decoded value re-encodes with it intact. Equality and
 * hashing cover the three fields together with those unknown fields.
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

public final class AudioInfo extends Message<AudioInfo, AudioInfo.Builder> {
  public static final ProtoAdapter<AudioInfo> ADAPTER = new ProtoAdapter_AudioInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_AUDIO_NAME = "";

  public static final String DEFAULT_AUDIO_SRC = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String audio_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @e
  public String audio_src;

  /**
   * Copies the builder's current field values, so later changes to the builder do not affect this
   * message.
   */
  public AudioInfo(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = builder.audio_id;
    this.audio_name = builder.audio_name;
    this.audio_src = builder.audio_src;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.audio_name = audio_name;
    builder.audio_src = audio_src;
    // Unknown fields are copied too, so newBuilder().build() reproduces an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioInfo)) return false;
    AudioInfo o = (AudioInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(audio_name, o.audio_name)
        && Internal.equals(audio_src, o.audio_src);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's field, with zero meaning not computed yet. The fold
    // is ((u*37 + id)*37 + name)*37 + src, where each null field contributes 0, so swapping two
    // field values changes the result.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (audio_name != null ? audio_name.hashCode() : 0);
      result = result * 37 + (audio_src != null ? audio_src.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a ", name=value" segment, and replacing the first two characters
    // turns the leading ", " into "AudioInfo{". For example, audio_id "a1" with audio_src "s"
    // gives "AudioInfo{audio_id=a1, audio_src=s}", and with all fields null the empty builder
    // yields "AudioInfo{}".
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (audio_name != null) builder.append(", audio_name=").append(audio_name);
    if (audio_src != null) builder.append(", audio_src=").append(audio_src);
    return builder.replace(0, 2, "AudioInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioInfo, Builder> {
    public String audio_id;

    public String audio_name;

    public String audio_src;

    public Builder() {
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder audio_name(String audio_name) {
      this.audio_name = audio_name;
      return this;
    }

    public Builder audio_src(String audio_src) {
      this.audio_src = audio_src;
      return this;
    }

    @Override
    public AudioInfo build() {
      return new AudioInfo(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudioInfo extends ProtoAdapter<AudioInfo> {
    ProtoAdapter_AudioInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioInfo.class);
    }

    @Override
    public int encodedSize(AudioInfo value) {
      // Each present field costs a key byte, a length prefix and its UTF-8 bytes, so audio_name
      // "ab" adds 1 + 1 + 2 = 4; the total must match what encode writes.
      return (value.audio_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id) : 0)
          + (value.audio_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_name) : 0)
          + (value.audio_src != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_src) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioInfo value) throws IOException {
      // Fields are written in tag order, and the saved unknown field bytes are appended after
      // them.
      if (value.audio_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      if (value.audio_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_name);
      if (value.audio_src != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_src);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of the message; a repeated tag keeps its last
      // value because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.audio_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio_src(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 to 3 are decoded with the raw adapter for their wire encoding and
          // kept on the builder instead of being discarded.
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
    public AudioInfo redact(AudioInfo value) {
      // The copy keeps all three known fields and clears only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
