/*
 * Turns a room notice's text and link into protobuf bytes and back through Wire. A Builder gathers
 * the two strings, and build() copies them into a Notice together with any fields the code does
 * not know. The private adapter behind ADAPTER sizes and writes the set fields in tag order, and
 * reads tags back into a fresh Builder. Unknown tags travel along as raw bytes, so decoding and
 * then re-encoding loses nothing.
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

/**
 * The room's notice, as published or queried.
 */
public final class Notice extends Message<Notice, Notice.Builder> {
    public static final ProtoAdapter<Notice> ADAPTER = new ProtoAdapter_Notice();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1. Null means absent, and then encode, encodedSize and toString all skip it. An empty
     * string is not null, so it is still written, as a key byte and a zero length.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String notice_content;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String notice_link;

    public Notice(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.notice_content = builder.notice_content;
        this.notice_link = builder.notice_link;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.notice_content = notice_content;
        builder.notice_link = notice_link;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Notice)) return false;
        Notice o = (Notice) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(notice_content, o.notice_content)
                && Internal.equals(notice_link, o.notice_link);
    }

    @Override
    public int hashCode() {
        // The base class keeps the hash in super.hashCode, where 0 means not yet computed. The
        // result is (u*37 + c)*37 + l. Here u, c and l are the hashes of the unknown bytes, the
        // content and the link, with null counting as 0 and int overflow wrapping. A total that
        // comes out as 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (notice_content != null ? notice_content.hashCode() : 0);
            result = result * 37 + (notice_link != null ? notice_link.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (notice_content != null) builder.append(", notice_content=").append(notice_content);
        if (notice_link != null) builder.append(", notice_link=").append(notice_link);
        // Each set field adds ", name=value", and replace(0, 2, ...) swaps the first ", " for the
        // class name. Content "hi" with no link gives ", notice_content=hi" and then
        // "Notice{notice_content=hi}". With neither field set the builder is empty, and the result
        // is "Notice{}".
        return builder.replace(0, 2, "Notice{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Notice, Builder> {
        public String notice_content;
        public String notice_link;

        public Builder() {
        }

        public Builder notice_content(String notice_content) {
            this.notice_content = notice_content;
            return this;
        }

        public Builder notice_link(String notice_link) {
            this.notice_link = notice_link;
            return this;
        }

        @Override
        public Notice build() {
            return new Notice(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Notice extends ProtoAdapter<Notice> {
        ProtoAdapter_Notice() {
            super(FieldEncoding.LENGTH_DELIMITED, Notice.class);
        }

        @Override
        public int encodedSize(Notice value) {
            // This must equal the number of bytes encode writes, because a parent message writes
            // it as the length prefix before the body. Content "hi" at tag 1 costs one key byte,
            // one length byte and two text bytes, so 4 bytes.
            return (value.notice_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.notice_content) : 0)
                    + (value.notice_link != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.notice_link) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Notice value) throws IOException {
            if (value.notice_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.notice_content);
            if (value.notice_link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.notice_link);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Notice decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.notice_content(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.notice_link(ProtoAdapter.STRING.decode(reader)); break;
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
        public Notice redact(Notice value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
