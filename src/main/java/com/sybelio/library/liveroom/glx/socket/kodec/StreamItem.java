/*
 * Holds one stream entry as a protobuf message for the Wire runtime: a name, HLS and RTMP play
 * URLs, a line type and id, and two optional flags. The nested adapter turns instances into bytes
 * and back. Decoding fills a Builder field by field and then calls build, while newBuilder copies
 * an instance back into a Builder so a changed copy can be made. Any field may be null, meaning
 * absent, and null fields are left out of encoding, hashing and toString. Fields whose tags the
 * class does not know are kept as unknown bytes and written back on encode.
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

public final class StreamItem extends Message<StreamItem, StreamItem.Builder> {
    /**
     * The single shared adapter is passed to the Message base in the constructor; use it to read
     * and write StreamItem bytes.
     */
    public static final ProtoAdapter<StreamItem> ADAPTER = new ProtoAdapter_StreamItem();
    public static final String DEFAULT_HLS_PLAY_URL = "";
    public static final String DEFAULT_LINE_ID = "";
    public static final String DEFAULT_LINE_TYPE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_RTMP_PLAY_URL = "";
    public static final Boolean DEFAULT_IS_AUTO_SWITCH_ENABLED = Boolean.FALSE;
    public static final Boolean DEFAULT_IS_HTTP_DNS_ENABLED = Boolean.FALSE;
    private static final long serialVersionUID = 0;

    /**
     * The tag numbers in these annotations are each field's identity on the wire. They must match
     * the constants used in encodedSize, encode and decode below, and changing one breaks
     * compatibility with data that is already encoded.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String name;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String hls_play_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String rtmp_play_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String line_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @e
    public Boolean is_auto_switch_enabled;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @e
    public Boolean is_http_dns_enabled;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @e
    public String line_id;

    /**
     * Only references to immutable String and Boolean values are taken from the builder, so later
     * changes to the builder do not reach this instance.
     */
    public StreamItem(StreamItem.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = builder.name;
        this.hls_play_url = builder.hls_play_url;
        this.rtmp_play_url = builder.rtmp_play_url;
        this.line_type = builder.line_type;
        this.is_auto_switch_enabled = builder.is_auto_switch_enabled;
        this.is_http_dns_enabled = builder.is_http_dns_enabled;
        this.line_id = builder.line_id;
    }

    /**
     * Carries over the unknown bytes as well as the known fields, so calling build on an unchanged
     * result gives an instance equal to this one.
     */
    public StreamItem.Builder newBuilder() {
        StreamItem.Builder builder = new StreamItem.Builder();
        builder.name = this.name;
        builder.hls_play_url = this.hls_play_url;
        builder.rtmp_play_url = this.rtmp_play_url;
        builder.line_type = this.line_type;
        builder.is_auto_switch_enabled = this.is_auto_switch_enabled;
        builder.is_http_dns_enabled = this.is_http_dns_enabled;
        builder.line_id = this.line_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof StreamItem)) {
            return false;
        } else {
            StreamItem o = (StreamItem) other;
            // Equal instances need identical unknown bytes as well as equal known fields.
            // Internal.equals treats two nulls as equal, so an absent field matches only another
            // absent field.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name) && Internal.equals(this.hls_play_url, o.hls_play_url) && Internal.equals(this.rtmp_play_url, o.rtmp_play_url) && Internal.equals(this.line_type, o.line_type) && Internal.equals(this.is_auto_switch_enabled, o.is_auto_switch_enabled) && Internal.equals(this.is_http_dns_enabled, o.is_http_dns_enabled) && Internal.equals(this.line_id, o.line_id);
        }
    }

    public int hashCode() {
        // Caches the hash in the inherited hashCode field, with 0 meaning not computed yet, so a
        // hash that really is 0 is recomputed on each call. Each step multiplies by 37 and adds
        // the field's hash, or 0 for null, in tag order; reordering these lines changes the
        // result.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.hls_play_url != null ? this.hls_play_url.hashCode() : 0);
            result = result * 37 + (this.rtmp_play_url != null ? this.rtmp_play_url.hashCode() : 0);
            result = result * 37 + (this.line_type != null ? this.line_type.hashCode() : 0);
            result = result * 37 + (this.is_auto_switch_enabled != null ? this.is_auto_switch_enabled.hashCode() : 0);
            result = result * 37 + (this.is_http_dns_enabled != null ? this.is_http_dns_enabled.hashCode() : 0);
            result = result * 37 + (this.line_id != null ? this.line_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }

        if (this.hls_play_url != null) {
            builder.append(", hls_play_url=").append(this.hls_play_url);
        }

        if (this.rtmp_play_url != null) {
            builder.append(", rtmp_play_url=").append(this.rtmp_play_url);
        }

        if (this.line_type != null) {
            builder.append(", line_type=").append(this.line_type);
        }

        if (this.is_auto_switch_enabled != null) {
            builder.append(", is_auto_switch_enabled=").append(this.is_auto_switch_enabled);
        }

        if (this.is_http_dns_enabled != null) {
            builder.append(", is_http_dns_enabled=").append(this.is_http_dns_enabled);
        }

        if (this.line_id != null) {
            builder.append(", line_id=").append(this.line_id);
        }

        // Every appended part starts with ", ", so replacing the first two characters gives for
        // example StreamItem{name=a, line_id=7}. With all fields null the buffer is empty and the
        // result is StreamItem{}.
        return builder.replace(0, 2, "StreamItem{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED makes a StreamItem nested in another message travel as a length-prefixed
     * block of bytes.
     */
    private static final class ProtoAdapter_StreamItem extends ProtoAdapter<StreamItem> {
        ProtoAdapter_StreamItem() {
            super(FieldEncoding.LENGTH_DELIMITED, StreamItem.class);
        }

        public int encodedSize(StreamItem value) {
            // Must equal the number of bytes encode writes. A present string costs one tag byte, a
            // length prefix and its UTF-8 bytes, so name "ab" adds 1 + 1 + 2 = 4. A present
            // boolean adds 1 + 1 = 2, and unknown bytes count as they are.
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + (value.hls_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hls_play_url) : 0) + (value.rtmp_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rtmp_play_url) : 0) + (value.line_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.line_type) : 0) + (value.is_auto_switch_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_auto_switch_enabled) : 0) + (value.is_http_dns_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_http_dns_enabled) : 0) + (value.line_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.line_id) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, StreamItem value) throws IOException {
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }

            if (value.hls_play_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hls_play_url);
            }

            if (value.rtmp_play_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rtmp_play_url);
            }

            if (value.line_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.line_type);
            }

            if (value.is_auto_switch_enabled != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_auto_switch_enabled);
            }

            if (value.is_http_dns_enabled != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_http_dns_enabled);
            }

            if (value.line_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.line_id);
            }

            // Unknown fields are written last, so a field kept from decode reappears after the
            // known ones, wherever it stood in the input.
            writer.writeBytes(value.unknownFields());
        }

        public StreamItem decode(ProtoReader reader) throws IOException {
            StreamItem.Builder builder = new StreamItem.Builder();
            long token = reader.beginMessage();

            while (true) {
                // A tag of -1 marks the end of this message's bytes. endMessage, given the token
                // from beginMessage, closes this nesting level before the builder is turned into
                // an instance.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A tag seen twice overwrites the earlier value because each setter
                        // replaces the field. A tag missing from the input leaves its field null,
                        // not the DEFAULT_ value.
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.hls_play_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.rtmp_play_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.line_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.is_auto_switch_enabled(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 6:
                        builder.is_http_dns_enabled(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 7:
                        builder.line_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept, so encode can write them back and equals still tells such messages
                        // apart.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Drops only the unknown fields; no known field is marked for redaction, so all seven
         * values stay.
         */
        public StreamItem redact(StreamItem value) {
            StreamItem.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<StreamItem, StreamItem.Builder> {
        public String name;
        public String hls_play_url;
        public String rtmp_play_url;
        public String line_type;
        public Boolean is_auto_switch_enabled;
        public Boolean is_http_dns_enabled;
        public String line_id;

        public Builder() {
        }

        public StreamItem.Builder name(String name) {
            this.name = name;
            return this;
        }

        public StreamItem.Builder hls_play_url(String hls_play_url) {
            this.hls_play_url = hls_play_url;
            return this;
        }

        public StreamItem.Builder rtmp_play_url(String rtmp_play_url) {
            this.rtmp_play_url = rtmp_play_url;
            return this;
        }

        public StreamItem.Builder line_type(String line_type) {
            this.line_type = line_type;
            return this;
        }

        public StreamItem.Builder is_auto_switch_enabled(Boolean is_auto_switch_enabled) {
            this.is_auto_switch_enabled = is_auto_switch_enabled;
            return this;
        }

        public StreamItem.Builder is_http_dns_enabled(Boolean is_http_dns_enabled) {
            this.is_http_dns_enabled = is_http_dns_enabled;
            return this;
        }

        public StreamItem.Builder line_id(String line_id) {
            this.line_id = line_id;
            return this;
        }

        /**
         * Packs the fields together with any unknown bytes added through addUnknownField or
         * addUnknownFields. No field is checked, so a builder with everything null still builds.
         */
        public StreamItem build() {
            return new StreamItem(this, this.buildUnknownFields());
        }
    }
}
