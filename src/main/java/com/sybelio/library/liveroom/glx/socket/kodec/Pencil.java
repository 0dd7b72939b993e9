/*
 * Defines a drawing-stroke message and its wire format using the Wire protobuf runtime. Pencil
 * carries page, document id, type, color bytes, size, id, a revoke flag, an index and a
 * highlighter flag, plus at most one nested payload: a TextPencil (font bytes, text, points) or a
 * ShapePencil (line width, points, a tablet flag). Each message is assembled through its Builder,
 * whose build() hands the builder and its collected unknown-field bytes to the constructor. Each
 * type's static ADAPTER computes size, encodes, decodes and redacts it. Decoding fills a fresh
 * Builder tag by tag and keeps unrecognised tags as unknown fields, so they are written back out
 * on re-encoding.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Top-level stroke message. Every scalar field is nullable, and null means the tag is absent on
 * the wire; it does not mean the matching DEFAULT_ value.
 */
public final class Pencil extends Message<Pencil, Pencil.Builder> {
    /**
     * Assigned in the static block near the end of the class. The annotations on text_pencil and
     * shape_pencil name the nested types' own ADAPTER fields through the "Pencil$Name#ADAPTER"
     * form.
     */
    public static final ProtoAdapter<Pencil> ADAPTER;

    /**
     * Decoding does not substitute this value, so a message without tag 2 keeps ppt_id null, not
     * the empty string.
     */
    public static final String DEFAULT_PPT_ID = "";

    /**
     * Set to 0 in the static block, like the other numeric defaults. Like them, it is not applied
     * to an unset field.
     */
    public static final Integer DEFAULT_PAGE_NUM;

    public static final Integer DEFAULT_TYPE;

    /**
     * Set to ByteString.EMPTY in the static block, the bytes counterpart of the zero defaults.
     */
    public static final ByteString DEFAULT_COLOR;

    public static final Integer DEFAULT_WIDTH;

    public static final Integer DEFAULT_HEIGHT;

    public static final Integer DEFAULT_PENCIL_ID;

    public static final Boolean DEFAULT_IS_REVOKED;

    public static final Integer DEFAULT_INNER_INDEX;

    public static final Boolean DEFAULT_IS_FLUORESCENCE_USED;

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1, encoded as UINT32. Java holds it as a signed Integer, so a wire value above
     * 2147483647 shows up here as a negative number, and a negative Integer is written as its
     * unsigned 32-bit form.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    @Nullable
    public Integer page_num;

    /**
     * Tag 2, a length-prefixed UTF-8 string.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    @Nullable
    public String ppt_id;

    /**
     * Tag 3. It is kept as a raw number, and no mapping to named values happens in this class.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 3
    )
    @Nullable
    public Integer type;

    /**
     * Tag 4, raw bytes held as an immutable ByteString. Their layout is not interpreted here.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 4
    )
    @Nullable
    public ByteString color;

    /**
     * 笔的宽度
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 5
    )
    @Nullable
    public Integer width;

    /**
     * 笔的高度
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 6
    )
    @Nullable
    public Integer height;

    /**
     * Tag 7. It excludes shape_pencil: the constructor rejects a builder with both set, and each
     * builder setter clears the other field.
     */
    @WireField(
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Pencil$TextPencil#ADAPTER",
            tag = 7
    )
    @Nullable
    public TextPencil text_pencil;

    /**
     * Tag 8, the other half of the text/shape choice. Both may be null, leaving a stroke with no
     * nested payload.
     */
    @WireField(
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Pencil$ShapePencil#ADAPTER",
            tag = 8
    )
    @Nullable
    public ShapePencil shape_pencil;

