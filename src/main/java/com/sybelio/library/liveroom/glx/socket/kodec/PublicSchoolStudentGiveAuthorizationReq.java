/*
 * Defines a request message in the Wire protobuf format that carries a stream type enum and three
 * strings (stage id, avatar URL, nickname) under tags 1 to 4. Callers fill a Builder and call
 * build(), which copies the builder's fields, and any unknown fields it collected, into the
 * message. The nested adapter behind ADAPTER converts in both directions: encodedSize and encode
 * cover only the non-null fields plus the retained unknown bytes, and decode walks the tags into a
 * fresh Builder. Unknown tags and unrecognised enum numbers are kept as unknown fields, so they
 * survive a decode-then-encode round trip.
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

public final class PublicSchoolStudentGiveAuthorizationReq extends Message<PublicSchoolStudentGiveAuthorizationReq, PublicSchoolStudentGiveAuthorizationReq.Builder> {
    /**
     * Every constructor passes this one adapter to the superclass, so all instances encode and
     * decode through it; WireField adapter strings elsewhere refer to adapters in this
     * Class#ADAPTER form.
     */
    public static final ProtoAdapter<PublicSchoolStudentGiveAuthorizationReq> ADAPTER = new ProtoAdapter_PublicSchoolStudentGiveAuthorizationReq();

    private static final long serialVersionUID = 0L;

    /**
     * The builder and the adapter never apply these DEFAULT_ values: an unset field stays null and
     * is left out of the encoding.
     */
    public static final STREAM_TYPE DEFAULT_STREAM_TYPE = STREAM_TYPE.DEFAULT_STREAM;

    public static final String DEFAULT_STAGE_ID = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final String DEFAULT_NICKNAME = "";

    /**
     * Each field may be null, which means absent; every method below checks for null or uses a
     * null-safe comparison before touching a field.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.STREAM_TYPE#ADAPTER"
    )
    @e
    public STREAM_TYPE stream_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String stage_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String avatar_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String nickname;

    /**
     * Each field is taken from the builder once, so setting a builder field after build() does not
     * alter this message.
     */
    public PublicSchoolStudentGiveAuthorizationReq(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.stream_type = builder.stream_type;
        this.stage_id = builder.stage_id;
        this.avatar_url = builder.avatar_url;
        this.nickname = builder.nickname;
    }

    @Override
    public Builder newBuilder() {
        // Gives a caller an editable copy of this message, with its unknown bytes carried over;
        // the adapter's redact also starts from here.
        Builder builder = new Builder();
        builder.stream_type = stream_type;
        builder.stage_id = stage_id;
        builder.avatar_url = avatar_url;
        builder.nickname = nickname;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicSchoolStudentGiveAuthorizationReq)) return false;
        PublicSchoolStudentGiveAuthorizationReq o = (PublicSchoolStudentGiveAuthorizationReq) other;
        // Unknown fields count toward equality, so two messages with the same four fields but
        // different unrecognised wire data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(stream_type, o.stream_type)
                && Internal.equals(stage_id, o.stage_id)
                && Internal.equals(avatar_url, o.avatar_url)
                && Internal.equals(nickname, o.nickname);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not yet computed, so a result
        // that is itself 0 is recomputed on each call. Example with only nickname set: start from
        // the unknown-fields hash, multiply by 37 and add 0 three times, then multiply by 37 and
        // add nickname.hashCode().
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (stream_type != null ? stream_type.hashCode() : 0);
            result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and the replace below overwrites those first
        // two characters. With only stage_id "s1" the result is
        // PublicSchoolStudentGiveAuthorizationReq{stage_id=s1}; with nothing set the buffer is
        // empty, the prefix is simply inserted, and the result is
        // PublicSchoolStudentGiveAuthorizationReq{}.
        if (stream_type != null) builder.append(", stream_type=").append(stream_type);
        if (stage_id != null) builder.append(", stage_id=").append(stage_id);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        return builder.replace(0, 2, "PublicSchoolStudentGiveAuthorizationReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublicSchoolStudentGiveAuthorizationReq, Builder> {
        public STREAM_TYPE stream_type;

        public String stage_id;

        public String avatar_url;

        public String nickname;

        public Builder() {
        }

        /**
         * Setters return the builder for chaining and accept null, which makes the field absent
         * again.
         */
        public Builder stream_type(STREAM_TYPE stream_type) {
            this.stream_type = stream_type;
            return this;
        }

        public Builder stage_id(String stage_id) {
            this.stage_id = stage_id;
            return this;
        }

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        @Override
        public PublicSchoolStudentGiveAuthorizationReq build() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields, including the values decode could not map to a field.
            return new PublicSchoolStudentGiveAuthorizationReq(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublicSchoolStudentGiveAuthorizationReq extends ProtoAdapter<PublicSchoolStudentGiveAuthorizationReq> {
        ProtoAdapter_PublicSchoolStudentGiveAuthorizationReq() {
            // LENGTH_DELIMITED is the framing used when this message is itself a field of another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolStudentGiveAuthorizationReq.class);
        }

        @Override
        public int encodedSize(PublicSchoolStudentGiveAuthorizationReq value) {
            // This sum must match encode byte for byte, because a length prefix written for this
            // message as an embedded field is taken from it.
            return (value.stream_type != null ? STREAM_TYPE.ADAPTER.encodedSizeWithTag(1, value.stream_type) : 0)
                    + (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stage_id) : 0)
                    + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublicSchoolStudentGiveAuthorizationReq value) throws IOException {
            // Fields are written in tag order with null ones skipped, then the unknown bytes are
            // written back as they were received.
            if (value.stream_type != null) STREAM_TYPE.ADAPTER.encodeWithTag(writer, 1, value.stream_type);
            if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stage_id);
            if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublicSchoolStudentGiveAuthorizationReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired: the token lets the reader restore the
            // enclosing message's bounds once this message's bytes are consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag from 2 to 4 appears
            // twice, the later value overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.stream_type(STREAM_TYPE.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw using its peeked wire encoding and
                        // stored, so re-encoding keeps it.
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
        public PublicSchoolStudentGiveAuthorizationReq redact(PublicSchoolStudentGiveAuthorizationReq value) {
            // No field here is marked as redacted, so redaction only drops the unknown fields and
            // keeps all four declared values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
