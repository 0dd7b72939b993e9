/*
 * Defines a Wire protobuf message with one optional string, stage_id, at tag 1, and keeps any
 * other tags as raw unknown bytes. Builder.build() passes the builder's stage_id and its gathered
 * unknown fields to the constructor, and newBuilder() copies both back out so a message can be
 * copied and changed. The nested adapter, published as ADAPTER, does the byte conversion. encode
 * writes tag 1 only for a non-null stage_id and then appends the unknown bytes. decode reads tags
 * until the message ends, sending tag 1 to the builder and every other tag to the unknown fields.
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

public final class PublicSchoolRequestStudentAuthorizationBroadcast extends Message<PublicSchoolRequestStudentAuthorizationBroadcast, PublicSchoolRequestStudentAuthorizationBroadcast.Builder> {
    /**
     * A single adapter instance shared by every message; the constructor hands it to the Message
     * superclass, which uses it when an instance is serialized.
     */
    public static final ProtoAdapter<PublicSchoolRequestStudentAuthorizationBroadcast> ADAPTER = new ProtoAdapter_PublicSchoolRequestStudentAuthorizationBroadcast();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_STAGE_ID = "";

    /**
     * Null when never set or when decoded input had no tag 1. encode, encodedSize and toString all
     * skip a null value, and hashCode counts it as 0.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String stage_id;

    public PublicSchoolRequestStudentAuthorizationBroadcast(PublicSchoolRequestStudentAuthorizationBroadcast.Builder builder,ByteString byteString){
        super(ADAPTER,byteString);

        this.stage_id = builder.stage_id;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PublicSchoolRequestStudentAuthorizationBroadcast)) {
            return false;
        } else {
            PublicSchoolRequestStudentAuthorizationBroadcast that = (PublicSchoolRequestStudentAuthorizationBroadcast)other;
            // Two messages are equal only if their raw unknown bytes match and their stage_id
            // values match; Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(that.unknownFields())? false : Internal.equals(this.stage_id, that.stage_id);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not yet computed, so a hash
        // that really is 0 is recomputed on each call.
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

        // Each appended part begins with ", ", so replacing the first two characters with the
        // prefix drops that separator. For example, stage_id "s1" gives
        // "PublicSchoolRequestStudentAuthorizationBroadcast{stage_id=s1}". With a null stage_id
        // the buffer is empty and only the prefix and closing brace remain.
        return builder.replace(0, 2, "PublicSchoolRequestStudentAuthorizationBroadcast{").append('}').toString();
    }

    @Override
    public PublicSchoolRequestStudentAuthorizationBroadcast.Builder newBuilder() {
        PublicSchoolRequestStudentAuthorizationBroadcast.Builder builder = new PublicSchoolRequestStudentAuthorizationBroadcast.Builder();
        builder.stage_id = this.stage_id;
        // Copying the unknown fields too means calling build() on the returned builder gives a
        // message equal to this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolRequestStudentAuthorizationBroadcast,PublicSchoolRequestStudentAuthorizationBroadcast.Builder> {
        public String stage_id;

        public PublicSchoolRequestStudentAuthorizationBroadcast.Builder stage_id(String val) {
            this.stage_id = val;
            return this;
        }
        @Override
        public PublicSchoolRequestStudentAuthorizationBroadcast build() {
            return new PublicSchoolRequestStudentAuthorizationBroadcast(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolRequestStudentAuthorizationBroadcast extends ProtoAdapter<PublicSchoolRequestStudentAuthorizationBroadcast> {
        ProtoAdapter_PublicSchoolRequestStudentAuthorizationBroadcast() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolRequestStudentAuthorizationBroadcast.class);
        }

        @Override
        public int encodedSize(PublicSchoolRequestStudentAuthorizationBroadcast val) {
            // Example: stage_id "abc" costs one key byte (tag 1 with the length-delimited wire
            // type), one length byte and three payload bytes, so 5 plus the size of the unknown
            // bytes.
            return (val.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, val.stage_id) : 0) + val.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolRequestStudentAuthorizationBroadcast val) throws IOException {
            if(val.stage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, val.stage_id);
            }

            // Writing the unknown bytes after tag 1 lets tags this class does not declare survive
            // a decode followed by a re-encode.
            writer.writeBytes(val.unknownFields());
        }

        @Override
        public PublicSchoolRequestStudentAuthorizationBroadcast decode(ProtoReader reader) throws IOException {
            PublicSchoolRequestStudentAuthorizationBroadcast.Builder builder = new PublicSchoolRequestStudentAuthorizationBroadcast.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of the current message. endMessage must get the
                // token from beginMessage before the built message is returned.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If tag 1 appears more than once, each value overwrites the one before,
                        // so the last one wins.
                        builder.stage_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, so it is not lost.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public PublicSchoolRequestStudentAuthorizationBroadcast redact(PublicSchoolRequestStudentAuthorizationBroadcast val) {
            PublicSchoolRequestStudentAuthorizationBroadcast.Builder builder = val.newBuilder();
            // Only the unknown fields are dropped; stage_id is copied unchanged into the redacted
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
