/*
 * Holds a protobuf message with two optional fields, an unsigned 32-bit wait_time under tag 1 and
 * a string time_id under tag 2, and converts it to and from wire bytes with the Wire library. The
 * nested adapter's decode fills a Builder one tag at a time and ends in build. newBuilder goes the
 * other way, copying an instance into a Builder for edits. A field left null is not written when
 * encoding, and tags this class does not know are kept as unknown fields, so a decode followed by
 * an encode carries them along.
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

public final class CountDown extends Message<CountDown, CountDown.Builder> {
    /**
     * The superclass constructor receives this shared adapter, so encoding any instance goes
     * through it.
     */
    public static final ProtoAdapter<CountDown> ADAPTER = new ProtoAdapter_CountDown();

    public static final String DEFAULT_TIME_ID = "";
    public static final Integer DEFAULT_WAIT_TIME = 0;
    private static final long serialVersionUID = 0;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 1
    )
    @e
    public Integer wait_time;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    @e
    public String time_id;

    /**
     * Copies the builder's references as they are; a field the builder never set stays null here
     * rather than taking a DEFAULT_ value.
     */
    public CountDown(CountDown.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.wait_time = builder.wait_time;
        this.time_id = builder.time_id;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof CountDown)) {
            return false;
        } else {
            CountDown other = (CountDown)o;
            // Unknown fields take part in equality, so two messages with equal wait_time and
            // time_id but different unrecognised tags are not equal.
            return !this.unknownFields().equals(other.unknownFields())?false:(!Internal.equals(this.wait_time, other.wait_time)?false:Internal.equals(this.time_id, other.time_id));
        }
    }

    public int hashCode() {
        // Zero marks the cached value as not yet computed; a hash that really comes out as 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Example: with unknown-field hash u, wait_time 5 and time_id null, the result is
            // (u*37+5)*37+0.
            result = result * 37 + (this.wait_time != null?this.wait_time.hashCode():0);
            result = result * 37 + (this.time_id != null?this.time_id.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.wait_time != null) {
            builder.append(", wait_time=");
            builder.append(this.wait_time);
        }

        if(this.time_id != null) {
            builder.append(", time_id=");
            builder.append(this.time_id);
        }

        // Each present field adds a leading ", ", so replacing the first two characters gives e.g.
        // CountDown{wait_time=5, time_id=a}; with no field set, replace clamps its end to 0 and
        // the result is CountDown{}.
        return builder.replace(0, 2, "CountDown{").append('}').toString();
    }

    public CountDown.Builder newBuilder() {
        CountDown.Builder builder = new CountDown.Builder();
        builder.wait_time = this.wait_time;
        builder.time_id = this.time_id;
        // Carrying the unknown fields over keeps them when the edited copy is built and encoded
        // again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_CountDown extends ProtoAdapter<CountDown> {
        ProtoAdapter_CountDown() {
            super(FieldEncoding.LENGTH_DELIMITED, CountDown.class);
        }

        public CountDown decode(ProtoReader reader) throws IOException {
            CountDown.Builder builder = new CountDown.Builder();

            // The token from beginMessage must be passed back to endMessage once nextTag returns
            // -1, the end of this message's bytes.
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // A tag that appears more than once overwrites the earlier value, so the
                        // last occurrence wins.
                        builder.wait_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.time_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read raw in their own wire encoding and stored, so
                        // they survive re-encoding instead of being dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter writer, CountDown value) throws IOException {
            if(value.wait_time != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
            }

            if(value.time_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.time_id);
            }

            // Unknown fields are written after the known ones, so their position in the output can
            // differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(CountDown value) {
            // Must match encode byte for byte; example: wait_time 5 and time_id "abc" with no
            // unknown fields gives 2 (key plus one varint byte) plus 5 (key, length byte, three
            // bytes) = 7.
            return (value.wait_time != null?ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time):0) + (value.time_id != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.time_id):0) + value.unknownFields().size();
        }

        public CountDown redact(CountDown value) {
            // Keeps wait_time and time_id and drops only the unknown fields.
            CountDown.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area with public fields; setters return the builder for chaining, and
     * nothing is checked before build.
     */
    public static final class Builder extends Message.Builder<CountDown, CountDown.Builder> {
        public String time_id;
        public Integer wait_time;

        public Builder() {
        }

        public CountDown.Builder wait_time(Integer wait_time) {
            this.wait_time = wait_time;
            return this;
        }

        public CountDown.Builder time_id(String time_id) {
            this.time_id = time_id;
            return this;
        }

        public CountDown build() {
            return new CountDown(this, this.buildUnknownFields());
        }
    }
}
