/*
 * Protobuf message pairing a ppt_id string with a zip download url string, encoded through the
 * Wire library. ProtoAdapter_PptInfo.decode reads tags 1 and 2 into a Builder and calls build().
 * encode writes the non-null fields in tag order, and newBuilder() copies a message back into a
 * builder for editing. Unknown tags stay with the message and are written back out. Both fields
 * may be null, because nothing fills in the DEFAULT_ constants.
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

public final class PptInfo extends Message<PptInfo, PptInfo.Builder> {
    public static final ProtoAdapter<PptInfo> ADAPTER = new ProtoAdapter_PptInfo();

    public static final String DEFAULT_PPT_ID = "";

    public static final String DEFAULT_ZIP_DOWNLOAD_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * ppt_id
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    @e
    public String ppt_id;

    /**
     * 下载url
     * zip_download_url
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    @e
    public String zip_download_url;

    /**
     * Stores both field references as given and hands the unknown field bytes to the base class.
     * The fields remain public and reassignable afterwards.
     */
    public PptInfo(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ppt_id = builder.ppt_id;
        this.zip_download_url = builder.zip_download_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ppt_id = ppt_id;
        builder.zip_download_url = zip_download_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PptInfo)) return false;
        PptInfo o = (PptInfo) other;
        // Two messages are equal only when their unknown fields match and both declared fields are
        // null-safe equal, with two nulls counting as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(zip_download_url, o.zip_download_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and 0 means it has not been computed. It
        // starts from the unknown fields' hash and folds in ppt_id and then zip_download_url with
        // factor 37, with null adding 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (zip_download_url != null ? zip_download_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (zip_download_url != null) builder.append(", zip_download_url=").append(zip_download_url);
        // Replaces the leading ", " of the first present field with the prefix. With both fields
        // null the buffer is empty and the output is "PptInfo{}".
        return builder.replace(0, 2, "PptInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PptInfo, Builder> {
        public String ppt_id;

        public String zip_download_url;

        public Builder() {
        }

        /**
         * ppt_id
         */
        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        /**
         * 下载url
         * zip_download_url
         */
        public Builder zip_download_url(String zip_download_url) {
            this.zip_download_url = zip_download_url;
            return this;
        }

        @Override
        public PptInfo build() {
            return new PptInfo(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PptInfo extends ProtoAdapter<PptInfo> {
        ProtoAdapter_PptInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PptInfo.class);
        }

        @Override
        public int encodedSize(PptInfo value) {
            int size = 0;
            // Counts the same non-null fields that encode writes, plus the unknown bytes, so the
            // length prefix written when this message is nested matches its body.
            if (value.ppt_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id);
            if (value.zip_download_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.zip_download_url);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PptInfo value) throws IOException {
            if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
            if (value.zip_download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.zip_download_url);
            // Writes unknown field bytes after the known fields so undeclared tags are preserved.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PptInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties endMessage to this message, so decoding stops at this message's bytes
            // and hands control back to the enclosing one.
            long token = reader.beginMessage();
            // Loops until nextTag returns -1. A repeated tag keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.zip_download_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag other than 1 or 2 is decoded with the raw adapter for its encoding
                    // and kept as an unknown field.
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
        public PptInfo redact(PptInfo value) {
            // Clears only the unknown fields, so ppt_id and zip_download_url stay in the redacted
            // copy.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
