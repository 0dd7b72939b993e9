/*
 * Defines a chat message as a Wire protocol buffer type: twelve nullable fields with tags 1 to 12,
 * a mutable builder, and an adapter that sizes, writes and reads the binary form. Reading goes
 * through the adapter's decode, which fills a Builder tag by tag and then calls build, which hands
 * the builder and any captured unknown bytes to the constructor. Writing goes the other way:
 * encodedSize and encode visit the same non-null fields in tag order and then append the unknown
 * bytes, so the two must stay in step. newBuilder copies an instance back into a Builder, and
 * equals, hashCode and toString read the same twelve fields.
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

public final class Chat extends Message<Chat, Chat.Builder> {
    /**
     * The single adapter instance is passed to the superclass by the constructor, so every encode,
     * decode or size call on a Chat runs through ProtoAdapter_Chat below.
     */
    public static final ProtoAdapter<Chat> ADAPTER = new ProtoAdapter_Chat();
    /**
     * These defaults are empty strings, zero and false, but neither the constructor nor decode
     * puts them into the fields, so a field missing from the wire stays null.
     */
    public static final String DEFAULT_ADORNMENT_URL = "";
    public static final String DEFAULT_AVATAR_URL = "";
    public static final Integer DEFAULT_CHAT_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_CONTINUE_RIGHT_NUM = Integer.valueOf(0);
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_DEVICE_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_IP = Integer.valueOf(0);
    public static final Boolean DEFAULT_IS_MVP = Boolean.valueOf(false);
    public static final String DEFAULT_NICKNAME = "";
    public static final Integer DEFAULT_TO = Integer.valueOf(0);
    public static final Integer DEFAULT_USER_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_USER_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Each field's tag in its annotation must equal the number used for it in encodedSize, encode
     * and the decode switch. A null field is treated as absent and is skipped when sizing, writing
     * and printing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    @e
    public String adornment_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    @e
    public String avatar_url;
    /**
     * UINT32 values are held in a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number; encoding treats the int as unsigned again, so the round trip keeps the
     * bits.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    @e
    public Integer chat_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 12)
    @e
    public Integer continue_right_num;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    @e
    public String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 8)
    @e
    public Integer device_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 9)
    @e
    public Integer ip;
    /**
     * Boolean rather than boolean, so null, meaning not sent, stays distinct from false.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    @e
    public Boolean is_mvp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    @e
    public String nickname;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    @e
    public Integer to;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 7)
    @e
    public Integer user_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    @e
    public String user_id;

    /**
     * The setters only store the argument and return this for chaining, with no checks; any field
     * may be left null, and build copies whatever is set at that moment.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Chat, Builder> {
        public String adornment_url;
        public String avatar_url;
        public Integer chat_id;
        public Integer continue_right_num;
        public String content;
        public Integer device_type;
        public Integer ip;
        public Boolean is_mvp;
        public String nickname;
        public Integer to;
        public Integer user_type;
        public String user_id;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder adornment_url(String adornment_url) {
            this.adornment_url = adornment_url;
            return this;
        }

        public Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public Builder continue_right_num(Integer continue_right_num) {
            this.continue_right_num = continue_right_num;
            return this;
        }

        public Builder chat_id(Integer chat_id) {
            this.chat_id = chat_id;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder is_mvp(Boolean is_mvp) {
            this.is_mvp = is_mvp;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder to(Integer to) {
            this.to = to;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder user_type(Integer user_type) {
            this.user_type = user_type;
            return this;
        }

        @Override
        public Chat build() {
            // buildUnknownFields returns the bytes collected through addUnknownField during decode
            // or addUnknownFields in newBuilder, so those bytes carry over into the new instance.
            return new Chat(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Chat extends ProtoAdapter<Chat> {
        ProtoAdapter_Chat() {
            // LENGTH_DELIMITED is the wire type used whenever a Chat is written as a field of
            // another message, where a length prefix precedes its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Chat.class);
        }

        @Override
        public int encodedSize(Chat value) {
            int i;
            // i gathers the sizes for tags 1 to 11 and i2 only the size for tag 12; both start at
            // zero when a field is null. Example: chat_id 5 costs 1 key byte plus 1 varint byte, 2
            // in all, and content "hi" costs 1 key byte plus 1 length byte plus 2, 4 in all, so
            // with nothing else set the result is 6.
            int i2 = 0;
            if (value.chat_id != null) {
                i = ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id);
            } else {
                i = 0;
            }
            if (value.content != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content);
            }
            if (value.to != null) {
                i += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.to);
            }
            if (value.user_id != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_id);
            }
            if (value.nickname != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname);
            }
            if (value.avatar_url != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(6, value.avatar_url);
            }
            if (value.user_type != null) {
                i += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.user_type);
            }
            if (value.device_type != null) {
                i += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.device_type);
            }
            if (value.ip != null) {
                i += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ip);
            }
            if (value.adornment_url != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(10, value.adornment_url);
            }
            if (value.is_mvp != null) {
                i += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_mvp);
            }
            if (value.continue_right_num != null) {
                i2 = ProtoAdapter.UINT32.encodedSizeWithTag(12, value.continue_right_num);
            }
            // Unknown fields are counted by their raw byte length, because encode writes them back
            // byte for byte.
            return i + i2 + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Chat value) throws IOException {
            if (value.chat_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            }
            if (value.to != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.to);
            }
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_id);
            }
            if (value.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
            }
            if (value.avatar_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.avatar_url);
            }
            if (value.user_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.user_type);
            }
            if (value.device_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.device_type);
            }
            if (value.ip != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ip);
            }
            if (value.adornment_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.adornment_url);
            }
            if (value.is_mvp != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_mvp);
            }
            if (value.continue_right_num != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.continue_right_num);
            }
            // Unknown fields are always written after the known ones, so a message whose unknown
            // tags came between known tags comes back out in a different byte order, with the same
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Chat decode(ProtoReader reader) throws IOException {
            // Fields start out null in a fresh Builder, so a tag that never arrives stays null in
            // the result.
            Builder builder = new Builder();
            // The token from beginMessage has to be given back to endMessage once all tags have
            // been read, which closes this message's bounds in the reader.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of the current message, and that is the only way
                // out of the loop.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A tag seen twice calls the setter again, so the last value read wins;
                        // for example, chat_id 3 followed by chat_id 7 gives 7.
                        builder.chat_id(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.to(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.avatar_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.user_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 8:
                        builder.device_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        builder.ip(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 10:
                        builder.adornment_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.is_mvp(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 12:
                        builder.continue_right_num(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // Unknown tags are read with the raw adapter for their wire encoding and
                        // kept as bytes in the builder, so re-encoding passes them on unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Chat redact(Chat value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are copied from the builder as they are, including nulls; changing the builder
     * afterwards does not touch this instance.
     */
    public Chat(Chat.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chat_id = builder.chat_id;
        this.content = builder.content;
        this.to = builder.to;
        this.user_id = builder.user_id;
        this.nickname = builder.nickname;
        this.avatar_url = builder.avatar_url;
        this.user_type = builder.user_type;
        this.device_type = builder.device_type;
        this.ip = builder.ip;
        this.adornment_url = builder.adornment_url;
        this.is_mvp = builder.is_mvp;
        this.continue_right_num = builder.continue_right_num;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chat_id = this.chat_id;
        builder.content = this.content;
        builder.to = this.to;
        builder.user_id = this.user_id;
        builder.nickname = this.nickname;
        builder.avatar_url = this.avatar_url;
        builder.user_type = this.user_type;
        builder.device_type = this.device_type;
        builder.ip = this.ip;
        builder.adornment_url = this.adornment_url;
        builder.is_mvp = this.is_mvp;
        builder.continue_right_num = this.continue_right_num;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof Chat)) {
            return false;
        }
        Chat o = (Chat) other;
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.chat_id, o.chat_id) && Internal.equals(this.content, o.content) && Internal.equals(this.to, o.to) && Internal.equals(this.user_id, o.user_id) && Internal.equals(this.nickname, o.nickname) && Internal.equals(this.avatar_url, o.avatar_url) && Internal.equals(this.user_type, o.user_type) && Internal.equals(this.device_type, o.device_type) && Internal.equals(this.ip, o.ip) && Internal.equals(this.adornment_url, o.adornment_url) && Internal.equals(this.is_mvp, o.is_mvp) && Internal.equals(this.continue_right_num, o.continue_right_num))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // The superclass field hashCode caches the result, and 0 means not yet computed, so an
        // instance whose hash works out to exactly 0 recomputes it on every call. The cache is
        // filled on the first call and is not reset if a public field changes afterwards.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Starting from the unknown fields' hash, each field in tag order is added and the running
        // total is multiplied by 37, with null counting as 0; int overflow simply wraps.
        int i = unknownFields().hashCode() * 37;
        i = (i + (this.chat_id != null ? this.chat_id.hashCode() : 0)) * 37;
        i = (i + (this.content != null ? this.content.hashCode() : 0)) * 37;
        i = (i + (this.to != null ? this.to.hashCode() : 0)) * 37;
        i = (i + (this.user_id != null ? this.user_id.hashCode() : 0)) * 37;
        i = (i + (this.nickname != null ? this.nickname.hashCode() : 0)) * 37;
        i = (i + (this.avatar_url != null ? this.avatar_url.hashCode() : 0)) * 37;
        i = (i + (this.user_type != null ? this.user_type.hashCode() : 0)) * 37;
        i = (i + (this.device_type != null ? this.device_type.hashCode() : 0)) * 37;
        i = (i + (this.ip != null ? this.ip.hashCode() : 0)) * 37;
        i = (i + (this.adornment_url != null ? this.adornment_url.hashCode() : 0)) * 37;
        i = (i + (this.is_mvp != null ? this.is_mvp.hashCode() : 0)) * 37;
        hashCode = i + (this.continue_right_num != null ? this.continue_right_num.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.chat_id != null) {
            builder.append(", chat_id=").append(this.chat_id);
        }
        if (this.content != null) {
            builder.append(", content=").append(this.content);
        }
        if (this.to != null) {
            builder.append(", to=").append(this.to);
        }
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }
        if (this.nickname != null) {
            builder.append(", nickname=").append(this.nickname);
        }
        if (this.avatar_url != null) {
            builder.append(", avatar_url=").append(this.avatar_url);
        }
        if (this.user_type != null) {
            builder.append(", user_type=").append(this.user_type);
        }
        if (this.device_type != null) {
            builder.append(", device_type=").append(this.device_type);
        }
        if (this.ip != null) {
            builder.append(", ip=").append(this.ip);
        }
        if (this.adornment_url != null) {
            builder.append(", adornment_url=").append(this.adornment_url);
        }
        if (this.is_mvp != null) {
            builder.append(", is_mvp=").append(this.is_mvp);
        }
        if (this.continue_right_num != null) {
            builder.append(", continue_right_num=").append(this.continue_right_num);
        }
        // Replacing the first two characters turns ", chat_id=5" into "Chat{chat_id=5}". With
        // every field null the builder is empty, replace clamps its end index to the length 0, and
        // the result is "Chat{}".
        return builder.replace(0, 2, "Chat{").append('}').toString();
    }
}
