/*
 * Defines a protobuf message named BoardPencil and its two nested variant messages, using Square's
 * Wire runtime to turn them into bytes and back. Each message class is built from a mutable
 * Builder and pairs with a private ProtoAdapter that sizes, writes, reads and redacts it. decode
 * fills a fresh Builder tag by tag and then calls build, while newBuilder copies an instance back
 * into a Builder so it can be edited. The outer message carries scalar fields plus at most one of
 * TextPencil or ShapePencil, and each of those holds an ordered list of Point values. Unrecognized
 * tags are kept as unknown fields and written back after the known ones, so a decode and re-encode
 * keeps them.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BoardPencil extends Message<BoardPencil, BoardPencil.Builder> {
  public static final ProtoAdapter<BoardPencil> ADAPTER = new ProtoAdapter_BoardPencil();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants give each field's protobuf default, but decode never applies them. A
   * field absent from the input stays null on the decoded message.
   */
  public static final Integer DEFAULT_BOARD_ID = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final ByteString DEFAULT_COLOR = ByteString.EMPTY;

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final Integer DEFAULT_PENCIL_ID = 0;

  public static final Boolean DEFAULT_IS_REVOKED = false;

  public static final Boolean DEFAULT_IS_FLUORESCENCE_USED = false;

  /**
   * UINT32 fields are written as a one-byte tag key plus a varint. For example, board_id=300 has
   * key 8 (1<<3 with wire type 0) and the varint 300 takes two bytes, so this field costs 3 bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer board_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public ByteString color;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer width;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer height;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer pencil_id;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean is_revoked;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean is_fluorescence_used;

  /**
   * Tags 6 and 7 form the variant pair. The constructor rejects having both set, and the Builder
   * setters clear each other. They are declared after tag 10, and every method below follows this
   * declaration order rather than tag order.
   */
  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.BoardPencil$TextPencil#ADAPTER"
  )
  public TextPencil text_pencil;

  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.BoardPencil$ShapePencil#ADAPTER"
  )
  public ShapePencil shape_pencil;

  /**
   * Copies each Builder field straight over. The check can fire only when a caller assigns both
   * public variant fields of the Builder directly, because the text_pencil and shape_pencil
   * setters already clear the other one.
   */
  public BoardPencil(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (Internal.countNonNull(builder.text_pencil, builder.shape_pencil) > 1) {
      throw new IllegalArgumentException("at most one of builder.text_pencil, builder.shape_pencil may be non-null");
    }
    this.board_id = builder.board_id;
    this.type = builder.type;
    this.color = builder.color;
    this.width = builder.width;
    this.height = builder.height;
    this.pencil_id = builder.pencil_id;
    this.is_revoked = builder.is_revoked;
    this.is_fluorescence_used = builder.is_fluorescence_used;
    this.text_pencil = builder.text_pencil;
    this.shape_pencil = builder.shape_pencil;
  }

  @Override
  public boolean equals(Object other) {
    // Compares unknown fields first, then each known field with Internal.equals, which treats two
    // nulls as equal. An absent field is therefore not equal to one set to its default, for
    // example null versus 0.
    if (other == this) return true;
    if (!(other instanceof BoardPencil)) return false;
    BoardPencil o = (BoardPencil) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(board_id, o.board_id)
        && Internal.equals(type, o.type)
        && Internal.equals(color, o.color)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(pencil_id, o.pencil_id)
        && Internal.equals(is_revoked, o.is_revoked)
        && Internal.equals(is_fluorescence_used, o.is_fluorescence_used)
        && Internal.equals(text_pencil, o.text_pencil)
        && Internal.equals(shape_pencil, o.shape_pencil);
  }

  @Override
  public int hashCode() {
    // super.hashCode is the base class's cache slot, where 0 means not yet computed. A message
    // whose hash comes out as 0 is recomputed on every call. Each step multiplies by 37 and adds
    // the field's hash, or 0 for null, in the same field order as equals.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (board_id != null ? board_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (pencil_id != null ? pencil_id.hashCode() : 0);
      result = result * 37 + (is_revoked != null ? is_revoked.hashCode() : 0);
      result = result * 37 + (is_fluorescence_used != null ? is_fluorescence_used.hashCode() : 0);
      result = result * 37 + (text_pencil != null ? text_pencil.hashCode() : 0);
      result = result * 37 + (shape_pencil != null ? shape_pencil.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced by the class prefix. With only board_id=3, ", board_id=3" becomes
    // "BoardPencil{board_id=3}". With no fields set, the buffer is empty, replace clamps its end
    // to the length, and the result is "BoardPencil{}".
    StringBuilder builder = new StringBuilder();
    if (board_id != null) builder.append(", board_id=").append(board_id);
    if (type != null) builder.append(", type=").append(type);
    if (color != null) builder.append(", color=").append(color);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (pencil_id != null) builder.append(", pencil_id=").append(pencil_id);
    if (is_revoked != null) builder.append(", is_revoked=").append(is_revoked);
    if (is_fluorescence_used != null) builder.append(", is_fluorescence_used=").append(is_fluorescence_used);
    if (text_pencil != null) builder.append(", text_pencil=").append(text_pencil);
    if (shape_pencil != null) builder.append(", shape_pencil=").append(shape_pencil);
    return builder.replace(0, 2, "BoardPencil{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.board_id = board_id;
    builder.type = type;
    builder.color = color;
    builder.width = width;
    builder.height = height;
    builder.pencil_id = pencil_id;
    builder.is_revoked = is_revoked;
    builder.is_fluorescence_used = is_fluorescence_used;
    builder.text_pencil = text_pencil;
    builder.shape_pencil = shape_pencil;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * LENGTH_DELIMITED tells Wire that this message is written as a length-prefixed field whenever
   * it is nested inside another message.
   */
  private static final class ProtoAdapter_BoardPencil extends ProtoAdapter<BoardPencil> {
    ProtoAdapter_BoardPencil() {
      super(FieldEncoding.LENGTH_DELIMITED, BoardPencil.class);
    }

    @Override
    public int encodedSize(BoardPencil value) {
      // Must count exactly the fields that encode writes, plus the raw unknown-field bytes. A null
      // field adds 0. A present is_revoked adds 2: key 72 in one byte plus one value byte. A
      // nested variant adds its key, a length prefix, and its own encodedSize.
      return (value.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id) : 0)
          + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.color) : 0)
          + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.width) : 0)
          + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.height) : 0)
          + (value.pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.pencil_id) : 0)
          + (value.is_revoked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_revoked) : 0)
          + (value.is_fluorescence_used != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_fluorescence_used) : 0)
          + (value.text_pencil != null ? TextPencil.ADAPTER.encodedSizeWithTag(6, value.text_pencil) : 0)
          + (value.shape_pencil != null ? ShapePencil.ADAPTER.encodedSizeWithTag(7, value.shape_pencil) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BoardPencil value) throws IOException {
      // Writes only non-null fields. A field set to its default value is still emitted, while a
      // null one is omitted. Unknown fields go last, as the raw bytes captured during decode.
      if (value.board_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
      if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
      if (value.color != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.color);
      if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.width);
      if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.height);
      if (value.pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.pencil_id);
      if (value.is_revoked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_revoked);
      if (value.is_fluorescence_used != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_fluorescence_used);
      if (value.text_pencil != null) TextPencil.ADAPTER.encodeWithTag(writer, 6, value.text_pencil);
      if (value.shape_pencil != null) ShapePencil.ADAPTER.encodeWithTag(writer, 7, value.shape_pencil);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BoardPencil decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop, so the
      // reader restores the state it had before this message. nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice is not an error: the second setter call overwrites the earlier
          // value.
          case 1: builder.board_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.color(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.is_revoked(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.is_fluorescence_used(ProtoAdapter.BOOL.decode(reader)); break;
          // The variant setters clear each other, so the variant read last wins and build never
          // sees both set. For example, input with tag 6 followed by tag 7 decodes to shape_pencil
          // only, with text_pencil null.
          case 6: builder.text_pencil(TextPencil.ADAPTER.decode(reader)); break;
          case 7: builder.shape_pencil(ShapePencil.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept on the
            // Builder. Fields this class does not declare therefore survive a decode followed by
            // an encode.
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
    public BoardPencil redact(BoardPencil value) {
      // Scalar fields pass through unchanged. Each nested variant goes through its own redact, and
      // unknown fields are dropped, so only the nested lists and the unknown bytes can change.
      Builder builder = value.newBuilder();
      if (builder.text_pencil != null) builder.text_pencil = TextPencil.ADAPTER.redact(builder.text_pencil);
      if (builder.shape_pencil != null) builder.shape_pencil = ShapePencil.ADAPTER.redact(builder.shape_pencil);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields are public and can be assigned directly, which skips the mutual clearing done by
   * the variant setters. In that case build enforces the at-most-one rule by throwing
   * IllegalArgumentException.
   */
  public static final class Builder extends Message.Builder<BoardPencil, Builder> {
    public Integer board_id;

    public Integer type;

    public ByteString color;

    public Integer width;

    public Integer height;

    public Integer pencil_id;

    public Boolean is_revoked;

    public Boolean is_fluorescence_used;

    public TextPencil text_pencil;

    public ShapePencil shape_pencil;

    public Builder() {
    }

    public Builder board_id(Integer board_id) {
      this.board_id = board_id;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder color(ByteString color) {
      this.color = color;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    public Builder pencil_id(Integer pencil_id) {
      this.pencil_id = pencil_id;
      return this;
    }

    public Builder is_revoked(Boolean is_revoked) {
      this.is_revoked = is_revoked;
      return this;
    }

    public Builder is_fluorescence_used(Boolean is_fluorescence_used) {
      this.is_fluorescence_used = is_fluorescence_used;
      return this;
    }

    /**
     * Choosing this variant clears shape_pencil. Passing null therefore leaves neither variant
     * set.
     */
    public Builder text_pencil(TextPencil text_pencil) {
      this.text_pencil = text_pencil;
      this.shape_pencil = null;
      return this;
    }

    /**
     * Mirror of text_pencil: choosing this variant clears text_pencil, and passing null clears
     * both.
     */
    public Builder shape_pencil(ShapePencil shape_pencil) {
      this.shape_pencil = shape_pencil;
      this.text_pencil = null;
      return this;
    }

    @Override
    public BoardPencil build() {
      // buildUnknownFields returns the bytes gathered by addUnknownField and addUnknownFields,
      // which the message then re-emits on encode.
      return new BoardPencil(this, super.buildUnknownFields());
    }
  }

  /**
   * Holds font bytes, a text string and an ordered list of Point values. On a built instance,
   * points comes from the copy the constructor takes of the Builder's list.
   */
  public static final class TextPencil extends Message<TextPencil, TextPencil.Builder> {
    public static final ProtoAdapter<TextPencil> ADAPTER = new ProtoAdapter_TextPencil();

    private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_FONT = ByteString.EMPTY;

    public static final String DEFAULT_CONTENT = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public ByteString font;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String content;

    @WireField(
        tag = 3,
        adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Point#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public List<Point> points;

    public TextPencil(Builder builder, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.font = builder.font;
      this.content = builder.content;
      // Takes an unmodifiable copy, so later changes to the Builder's list do not reach this
      // message. equals, hashCode and toString then use points without a null check.
      this.points = Internal.immutableCopyOf("points", builder.points);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TextPencil)) return false;
      TextPencil o = (TextPencil) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(font, o.font)
          && Internal.equals(content, o.content)
          && points.equals(o.points);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (font != null ? font.hashCode() : 0);
        result = result * 37 + (content != null ? content.hashCode() : 0);
        result = result * 37 + points.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (font != null) builder.append(", font=").append(font);
      if (content != null) builder.append(", content=").append(content);
      // An empty list is left out of the text, just as an empty repeated field encodes to no
      // bytes.
      if (!points.isEmpty()) builder.append(", points=").append(points);
      return builder.replace(0, 2, "TextPencil{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.font = font;
      builder.content = content;
      // Uses a mutable copy, so appending to the returned Builder's points leaves this message's
      // list untouched.
      builder.points = Internal.copyOf("points", points);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    public static final class Builder extends Message.Builder<TextPencil, Builder> {
      public ByteString font;

      public String content;

      public List<Point> points;

      public Builder() {
        // Starts as an empty mutable list, so decode can append each tag-3 element straight onto
        // it.
        this.points = Internal.newMutableList();
      }

      public Builder font(ByteString font) {
        this.font = font;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      public Builder points(List<Point> points) {
        // Rejects a list that contains null elements. The list itself is stored without copying,
        // so changes the caller makes before build still show up; build then takes the copy.
        Internal.checkElementsNotNull(points);
        this.points = points;
        return this;
      }

      @Override
      public TextPencil build() {
        return new TextPencil(this, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_TextPencil extends ProtoAdapter<TextPencil> {
      ProtoAdapter_TextPencil() {
        super(FieldEncoding.LENGTH_DELIMITED, TextPencil.class);
      }

      @Override
      public int encodedSize(TextPencil value) {
        // The repeated adapter adds one tagged entry per element and returns 0 for an empty list,
        // so no null check is needed on points.
        return (value.font != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.font) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
            + Point.ADAPTER.asRepeated().encodedSizeWithTag(3, value.points)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TextPencil value) throws IOException {
        if (value.font != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.font);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
        // Writes each Point as its own tag-3 entry, and nothing when the list is empty.
        Point.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.points);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TextPencil decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.font(ProtoAdapter.BYTES.decode(reader)); break;
            case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            // Each tag-3 occurrence decodes one Point and appends it, so list order follows the
            // order in the bytes. Tags 1 and 2 may appear before, between or after these entries.
            case 3: builder.points.add(Point.ADAPTER.decode(reader)); break;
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
      public TextPencil redact(TextPencil value) {
        Builder builder = value.newBuilder();
        // Redacts each Point in the Builder's copied list in place through Point.ADAPTER. font and
        // content are kept as they are, and unknown fields are dropped.
        Internal.redactElements(builder.points, Point.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Holds a line width, an ordered Point list and a boolean flag. The list handling matches
   * TextPencil: an empty mutable list in the Builder and an unmodifiable copy on build.
   */
  public static final class ShapePencil extends Message<ShapePencil, ShapePencil.Builder> {
    public static final ProtoAdapter<ShapePencil> ADAPTER = new ProtoAdapter_ShapePencil();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_LINE_WIDTH = 0;

    public static final Boolean DEFAULT_IS_USE_TABLET = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer line_width;

    @WireField(
        tag = 2,
        adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Point#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public List<Point> points;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public Boolean is_use_tablet;

    public ShapePencil(Builder builder, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.line_width = builder.line_width;
      // The copy keeps this message's list fixed even if the Builder's list is changed after
      // build.
      this.points = Internal.immutableCopyOf("points", builder.points);
      this.is_use_tablet = builder.is_use_tablet;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ShapePencil)) return false;
      ShapePencil o = (ShapePencil) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(line_width, o.line_width)
          && points.equals(o.points)
          && Internal.equals(is_use_tablet, o.is_use_tablet);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (line_width != null ? line_width.hashCode() : 0);
        result = result * 37 + points.hashCode();
        result = result * 37 + (is_use_tablet != null ? is_use_tablet.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (line_width != null) builder.append(", line_width=").append(line_width);
      // An empty point list is omitted from the text. The null checks on the other two fields
      // behave as in the outer message.
      if (!points.isEmpty()) builder.append(", points=").append(points);
      if (is_use_tablet != null) builder.append(", is_use_tablet=").append(is_use_tablet);
      return builder.replace(0, 2, "ShapePencil{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.line_width = line_width;
      // A mutable copy, so edits through the new Builder never touch this message's points.
      builder.points = Internal.copyOf("points", points);
      builder.is_use_tablet = is_use_tablet;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    public static final class Builder extends Message.Builder<ShapePencil, Builder> {
      public Integer line_width;

      public List<Point> points;

      public Boolean is_use_tablet;

      public Builder() {
        // Empty from the start, so decode can append tag-2 entries without first creating a list.
        this.points = Internal.newMutableList();
      }

      public Builder line_width(Integer line_width) {
        this.line_width = line_width;
        return this;
      }

      public Builder points(List<Point> points) {
        // Null elements are rejected here. The list is kept by reference until build copies it.
        Internal.checkElementsNotNull(points);
        this.points = points;
        return this;
      }

      public Builder is_use_tablet(Boolean is_use_tablet) {
        this.is_use_tablet = is_use_tablet;
        return this;
      }

      @Override
      public ShapePencil build() {
        return new ShapePencil(this, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ShapePencil extends ProtoAdapter<ShapePencil> {
      ProtoAdapter_ShapePencil() {
        super(FieldEncoding.LENGTH_DELIMITED, ShapePencil.class);
      }

      @Override
      public int encodedSize(ShapePencil value) {
        // Size is the key-plus-varint of line_width when present, one tagged entry per Point, a
        // key plus one byte for is_use_tablet when present, and the raw unknown bytes.
        return (value.line_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.line_width) : 0)
            + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points)
            + (value.is_use_tablet != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_use_tablet) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ShapePencil value) throws IOException {
        if (value.line_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.line_width);
        // Writes one tag-2 entry per Point in list order, and nothing for an empty list.
        Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
        if (value.is_use_tablet != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_use_tablet);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ShapePencil decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.line_width(ProtoAdapter.UINT32.decode(reader)); break;
            // Each tag-2 entry adds one Point at the end of the list. Repeated tag-1 or tag-3
            // values overwrite earlier ones through their setters.
            case 2: builder.points.add(Point.ADAPTER.decode(reader)); break;
            case 3: builder.is_use_tablet(ProtoAdapter.BOOL.decode(reader)); break;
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
      public ShapePencil redact(ShapePencil value) {
        Builder builder = value.newBuilder();
        // Only the point list and unknown fields can change. line_width and is_use_tablet pass
        // through unchanged.
        Internal.redactElements(builder.points, Point.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