    /**
     * Tag 9. Tags 7 and 8 belong to the nested payloads, so the scalar numbering resumes here.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 9
    )
    @Nullable
    public Integer pencil_id;

    /**
     * 画笔是否以撤销
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 10
    )
    @Nullable
    public Boolean is_revoked;

    /**
     * Tag 11 and, unlike the other integer fields, signed INT32. A negative value is sign-extended
     * and takes ten bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 11
    )
    @Nullable
    public Integer inner_index;

    /**
     * 画笔是否是荧光笔
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 12
    )
    @Nullable
    public Boolean is_fluorescence_used;

    /**
     * Copies builder state into the message. Because Builder fields are public, code can assign
     * both text_pencil and shape_pencil directly and bypass the clearing setters; the count check
     * below catches that case.
     */
    public Pencil(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Example: text_pencil set and shape_pencil null counts 1 and passes; both set counts 2
        // and throws IllegalArgumentException before any field is copied.
        if (Internal.countNonNull(builder.text_pencil, builder.shape_pencil) > 1) {
            throw new IllegalArgumentException("at most one of "
                    + "builder.text_pencil, builder.shape_pencil may be non-null");
        }
        // References are copied as they are, with no defaults filled in, so unset builder fields
        // stay null in the message.
        this.page_num = builder.page_num;
        this.ppt_id = builder.ppt_id;
        this.type = builder.type;
        this.color = builder.color;
        this.width = builder.width;
        this.height = builder.height;
        this.pencil_id = builder.pencil_id;
        this.is_revoked = builder.is_revoked;
        this.inner_index = builder.inner_index;
        this.is_fluorescence_used = builder.is_fluorescence_used;
        this.text_pencil = builder.text_pencil;
        this.shape_pencil = builder.shape_pencil;
    }

    /**
     * Field-by-field equality in which Internal.equals treats two nulls as equal. Unknown fields
     * are compared first, so two messages with identical known fields but different unrecognised
     * bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Pencil)) {
            return false;
        }
        Pencil o = (Pencil) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(type, o.type)
                && Internal.equals(color, o.color)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(pencil_id, o.pencil_id)
                && Internal.equals(is_revoked, o.is_revoked)
                && Internal.equals(inner_index, o.inner_index)
                && Internal.equals(is_fluorescence_used, o.is_fluorescence_used)
                && Internal.equals(text_pencil, o.text_pencil)
                && Internal.equals(shape_pencil, o.shape_pencil);
    }

    @Override
    public int hashCode() {
        // The base class keeps a cached hash in hashCode, where 0 means not yet computed. A
        // message whose real hash happens to be 0 is recomputed on every call.
        int result = super.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash starts from the unknown-field bytes, then folds in each field as result*37 +
        // fieldHash, with null contributing 0. The fields are mixed in the same order that equals
        // compares them.
        result = unknownFields().hashCode();
        result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
        result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (color != null ? color.hashCode() : 0);
        result = result * 37 + (width != null ? width.hashCode() : 0);
        result = result * 37 + (height != null ? height.hashCode() : 0);
        result = result * 37 + (pencil_id != null ? pencil_id.hashCode() : 0);
        result = result * 37 + (is_revoked != null ? is_revoked.hashCode() : 0);
        result = result * 37 + (inner_index != null ? inner_index.hashCode() : 0);
        result = result * 37 + (is_fluorescence_used != null ? is_fluorescence_used.hashCode() : 0);
        result = result * 37 + (text_pencil != null ? text_pencil.hashCode() : 0);
        result = result * 37 + (shape_pencil != null ? shape_pencil.hashCode() : 0);
        super.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds ", name=value", and the final replace swaps the leading ", " for
        // the class prefix.
        StringBuilder builder = new StringBuilder();
        if (page_num != null) {
            builder.append(", page_num=").append(page_num);
        }
        if (ppt_id != null) {
            builder.append(", ppt_id=").append(ppt_id);
        }
        if (type != null) {
            builder.append(", type=").append(type);
        }
        if (color != null) {
            builder.append(", color=").append(color);
        }
        if (width != null) {
            builder.append(", width=").append(width);
        }
        if (height != null) {
            builder.append(", height=").append(height);
        }
        if (pencil_id != null) {
            builder.append(", pencil_id=").append(pencil_id);
        }
        if (is_revoked != null) {
            builder.append(", is_revoked=").append(is_revoked);
        }
        if (inner_index != null) {
            builder.append(", inner_index=").append(inner_index);
        }
        if (is_fluorescence_used != null) {
            builder.append(", is_fluorescence_used=").append(is_fluorescence_used);
        }
        if (text_pencil != null) {
            builder.append(", text_pencil=").append(text_pencil);
        }
        if (shape_pencil != null) {
            builder.append(", shape_pencil=").append(shape_pencil);
        }
        // Example: with only page_num=3, the buffer holds ", page_num=3" and becomes
        // "Pencil{page_num=3}". With no fields set, replace on the empty buffer clamps its end,
        // giving "Pencil{}".
        return builder.replace(0, 2, "Pencil{").append('}').toString();
    }

    /**
     * Returns a builder holding the same field references and unknown bytes, so build() on it
     * without changes yields an equal message. Nested messages are shared rather than copied.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_num = page_num;
        builder.ppt_id = ppt_id;
        builder.type = type;
        builder.color = color;
        builder.width = width;
        builder.height = height;
        builder.pencil_id = pencil_id;
        builder.is_revoked = is_revoked;
        builder.inner_index = inner_index;
        builder.is_fluorescence_used = is_fluorescence_used;
        builder.text_pencil = text_pencil;
        builder.shape_pencil = shape_pencil;
        // Carries the unrecognised bytes over so that a message rebuilt from this builder still
        // writes them when encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    static {
        // Runs once at class initialisation. The defaults follow the usual protobuf zero values:
        // 0, false and empty bytes.
        ADAPTER = new ProtoAdapter_Pencil();
        DEFAULT_PAGE_NUM = 0;
        DEFAULT_TYPE = 0;
        DEFAULT_COLOR = ByteString.EMPTY;
        DEFAULT_WIDTH = 0;
        DEFAULT_HEIGHT = 0;
        DEFAULT_PENCIL_ID = 0;
        DEFAULT_IS_REVOKED = false;
        DEFAULT_INNER_INDEX = 0;
        DEFAULT_IS_FLUORESCENCE_USED = false;
    }

    /**
     * Mutable accumulator for Pencil. Its fields are public and can be set directly, but only the
     * text_pencil and shape_pencil setters keep the two payloads exclusive.
     */
    public static final class Builder extends Message.Builder<Pencil, Builder> {
        public Integer page_num;

