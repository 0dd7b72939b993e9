/*
 * Defines a protobuf message describing a ppt page change (ppt id and name, page number, step and
 * count, original height and width, a DOM selector, an inner index and a ppt type), together with
 * its Wire adapter and builder. Callers fill a Builder and call build(), or call newBuilder() to
 * copy an existing message. The private adapter converts a message to tagged protobuf fields and
 * back. Its encode and encodedSize methods walk the same eleven fields in tag order and skip
 * nulls, and its decode method fills a Builder tag by tag. Tags not listed here survive a decode
 * and re-encode as unknown fields.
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

import okio.ByteString;

public final class ChangePptPage extends Message<ChangePptPage, ChangePptPage.Builder> {
    /**
     * Shared adapter that every constructor call hands to the Message superclass, so serialization
     * of any instance goes through ProtoAdapter_ChangePptPage.
     */
    public static final ProtoAdapter<ChangePptPage> ADAPTER = new ProtoAdapter_ChangePptPage();

    /**
     * The DEFAULT_ constants are not substituted by the constructor or the builder: a field that
     * is never set stays null and is simply not written on encode.
     */
    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_PAGE_STEP = 0;

    public static final Integer DEFAULT_MAX_PENCIL_ID = 0;

    public static final String DEFAULT_PPT_NAME = "";

    public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

    public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

    public static final Integer DEFAULT_PAGE_COUNT = 0;

    public static final String DEFAULT_DOM_SELECTOR = "";

    public static final Integer DEFAULT_INNER_INDEX = 0;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PPT_ID = "";

    public static final PptType DEFAULT_PPT_TYPE = PptType.PPT_CLASSICAL;

    /**
     * 这堂课的pptId
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String ppt_id;

    /**
     * 当前页码
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer page_num;

    /**
     * Tag 3, unsigned varint; like the other optional fields it is null when absent.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer page_step;

    /**
     * 最大铅笔id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer max_pencil_id;

    /**
     * Ppt 名字
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String ppt_name;

    /**
     * 原始高
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer original_height;

    /**
     * 原始宽
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer original_width;

    /**
     * 页总数
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public Integer page_count;

    /**
     * DOM选择器
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String dom_selector;

    /**
     * Tag 10 is the only integer field using signed INT32 rather than UINT32, so a negative value
     * decodes as negative but is written as a ten-byte varint.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public Integer inner_index;

    /**
     * ppt类型，默认是普通ppt
     */
    @WireField(
            tag = 11,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PptType#ADAPTER"
    )
    public PptType ppt_type;

    /**
     * Copies each builder field as-is, with no null checks or defaults; reassigning a builder
     * field afterwards does not change this instance.
     */
    public ChangePptPage(ChangePptPage.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ppt_id = builder.ppt_id;
        this.page_num = builder.page_num;
        this.page_step = builder.page_step;
        this.max_pencil_id = builder.max_pencil_id;
        this.ppt_name = builder.ppt_name;
        this.original_height = builder.original_height;
        this.original_width = builder.original_width;
        this.page_count = builder.page_count;
        this.dom_selector = builder.dom_selector;
        this.inner_index = builder.inner_index;
        this.ppt_type = builder.ppt_type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangePptPage)) return false;
        ChangePptPage o = (ChangePptPage) other;
        // Unknown fields take part in equality, so two messages with the same declared values but
        // different unrecognised tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(page_step, o.page_step)
                && Internal.equals(max_pencil_id, o.max_pencil_id)
                && Internal.equals(ppt_name, o.ppt_name)
                && Internal.equals(original_height, o.original_height)
                && Internal.equals(original_width, o.original_width)
                && Internal.equals(page_count, o.page_count)
                && Internal.equals(dom_selector, o.dom_selector)
                && Internal.equals(inner_index, o.inner_index)
                && Internal.equals(ppt_type, o.ppt_type);
    }

    @Override
    public int hashCode() {
        // super.hashCode is a cache in which 0 means not yet computed, so a result that happens to
        // be 0 is recomputed on every call; the cache assumes the public fields are not reassigned
        // after the first call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with null counting as 0; for
            // example, with unknown-field hash h, ppt_id null and page_num 3, the first two steps
            // give h*37 and then h*37*37 + 3.
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (page_step != null ? page_step.hashCode() : 0);
            result = result * 37 + (max_pencil_id != null ? max_pencil_id.hashCode() : 0);
            result = result * 37 + (ppt_name != null ? ppt_name.hashCode() : 0);
            result = result * 37 + (original_height != null ? original_height.hashCode() : 0);
            result = result * 37 + (original_width != null ? original_width.hashCode() : 0);
            result = result * 37 + (page_count != null ? page_count.hashCode() : 0);
            result = result * 37 + (dom_selector != null ? dom_selector.hashCode() : 0);
            result = result * 37 + (inner_index != null ? inner_index.hashCode() : 0);
            result = result * 37 + (ppt_type != null ? ppt_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is prefixed with ", " and null fields are left out entirely.
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (page_step != null) builder.append(", page_step=").append(page_step);
        if (max_pencil_id != null) builder.append(", max_pencil_id=").append(max_pencil_id);
        if (ppt_name != null) builder.append(", ppt_name=").append(ppt_name);
        if (original_height != null) builder.append(", original_height=").append(original_height);
        if (original_width != null) builder.append(", original_width=").append(original_width);
        if (page_count != null) builder.append(", page_count=").append(page_count);
        if (dom_selector != null) builder.append(", dom_selector=").append(dom_selector);
        if (inner_index != null) builder.append(", inner_index=").append(inner_index);
        if (ppt_type != null) builder.append(", ppt_type=").append(ppt_type);
        // replace(0, 2, ...) turns the first field's leading ", " into the class name, so ",
        // page_num=3" becomes "ChangePptPage{page_num=3}"; with every field null the builder is
        // empty, the replace only inserts the prefix, and the result is "ChangePptPage{}".
        return builder.replace(0, 2, "ChangePptPage{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ppt_id = ppt_id;
        builder.page_num = page_num;
        builder.page_step = page_step;
        builder.max_pencil_id = max_pencil_id;
        builder.ppt_name = ppt_name;
        builder.original_height = original_height;
        builder.original_width = original_width;
        builder.page_count = page_count;
        builder.dom_selector = dom_selector;
        builder.inner_index = inner_index;
        builder.ppt_type = ppt_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ChangePptPage extends ProtoAdapter<ChangePptPage> {
        ProtoAdapter_ChangePptPage() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, ChangePptPage.class);
        }

        @Override
        public int encodedSize(ChangePptPage value) {
            // Must return exactly the number of bytes that encode writes: the same null checks,
            // the same adapters and tags, plus the raw length of the unknown-field bytes appended
            // at the end; a change to one method must be mirrored in the other.
            return (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id) : 0)
                    + (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_num) : 0)
                    + (value.page_step != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_step) : 0)
                    + (value.max_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_pencil_id) : 0)
                    + (value.ppt_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ppt_name) : 0)
                    + (value.original_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.original_height) : 0)
                    + (value.original_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.original_width) : 0)
                    + (value.page_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.page_count) : 0)
                    + (value.dom_selector != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.dom_selector) : 0)
                    + (value.inner_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.inner_index) : 0)
                    + (value.ppt_type != null ? PptType.ADAPTER.encodedSizeWithTag(11, value.ppt_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangePptPage value) throws IOException {
            // Fields are written in tag order and null fields produce no bytes, so a receiver sees
            // them as absent rather than as zero or empty.
            if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
            if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_num);
            if (value.page_step != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_step);
            if (value.max_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_pencil_id);
            if (value.ppt_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ppt_name);
            if (value.original_height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.original_height);
            if (value.original_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.original_width);
            if (value.page_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.page_count);
            if (value.dom_selector != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.dom_selector);
            if (value.inner_index != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.inner_index);
            if (value.ppt_type != null) PptType.ADAPTER.encodeWithTag(writer, 11, value.ppt_type);
            // Unknown fields go out last as raw bytes, so after a decode and re-encode they sit
            // behind the known fields whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangePptPage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the field loop and must be paired with the same
            // token; nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice overwrites the earlier value in the builder, so the last
                    // occurrence wins.
                    case 1: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.page_step(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.max_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.ppt_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.original_height(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.original_width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.page_count(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.dom_selector(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.inner_index(ProtoAdapter.INT32.decode(reader)); break;
                    // A number with no PptType constant is not dropped: it is stored as a VARINT
                    // unknown field, so ppt_type keeps its previous value (null if not yet set)
                    // and the number is written back unchanged on re-encode.
                    case 11: {
                        try {
                            builder.ppt_type(PptType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags not handled above are read with the raw adapter for their wire
                        // encoding and kept, so fields added by a newer sender do not break this
                        // decoder.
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
        public ChangePptPage redact(ChangePptPage value) {
            // No field here is marked for redaction, so redact keeps every declared field and
            // drops only the unknown ones.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder with no validation; any field may be left null and build() still succeeds.
     */
    public static final class Builder extends Message.Builder<ChangePptPage, Builder> {
        public String ppt_id;

        public Integer page_num;

        public Integer page_step;

        public Integer max_pencil_id;

        public String ppt_name;

        public Integer original_height;

        public Integer original_width;

        public Integer page_count;

        public String dom_selector;

        public Integer inner_index;

        public PptType ppt_type;

        public Builder() {
        }

        /**
         * DOM选择器
         */
        public Builder dom_selector(String dom_selector) {
            this.dom_selector = dom_selector;
            return this;
        }

        public Builder inner_index(Integer inner_index) {
            this.inner_index = inner_index;
            return this;
        }

        /**
         * 最大铅笔id
         */
        public Builder max_pencil_id(Integer max_pencil_id) {
            this.max_pencil_id = max_pencil_id;
            return this;
        }

        /**
         * 原始高
         */
        public Builder original_height(Integer original_height) {
            this.original_height = original_height;
            return this;
        }

        /**
         * 原始宽
         */
        public Builder original_width(Integer original_width) {
            this.original_width = original_width;
            return this;
        }

        /**
         * 页总数
         */
        public Builder page_count(Integer page_count) {
            this.page_count = page_count;
            return this;
        }

        /**
         * 当前页码
         */
        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        public Builder page_step(Integer page_step) {
            this.page_step = page_step;
            return this;
        }

        /**
         * 这堂课的pptId
         */
        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        /**
         * Ppt 名字
         */
        public Builder ppt_name(String ppt_name) {
            this.ppt_name = ppt_name;
            return this;
        }

        /**
         * ppt类型，默认是普通ppt
         */
        public Builder ppt_type(PptType ppt_type) {
            this.ppt_type = ppt_type;
            return this;
        }

        @Override
        public ChangePptPage build() {
            // buildUnknownFields collects the values added through addUnknownField, whether during
            // decode or by newBuilder.
            return new ChangePptPage(this, buildUnknownFields());
        }
    }
}
