/*
 * Holds six optional fields as a protobuf message encoded with the Wire library: two identifying
 * strings, a page count, an original height and width, and a zip download address. Instances come
 * from Builder, either filled by hand or by ProtoAdapter_Ppt.decode, which reads each tag into a
 * builder and calls build(). newBuilder() copies a message back into a builder so it can be
 * changed. ADAPTER does all encoding and decoding, and its size and encode methods walk the same
 * non-null fields in tag order so the computed size matches the bytes written. Tags the class does
 * not declare are kept as unknown fields and written back out.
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

public final class Ppt extends Message<Ppt, Ppt.Builder> {
    /**
     * Shared adapter used by the Message base class and by callers to encode and decode. It is
     * created during class initialization, so it is already set when any constructor passes it to
     * super.
     */
    public static final ProtoAdapter<Ppt> ADAPTER = new ProtoAdapter_Ppt();

    /**
     * Builder and decode never apply these DEFAULT_ values. A field missing from the wire stays
     * null, so readers must handle null rather than expect an empty string or 0.
     */
    public static final String DEFAULT_PPT_ID = "";

    public static final String DEFAULT_PPT_NAME = "";

    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

    public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

    public static final String DEFAULT_ZIP_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * ppt的id唯一标识
     * ppt_id
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    @e
    public String ppt_id;

    /**
     * ppt的名字
     * ppt_name
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    @e
    public String ppt_name;

    /**
     * ppt的页数
     * page_num
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    @e
    public Integer page_num;

    /**
     * ppt的原始尺寸高
     * original_height
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    @e
    public Integer original_height;

    /**
     * ppt的原始尺寸宽
     * original_width
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    @e
    public Integer original_width;

    /**
     * 下载ppt的压缩包的地址
     * zip_url
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    @e
    public String zip_url;

    /**
     * Copies the builder's current field references as they are and hands the unknown field bytes
     * to the base class, which exposes them through unknownFields(). The fields are public and
     * non-final, so they can still be reassigned after construction.
     */
    public Ppt(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ppt_id = builder.ppt_id;
        this.ppt_name = builder.ppt_name;
        this.page_num = builder.page_num;
        this.original_height = builder.original_height;
        this.original_width = builder.original_width;
        this.zip_url = builder.zip_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ppt_id = ppt_id;
        builder.ppt_name = ppt_name;
        builder.page_num = page_num;
        builder.original_height = original_height;
        builder.original_width = original_width;
        builder.zip_url = zip_url;
        // Carrying unknown fields over means a message rebuilt from this builder re-encodes them
        // unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Ppt)) return false;
        Ppt o = (Ppt) other;
        // Unknown fields take part in equality, so two messages with the same six values but
        // different unrecognized tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(ppt_name, o.ppt_name)
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(original_height, o.original_height)
                && Internal.equals(original_width, o.original_width)
                && Internal.equals(zip_url, o.zip_url);
    }

    @Override
    public int hashCode() {
        // The base class field caches the hash, and 0 means it has not been computed yet, so a
        // hash that happens to be 0 is recomputed on every call. Reassigning a field after the
        // first call leaves the cached value unchanged.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0, so the order of the fields affects the result.
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (ppt_name != null ? ppt_name.hashCode() : 0);
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (original_height != null ? original_height.hashCode() : 0);
            result = result * 37 + (original_width != null ? original_width.hashCode() : 0);
            result = result * 37 + (zip_url != null ? zip_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (ppt_name != null) builder.append(", ppt_name=").append(ppt_name);
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (original_height != null) builder.append(", original_height=").append(original_height);
        if (original_width != null) builder.append(", original_width=").append(original_width);
        if (zip_url != null) builder.append(", zip_url=").append(zip_url);
        // Every present field is appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the prefix: ppt_id=a and page_num=3 give
        // "Ppt{ppt_id=a, page_num=3}". With every field null the buffer is empty, replace clamps
        // its end to length 0, and the result is "Ppt{}".
        return builder.replace(0, 2, "Ppt{").append('}').toString();
    }

    /**
     * Builder fields start null. Each setter stores its argument and returns this for chaining,
     * and build() passes the builder and the collected unknown fields to the Ppt constructor
     * without checking anything, so any field may be null.
     */
    public static final class Builder extends Message.Builder<Ppt, Builder> {
        public String ppt_id;

        public String ppt_name;

        public Integer page_num;

        public Integer original_height;

        public Integer original_width;

        public String zip_url;

        public Builder() {
        }

        /**
         * ppt的id唯一标识
         * ppt_id
         */
        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        /**
         * ppt的名字
         * ppt_name
         */
        public Builder ppt_name(String ppt_name) {
            this.ppt_name = ppt_name;
            return this;
        }

        /**
         * ppt的页数
         * page_num
         */
        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        /**
         * ppt的原始尺寸高
         * original_height
         */
        public Builder original_height(Integer original_height) {
            this.original_height = original_height;
            return this;
        }

        /**
         * ppt的原始尺寸宽
         * original_width
         */
        public Builder original_width(Integer original_width) {
            this.original_width = original_width;
            return this;
        }

        /**
         * 下载ppt的压缩包的地址
         * zip_url
         */
        public Builder zip_url(String zip_url) {
            this.zip_url = zip_url;
            return this;
        }

        @Override
        public Ppt build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected,
            // including the fields that newBuilder carried over.
            return new Ppt(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Ppt extends ProtoAdapter<Ppt> {
        ProtoAdapter_Ppt() {
            // LENGTH_DELIMITED makes Wire write this message as a length prefix followed by its
            // bytes when it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, Ppt.class);
        }

        @Override
        public int encodedSize(Ppt value) {
            // Must count exactly the bytes encode writes. Each non-null field adds its tag, any
            // length prefix and its payload, a null field adds nothing, and the stored unknown
            // field bytes are added as they are.
            int size = 0;
            if (value.ppt_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id);
            if (value.ppt_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ppt_name);
            if (value.page_num != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_num);
            if (value.original_height != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.original_height);
            if (value.original_width != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.original_width);
            if (value.zip_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.zip_url);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, Ppt value) throws IOException {
            // Fields are written in tag order and skipped when null, so an absent field produces
            // no bytes.
            if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
            if (value.ppt_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ppt_name);
            if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_num);
            if (value.original_height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.original_height);
            if (value.original_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.original_width);
            if (value.zip_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.zip_url);
            // Unknown field bytes are appended unchanged after the known fields, so undeclared
            // tags survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ppt decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop, so the
            // reader can confirm it consumed exactly this message's bytes and return to the
            // enclosing one.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the later setter
            // call overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ppt_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.original_height(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.original_width(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.zip_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and stored on the builder instead of being dropped.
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
        public Ppt redact(Ppt value) {
            // Keeps all six declared fields and removes only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