        public String ppt_id;

        public Integer type;

        public ByteString color;

        public Integer width;

        public Integer height;

        public Integer pencil_id;

        public Boolean is_revoked;

        public Integer inner_index;

        public Boolean is_fluorescence_used;

        public TextPencil text_pencil;

        public ShapePencil shape_pencil;

        /**
         * Each setter stores its argument, null included, which unsets the field. It returns this
         * so calls can be chained.
         */
        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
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

        public Builder inner_index(Integer inner_index) {
            this.inner_index = inner_index;
            return this;
        }

        public Builder is_fluorescence_used(Boolean is_fluorescence_used) {
            this.is_fluorescence_used = is_fluorescence_used;
            return this;
        }

        /**
         * Setting the text payload clears the shape payload, so the last call wins:
         * shape_pencil(s).text_pencil(t) leaves only t. Passing null clears both.
         */
        public Builder text_pencil(TextPencil text_pencil) {
            this.text_pencil = text_pencil;
            this.shape_pencil = null;
            return this;
        }

        /**
         * Mirror of text_pencil(): it stores the shape payload and clears the text payload.
         */
        public Builder shape_pencil(ShapePencil shape_pencil) {
            this.shape_pencil = shape_pencil;
            this.text_pencil = null;
            return this;
        }

        /**
         * buildUnknownFields gathers the bytes added through addUnknownField(s). The constructor
         * can still throw if both payload fields were assigned directly.
         */
        @Override
        public Pencil build() {
            return new Pencil(this, super.buildUnknownFields());
        }
    }

    /**
     * Marked LENGTH_DELIMITED because a Pencil nested inside another message is written with a
     * length prefix.
     */
    private static final class ProtoAdapter_Pencil extends ProtoAdapter<Pencil> {
        ProtoAdapter_Pencil() {
            super(FieldEncoding.LENGTH_DELIMITED, Pencil.class);
        }

