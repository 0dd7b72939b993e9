/*
 * A Wire protobuf message with an optional int32 code under tag 1 and an optional string msg under
 * tag 2. Instances come from Builder. ADAPTER encodes each non-null field, decodes tag by tag and
 * keeps unrecognised tags as unknown fields that are written back out. equals, hashCode and
 * toString all skip or null-check absent fields in the same way.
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
 * Outcome of a request: code 0 is success, any other code comes with msg.
 */
public final class Result extends Message<Result, Result.Builder> {
    public static final ProtoAdapter<Result> ADAPTER = new ProtoAdapter_Result();

    private static final long serialVersionUID = 0L;

    /**
     * code is a boxed Integer, so a message without tag 1 decodes with code null, not 0. A success
     * check therefore has to handle null as well as compare with 0.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public Integer code;

    /**
     * msg is null when tag 2 is absent, which is different from an empty string that was actually
     * sent.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public String msg;

    public Result(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = builder.code;
        this.msg = builder.msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Result)) return false;
        Result o = (Result) other;
        // Unknown fields are part of equality, so the same code and msg with different
        // unrecognised tags compare as unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode with 0 meaning "not computed". It is not reset when
        // code or msg is reassigned.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (msg != null) builder.append(", msg=").append(msg);
        // For example, code 0 with msg null prints as "Result{code=0}". With both fields null the
        // output is "Result{}".
        return builder.replace(0, 2, "Result{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Result, Builder> {
        public Integer code;
        public String msg;

        public Builder() {
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public Result build() {
            return new Result(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Result extends ProtoAdapter<Result> {
        ProtoAdapter_Result() {
            super(FieldEncoding.LENGTH_DELIMITED, Result.class);
        }

        @Override
        public int encodedSize(Result value) {
            // INT32 writes a negative code as a ten-byte varint. For example, code -1 with its tag
            // takes 11 bytes, while code 0 takes 2.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Result value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Result decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the builder keeps only the last value read.
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw using its peeked wire encoding and kept,
                        // so it can be written back out unchanged.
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
        public Result redact(Result value) {
            // Neither field is marked redacted, so code and msg stay as they are and only the
            // unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
