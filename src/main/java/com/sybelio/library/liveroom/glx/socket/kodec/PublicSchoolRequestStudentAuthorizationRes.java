/*
 * Defines a Wire protobuf message made of one optional string field, stage_id, at tag 1, plus
 * whatever unknown tags arrive with it. Values go in through the Builder: build() passes stage_id
 * and the collected unknown bytes to the constructor, and newBuilder() reverses that for copies.
 * ADAPTER handles the wire format. It sizes and writes tag 1 only when stage_id is non-null, then
 * the unknown bytes. On decode it loops over tags until the message ends, filling the builder.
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

public final class PublicSchoolRequestStudentAuthorizationRes extends Message<PublicSchoolRequestStudentAuthorizationRes, PublicSchoolRequestStudentAuthorizationRes.Builder> {
    /**
     * A single adapter instance shared by every message; the constructor passes it to Message so
     * serialization goes through it.
     */
    public static final ProtoAdapter<PublicSchoolRequestStudentAuthorizationRes> ADAPTER = new ProtoAdapter_PublicSchoolRequestStudentAuthorizationRes();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_STAGE_ID = "";

    /**
     * Null unless set on the builder or decoded from tag 1. A null value writes no bytes and is
     * left out of toString.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String stage_id;

    public PublicSchoolRequestStudentAuthorizationRes(PublicSchoolRequestStudentAuthorizationRes.Builder builder,ByteString byteString){
        super(ADAPTER,byteString);

        this.stage_id = builder.stage_id;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PublicSchoolRequestStudentAuthorizationRes)) {
            return false;
        } else {
            PublicSchoolRequestStudentAuthorizationRes that = (PublicSchoolRequestStudentAuthorizationRes)other;
            // Unknown bytes are compared first; stage_id is compared only when they match, and a
            // null equals only another null.
            return !this.unknownFields().equals(that.unknownFields())? false : Internal.equals(this.stage_id, that.stage_id);
        }
    }

    @Override
    public int hashCode() {
        // Caches into the inherited hashCode field. For example, with stage_id null the hash is
        // just the unknown fields' hash times 37, and a result of 0 is recomputed on each call
        // because 0 means unset.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result + (this.stage_id != null?this.stage_id.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.stage_id != null) {
            builder.append(", stage_id=");
            builder.append(this.stage_id);
        }

        // Dropping the first two characters removes the leading ", " from the first field.
        // stage_id "x" gives "PublicSchoolRequestStudentAuthorizationRes{stage_id=x}", and a null
        // stage_id gives only the prefix and closing brace.
        return builder.replace(0, 2, "PublicSchoolRequestStudentAuthorizationRes{").append('}').toString();
    }

    @Override
    public PublicSchoolRequestStudentAuthorizationRes.Builder newBuilder() {
        PublicSchoolRequestStudentAuthorizationRes.Builder builder = new PublicSchoolRequestStudentAuthorizationRes.Builder();
        builder.stage_id = this.stage_id;
        // Keeping the unknown bytes in the builder lets a modified copy still carry the tags this
        // class does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolRequestStudentAuthorizationRes,PublicSchoolRequestStudentAuthorizationRes.Builder> {
        public String stage_id;

        public PublicSchoolRequestStudentAuthorizationRes.Builder stage_id(String val) {
            this.stage_id = val;
            return this;
        }
        @Override
        public PublicSchoolRequestStudentAuthorizationRes build() {
            return new PublicSchoolRequestStudentAuthorizationRes(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolRequestStudentAuthorizationRes extends ProtoAdapter<PublicSchoolRequestStudentAuthorizationRes> {
        ProtoAdapter_PublicSchoolRequestStudentAuthorizationRes() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolRequestStudentAuthorizationRes.class);
        }

        @Override
        public int encodedSize(PublicSchoolRequestStudentAuthorizationRes val) {
            // The key for tag 1 with the length-delimited wire type fits in one byte, so a
            // 10-character ASCII stage_id costs 1 + 1 + 10 = 12 bytes before the unknown bytes are
            // added.
            return (val.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, val.stage_id) : 0) + val.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolRequestStudentAuthorizationRes val) throws IOException {
            if(val.stage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, val.stage_id);
            }

            // Unknown bytes go after the declared field, so they are preserved across a decode
            // followed by a re-encode.
            writer.writeBytes(val.unknownFields());
        }

        @Override
        public PublicSchoolRequestStudentAuthorizationRes decode(ProtoReader reader) throws IOException {
            PublicSchoolRequestStudentAuthorizationRes.Builder builder = new PublicSchoolRequestStudentAuthorizationRes.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // End of message. endMessage takes the token from beginMessage and must be called
                // before build() returns the result.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag 1 replaces the earlier value through the setter, so the
                        // last occurrence is kept.
                        builder.stage_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The encoding of an unrecognized tag is read first so the matching raw
                        // adapter consumes exactly its bytes.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public PublicSchoolRequestStudentAuthorizationRes redact(PublicSchoolRequestStudentAuthorizationRes val) {
            PublicSchoolRequestStudentAuthorizationRes.Builder builder = val.newBuilder();
            // The redacted copy keeps stage_id and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