        /**
         * Sums the tagged size of every non-null field plus the raw unknown bytes. It must cover
         * exactly the fields encode writes, because an enclosing message's length prefix is taken
         * from this number.
         */
        @Override
        public int encodedSize(Pencil value) {
            return (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.page_num) : 0)
                    + (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ppt_id) : 0)
                    + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type) : 0)
                    + (value.color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.color) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.height) : 0)
                    + (value.pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.pencil_id) : 0)
                    + (value.is_revoked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_revoked) : 0)
                    + (value.inner_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.inner_index) : 0)
                    + (value.is_fluorescence_used != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_fluorescence_used) : 0)
                    + (value.text_pencil != null ? TextPencil.ADAPTER.encodedSizeWithTag(7, value.text_pencil) : 0)
                    + (value.shape_pencil != null ? ShapePencil.ADAPTER.encodedSizeWithTag(8, value.shape_pencil) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes tags 1–6 and 9–12, then the payloads 7 and 8, then the unknown bytes. This is not
         * tag order, which protobuf readers accept; decode here dispatches by tag, so order does
         * not matter to it.
         */
        @Override
        public void encode(ProtoWriter writer, Pencil value) throws IOException {
            if (value.page_num != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.page_num);
            }
            if (value.ppt_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ppt_id);
            }
            if (value.type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
            }
            if (value.color != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.color);
            }
            if (value.width != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.width);
            }
            if (value.height != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.height);
            }
            if (value.pencil_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.pencil_id);
            }
            if (value.is_revoked != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_revoked);
            }
            if (value.inner_index != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.inner_index);
            }
            if (value.is_fluorescence_used != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_fluorescence_used);
            }
            if (value.text_pencil != null) {
                TextPencil.ADAPTER.encodeWithTag(writer, 7, value.text_pencil);
            }
            if (value.shape_pencil != null) {
                ShapePencil.ADAPTER.encodeWithTag(writer, 8, value.shape_pencil);
            }
            // Unknown fields are appended verbatim after the known ones, so tags this class does
            // not recognise still reach the next reader.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Pencil decode(ProtoReader reader) throws IOException {
            // Starts from an empty builder, so any tag missing from the input stays null.
            Pencil.Builder builder = new Pencil.Builder();
            // The token marks this message's byte range. nextTag returns -1 when that range is
            // used up, which ends the loop even when more bytes follow for an enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A tag repeated in the input overwrites the earlier value through the
                        // setter, so the last occurrence wins.
                        builder.page_num(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.ppt_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.color(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 5:
                        builder.width(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.height(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        builder.pencil_id(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 10:
                        builder.is_revoked(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 11:
                        builder.inner_index(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.is_fluorescence_used(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 7:
                        // Going through the clearing setters means input carrying both tag 7 and
                        // tag 8 keeps whichever came last, and the constructor's both-set check
                        // never fires during decode. A repeated nested tag replaces the earlier
                        // message rather than merging into it.
                        builder.text_pencil(TextPencil.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.shape_pencil(ShapePencil.ADAPTER.decode(reader));
                        break;
                    default:
                        // For an unrecognised tag, the wire type is peeked, the raw adapter for
                        // that type reads the value, and the value is stored with its tag so
                        // encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Must receive the token from beginMessage after the loop has consumed the whole
            // range. It closes this message's scope in the reader.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Produces a copy with its unknown fields dropped and its nested payload redacted through
         * that payload's own adapter. Scalar fields keep their values.
         */
        @Override
        public Pencil redact(Pencil value) {
            Builder builder = value.newBuilder();
            if (builder.text_pencil != null) {
                builder.text_pencil = TextPencil.ADAPTER.redact(builder.text_pencil);
            }
            if (builder.shape_pencil != null) {
                builder.shape_pencil = ShapePencil.ADAPTER.redact(builder.shape_pencil);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Nested payload with font bytes, a content string and an ordered list of points. It is used
     * only through Pencil's text_pencil field.
     */
    public static final class TextPencil extends Message<TextPencil, TextPencil.Builder> {
        /**
         * Initialised inline, unlike Pencil's ADAPTER, which is set in a static block.
         */
        public static final ProtoAdapter<TextPencil> ADAPTER = new ProtoAdapter_TextPencil();

        public static final ByteString DEFAULT_FONT = ByteString.EMPTY;

        public static final String DEFAULT_CONTENT = "";

        private static final long serialVersionUID = 0L;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#BYTES",
                tag = 1
        )
        @Nullable
        public ByteString font;

        /**
         * 文本内容
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 2
        )
        @Nullable
        public String content;

        /**
         * Tag 3, repeated. It is non-null after construction and is an empty list when no points
         * were given or decoded.
         */
        @WireField(
                adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Point#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 3
        )
        @Nullable
        public List<Point> points;

        /**
         * The points are copied into an immutable list, so later changes to the builder's list do
         * not reach this message.
         */
        public TextPencil(Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.font = builder.font;
            this.content = builder.content;
            this.points = Internal.immutableCopyOf("points", builder.points);
        }

        /**
         * Because the constructor always sets points, it is compared with List.equals directly and
         * needs no null handling; element order matters.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof TextPencil)) {
                return false;
            }
            TextPencil o = (TextPencil) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(font, o.font)
                    && Internal.equals(content, o.content)
                    && points.equals(o.points);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result != 0) {
                return result;
            }
            result = unknownFields().hashCode();
            result = result * 37 + (font != null ? font.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            // Points are hashed as a list, so the same points in a different order give a
            // different hash, matching equals.
            result = result * 37 + points.hashCode();
            super.hashCode = result;
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (font != null) {
                builder.append(", font=").append(font);
            }
            if (content != null) {
                builder.append(", content=").append(content);
            }
            // An empty points list is left out of the text, just as a null scalar field is.
            if (!points.isEmpty()) {
                builder.append(", points=").append(points);
            }
            return builder.replace(0, 2, "TextPencil{").append('}').toString();
        }

        /**
         * Internal.copyOf gives the builder its own mutable list, so redact or further adds can
         * change builder.points without touching this message's immutable list.
         */
        @Override
        public TextPencil.Builder newBuilder() {
            TextPencil.Builder builder = new TextPencil.Builder();
            builder.font = font;
            builder.content = content;
            builder.points = Internal.copyOf("points", points);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Mutable accumulator for TextPencil.
         */
        public static final class Builder extends Message.Builder<TextPencil, Builder> {
            public ByteString font;

            public String content;

            public List<Point> points;

            /**
             * Starts with an empty mutable list so that decode can append points one by one
             * without a null check.
             */
            public Builder() {
                points = Internal.newMutableList();
            }

            public Builder font(ByteString font) {
                this.font = font;
                return this;
            }

            public Builder content(String content) {
                this.content = content;
                return this;
            }

            /**
             * Rejects a list that contains null elements. The list is then stored by reference,
             * and the copy is taken only when build() runs.
             */
            public Builder points(List<Point> points) {
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            @Override
            public TextPencil build() {
                return new TextPencil(this, super.buildUnknownFields());
            }
        }

        /**
         * Sizes, writes and reads TextPencil for the tag 7 field of Pencil.
         */
        private static final class ProtoAdapter_TextPencil extends ProtoAdapter<TextPencil> {
            ProtoAdapter_TextPencil() {
                super(FieldEncoding.LENGTH_DELIMITED, TextPencil.class);
            }

            /**
             * The repeated adapter adds each Point's tagged size, one tag 3 record per element,
             * and contributes 0 for an empty list.
             */
            @Override
            public int encodedSize(TextPencil value) {
                return (value.font != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.font) : 0)
                        + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                        + Point.ADAPTER.asRepeated().encodedSizeWithTag(3, value.points)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, TextPencil value) throws IOException {
                if (value.font != null) {
                    ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.font);
                }
                if (value.content != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
                }
                // Points are written in list order, each as its own tag 3 record, so the order
                // survives a round trip.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.points);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public TextPencil decode(ProtoReader reader) throws IOException {
                TextPencil.Builder builder = new TextPencil.Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.font(ProtoAdapter.BYTES.decode(reader));
                            break;
                        case 2:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // Each tag 3 record appends one Point, so points spread across the
                            // input are gathered in arrival order.
                            builder.points.add(Point.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * The builder's mutable copy of points has each element replaced by its redacted form,
             * and then the unknown bytes are dropped. Font and content are kept.
             */
            @Override
            public TextPencil redact(TextPencil value) {
                TextPencil.Builder builder = value.newBuilder();
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Nested payload with a line width, an ordered list of points and a tablet flag. It is used
     * only through Pencil's shape_pencil field.
     */
    public static final class ShapePencil extends Message<ShapePencil, ShapePencil.Builder> {
        public static final ProtoAdapter<ShapePencil> ADAPTER = new ProtoAdapter_ShapePencil();

        /**
         * This default and DEFAULT_IS_USE_TABLET describe the zero values only; an unset field
         * stays null after decode.
         */
        public static final Integer DEFAULT_LINE_WIDTH = 0;

        public static final Boolean DEFAULT_IS_USE_TABLET = false;

        private static final long serialVersionUID = 0L;

        /**
         * 线段宽度
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                tag = 1
        )
        @Nullable
        public Integer line_width;

        /**
         * Tag 2, repeated. It follows the same rules as TextPencil.points: non-null, immutable,
         * empty when none.
         */
        @WireField(
                adapter = "com.sybelio.library.liveroom.glx.socket.kodec.Point#ADAPTER",
                label = WireField.Label.REPEATED,
                tag = 2
        )
        @Nullable
        public List<Point> points;

        /**
         * Tag 3, a BOOL that is null when absent, distinct from an explicit false.
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                tag = 3
        )
        @Nullable
        public Boolean is_use_tablet;

        /**
         * Copies the scalar fields and takes an immutable snapshot of the builder's points.
         */
        public ShapePencil(ShapePencil.Builder builder, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.line_width = builder.line_width;
            this.points = Internal.immutableCopyOf("points", builder.points);
            this.is_use_tablet = builder.is_use_tablet;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof ShapePencil)) {
                return false;
            }
            // Equality covers the unknown bytes, line_width, points in order and is_use_tablet.
            ShapePencil o = (ShapePencil) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(line_width, o.line_width)
                    && points.equals(o.points)
                    && Internal.equals(is_use_tablet, o.is_use_tablet);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result != 0) {
                return result;
            }
            // The hash mixes fields in the same order equals checks them, using the same ×37
            // scheme as Pencil and caching through the base class field.
            result = unknownFields().hashCode();
            result = result * 37 + (line_width != null ? line_width.hashCode() : 0);
            result = result * 37 + points.hashCode();
            result = result * 37 + (is_use_tablet != null ? is_use_tablet.hashCode() : 0);
            super.hashCode = result;
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (line_width != null) {
                builder.append(", line_width=").append(line_width);
            }
            // The points list is printed only when it has at least one element.
            if (!points.isEmpty()) {
                builder.append(", points=").append(points);
            }
            if (is_use_tablet != null) {
                builder.append(", is_use_tablet=").append(is_use_tablet);
            }
            return builder.replace(0, 2, "ShapePencil{").append('}').toString();
        }

        /**
         * The returned builder holds a mutable copy of the points, so editing it leaves this
         * message unchanged.
         */
        @Override
        public ShapePencil.Builder newBuilder() {
            ShapePencil.Builder builder = new ShapePencil.Builder();
            builder.line_width = line_width;
            builder.points = Internal.copyOf("points", points);
            builder.is_use_tablet = is_use_tablet;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Mutable accumulator for ShapePencil.
         */
        public static final class Builder extends Message.Builder<ShapePencil, ShapePencil.Builder> {
            public Integer line_width;

            public List<Point> points;

            public Boolean is_use_tablet;

            /**
             * Starts with an empty mutable list that decode appends to directly.
             */
            public Builder() {
                points = Internal.newMutableList();
            }

            public ShapePencil.Builder line_width(Integer line_width) {
                this.line_width = line_width;
                return this;
            }

            /**
             * Rejects null elements and stores the list by reference until build() copies it.
             */
            public ShapePencil.Builder points(List<Point> points) {
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            public ShapePencil.Builder is_use_tablet(Boolean is_use_tablet) {
                this.is_use_tablet = is_use_tablet;
                return this;
            }

            /**
             * Hands the builder and its gathered unknown bytes to the constructor.
             */
            @Override
            public ShapePencil build() {
                return new ShapePencil(this, super.buildUnknownFields());
            }
        }

        /**
         * Sizes, writes and reads ShapePencil for the tag 8 field of Pencil.
         */
        private static final class ProtoAdapter_ShapePencil extends ProtoAdapter<ShapePencil> {
            ProtoAdapter_ShapePencil() {
                super(FieldEncoding.LENGTH_DELIMITED, ShapePencil.class);
            }

            /**
             * Adds the optional line width, one tagged record per Point, the optional tablet flag
             * and the raw unknown bytes. This must match what encode writes.
             */
            @Override
            public int encodedSize(ShapePencil value) {
                return (value.line_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.line_width) : 0)
                        + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points)
                        + (value.is_use_tablet != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_use_tablet) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes in tag order 1, 2, 3, then the unknown bytes. A null scalar is skipped, and
             * an empty points list writes nothing.
             */
            @Override
            public void encode(ProtoWriter writer, ShapePencil value) throws IOException {
                if (value.line_width != null) {
                    ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.line_width);
                }
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
                if (value.is_use_tablet != null) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_use_tablet);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ShapePencil decode(ProtoReader reader) throws IOException {
                ShapePencil.Builder builder = new ShapePencil.Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.line_width(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            // Each tag 2 record appends one Point, keeping wire order. Tags 1 and
                            // 3 overwrite on repeat.
                            builder.points.add(Point.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.is_use_tablet(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Redacts each Point in the builder's copy and drops the unknown bytes. line_width and
             * is_use_tablet are kept as they are.
             */
            @Override
            public ShapePencil redact(ShapePencil value) {
                ShapePencil.Builder builder = value.newBuilder();
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
