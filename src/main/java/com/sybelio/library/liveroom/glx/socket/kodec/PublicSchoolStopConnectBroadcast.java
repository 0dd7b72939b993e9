/*
 * Defines a Wire protobuf message that holds a single optional string, stage_id, at tag 1,
 * together with any unrecognized tags kept as raw bytes. The Builder collects the values, and
 * build() passes them to the constructor. newBuilder() copies them back out so a message can be
 * changed without being mutated in place. ADAPTER converts to and from bytes. encode writes tag 1
 * only when stage_id is non-null and then appends the unknown bytes. decode reads tags until the
 * message ends and sorts them into the builder.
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

public final class PublicSchoolStopConnectBroadcast extends Message<PublicSchoolStopConnectBroadcast, PublicSchoolStopConnectBroadcast.Builder> {
    /**
     * A single adapter instance shared by every message and handed to the Message superclass for
     * serialization.
     */
    public static final ProtoAdapter<PublicSchoolStopConnectBroadcast> ADAPTER = new ProtoAdapter_PublicSchoolStopConnectBroadcast();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_STAGE_ID = "";

    /**
     * A null stage_id is simply absent: encode and encodedSize add nothing for it, and toString
     * omits it.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String stage_id;

    public PublicSchoolStopConnectBroadcast(PublicSchoolStopConnectBroadcast.Builder builder,ByteString byteString){
        super(ADAPTER,byteString);

        this.stage_id = builder.stage_id;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PublicSchoolStopConnectBroadcast)) {
            return false;
        } else {
            PublicSchoolStopConnectBroadcast that = (PublicSchoolStopConnectBroadcast)other;
            // Equal only when the unknown bytes match and stage_id matches; Internal.equals counts
            // two nulls as the same.
            return !this.unknownFields().equals(that.unknownFields())? false : Internal.equals(this.stage_id, that.stage_id);
        }
    }

    @Override
    public int hashCode() {
        // A value of 0 in the inherited cache means not computed yet, so only a nonzero result is
        // effectively reused.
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

        // Replacing the leading ", " with the prefix gives
        // "PublicSchoolStopConnectBroadcast{stage_id=a}" for stage_id "a". For a null stage_id it
        // gives "PublicSchoolStopConnectBroadcast{}".
        return builder.replace(0, 2, "PublicSchoolStopConnectBroadcast{").append('}').toString();
    }

    @Override
    public PublicSchoolStopConnectBroadcast.Builder newBuilder() {
        PublicSchoolStopConnectBroadcast.Builder builder = new PublicSchoolStopConnectBroadcast.Builder();
        builder.stage_id = this.stage_id;
        // Carrying the unknown fields into the builder makes build() return a message equal to
        // this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublicSchoolStopConnectBroadcast,PublicSchoolStopConnectBroadcast.Builder> {
        public String stage_id;

        public PublicSchoolStopConnectBroadcast.Builder stage_id(String val) {
            this.stage_id = val;
            return this;
        }
        @Override
        public PublicSchoolStopConnectBroadcast build() {
            return new PublicSchoolStopConnectBroadcast(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStopConnectBroadcast extends ProtoAdapter<PublicSchoolStopConnectBroadcast> {
        ProtoAdapter_PublicSchoolStopConnectBroadcast() {
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStopConnectBroadcast.class);
        }

        @Override
        public int encodedSize(PublicSchoolStopConnectBroadcast val) {
            // Example: stage_id "ab" costs one key byte, one length byte and two payload bytes, so
            // 4 plus the length of the unknown bytes.
            return (val.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, val.stage_id) : 0) + val.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStopConnectBroadcast val) throws IOException {
            if(val.stage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, val.stage_id);
            }

            // Appending the unknown bytes keeps undeclared tags intact across a decode followed by
            // a re-encode.
            writer.writeBytes(val.unknownFields());
        }

        @Override
        public PublicSchoolStopConnectBroadcast decode(ProtoReader reader) throws IOException {
            PublicSchoolStopConnectBroadcast.Builder builder = new PublicSchoolStopConnectBroadcast.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag gives -1 at the end of this message; endMessage must receive the token
                // from beginMessage before the result is built.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // When tag 1 repeats, each decoded value replaces the previous one, so the
                        // last wins.
                        builder.stage_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every other tag is consumed by the raw adapter for its wire type and
                        // stored as an unknown field rather than skipped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public PublicSchoolStopConnectBroadcast redact(PublicSchoolStopConnectBroadcast val) {
            PublicSchoolStopConnectBroadcast.Builder builder = val.newBuilder();
            // Redaction only drops unknown fields; stage_id is carried into the result unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
