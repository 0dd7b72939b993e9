/*
 * Describes a student entry as a protobuf message with two optional strings, user_id under tag 1
 * and nickname under tag 2, and converts it to and from bytes with the Wire library. Decoding goes
 * through the nested adapter into a Builder, one tag at a time, and ends in build. newBuilder
 * copies an instance back into a Builder for changes. A null string is skipped when encoding, and
 * tags other than 1 and 2 are held as unknown fields and written back after the two strings.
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

public final class EnrollStudentInfo extends Message<EnrollStudentInfo, EnrollStudentInfo.Builder> {
    public static final ProtoAdapter<EnrollStudentInfo> ADAPTER = new ProtoAdapter_EnrollStudentInfo();

    /**
     * The decoder does not apply these constants; a missing tag leaves the field null.
     */
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_USER_ID = "";
    private static final long serialVersionUID = 0;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    @e
    public String user_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    @e
    public String nickname;

    /**
     * Takes the builder's strings as they are, null included.
     */
    public EnrollStudentInfo(EnrollStudentInfo.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = builder.user_id;
        this.nickname = builder.nickname;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof EnrollStudentInfo)) {
            return false;
        } else {
            EnrollStudentInfo other = (EnrollStudentInfo)o;
            // Unknown fields are compared first, then user_id and nickname, where two nulls count
            // as equal.
            return !this.unknownFields().equals(other.unknownFields())?false:(!Internal.equals(this.user_id, other.user_id)?false:Internal.equals(this.nickname, other.nickname));
        }
    }

    public int hashCode() {
        // Example: with unknown-field hash u, user_id "a" (hash 97) and nickname null, the result
        // is (u*37+97)*37, cached in the inherited field while non-zero.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.user_id != null?this.user_id.hashCode():0);
            result = result * 37 + (this.nickname != null?this.nickname.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.user_id != null) {
            builder.append(", user_id=");
            builder.append(this.user_id);
        }

        if(this.nickname != null) {
            builder.append(", nickname=");
            builder.append(this.nickname);
        }

        // Example: user_id "7" and nickname "x" give EnrollStudentInfo{user_id=7, nickname=x}; a
        // null field is left out entirely.
        return builder.replace(0, 2, "EnrollStudentInfo{").append('}').toString();
    }

    public EnrollStudentInfo.Builder newBuilder() {
        EnrollStudentInfo.Builder builder = new EnrollStudentInfo.Builder();
        builder.user_id = this.user_id;
        builder.nickname = this.nickname;
        // Keeping the unknown fields means an edited copy still writes them out.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_EnrollStudentInfo extends ProtoAdapter<EnrollStudentInfo> {
        ProtoAdapter_EnrollStudentInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, EnrollStudentInfo.class);
        }

        public EnrollStudentInfo decode(ProtoReader reader) throws IOException {
            EnrollStudentInfo.Builder builder = new EnrollStudentInfo.Builder();

            // Reading stops at the end of this message's bytes, when nextTag returns -1, and
            // endMessage checks it with the token.
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // A repeated tag 2 replaces the earlier nickname, and a repeated tag 1
                        // does the same for user_id.
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 and 2 are kept raw in their own encoding rather than
                        // dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter writer, EnrollStudentInfo value) throws IOException {
            if(value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            }

            if(value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            }

            // Unknown fields always come after both strings in the output.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(EnrollStudentInfo value) {
            // Example: user_id "12" and nickname "ab" give 4 (key, length byte, two bytes) plus 4
            // = 8, plus any unknown-field bytes.
            return (value.user_id != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id):0) + (value.nickname != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname):0) + value.unknownFields().size();
        }

        public EnrollStudentInfo redact(EnrollStudentInfo value) {
            // Both strings stay; only the unknown fields are removed.
            EnrollStudentInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields and chaining setters; build copies whatever is set, null included, without
     * checks.
     */
    public static final class Builder extends Message.Builder<EnrollStudentInfo, EnrollStudentInfo.Builder> {
        public String nickname;
        public String user_id;

        public Builder() {
        }

        public EnrollStudentInfo.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public EnrollStudentInfo.Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public EnrollStudentInfo build() {
            return new EnrollStudentInfo(this, this.buildUnknownFields());
        }
    }
}
