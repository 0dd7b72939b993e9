/*
 * Models a response with an optional unsigned result code (tag 1), an optional nested User (tag 2)
 * and a repeated list of ToMessage entries (tag 3), encoded and decoded with the Wire runtime.
 * Values pass from the Builder into an immutable message. The private adapter hands the nested
 * parts to User.ADAPTER and ToMessage.ADAPTER. Redaction recurses into those nested adapters, and
 * unknown tags are kept as raw bytes through decode and encode.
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
import java.util.List;

import okio.ByteString;

public final class LogicalResponse extends Message<LogicalResponse, LogicalResponse.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<LogicalResponse> ADAPTER = new ProtoAdapter_LogicalResponse();

    /**
     * The decoder leaves a missing code null; this constant is not filled in here.
     */
    public static final Integer DEFAULT_CODE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @e
    public Integer code;

    @WireField(
            tag = 2,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.User#ADAPTER"
    )
    @e
    public User user;

    @WireField(
            tag = 3,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ToMessage#ADAPTER",
            label = WireField.Label.REPEATED
    )
    @e
    public List<ToMessage> messages;

    public LogicalResponse(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = builder.code;
        this.user = builder.user;
        // Only the list is copied; the User reference is shared with the builder.
        this.messages = Internal.immutableCopyOf("messages", builder.messages);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LogicalResponse)) return false;
        LogicalResponse o = (LogicalResponse) other;
        // Equality calls User.equals and each ToMessage's equals, and the message lists must match
        // in order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(user, o.user)
                && messages.equals(o.messages);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            // messages is never null after construction, so no null guard is needed; an empty list
            // adds 1.
            result = result * 37 + messages.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (user != null) builder.append(", user=").append(user);
        if (!messages.isEmpty()) builder.append(", messages=").append(messages);
        return builder.replace(0, 2, "LogicalResponse{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.user = user;
        // A mutable copy, so the builder can be changed or redacted in place without altering this
        // message.
        builder.messages = Internal.copyOf("messages", messages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_LogicalResponse extends ProtoAdapter<LogicalResponse> {
        ProtoAdapter_LogicalResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LogicalResponse.class);
        }

        @Override
        public int encodedSize(LogicalResponse value) {
            return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
                    + ToMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.messages)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LogicalResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
            if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
            // Fields are written in tag order 1, 2, 3, then the unknown bytes; encodedSize above
            // must count exactly what is written here.
            ToMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.messages);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LogicalResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
                    // If tag 2 appears twice, the later User replaces the earlier one instead of
                    // being merged with it.
                    case 2: builder.user(User.ADAPTER.decode(reader)); break;
                    // Each tag 3 occurrence decodes one ToMessage and appends it, keeping wire
                    // order.
                    case 3: builder.messages.add(ToMessage.ADAPTER.decode(reader)); break;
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
        public LogicalResponse redact(LogicalResponse value) {
            Builder builder = value.newBuilder();
            // The nested user goes through its own adapter's redaction; a null user is skipped.
            if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
            // Each list element is replaced by its redacted form inside the builder's copy from
            // newBuilder, not in the message's immutable list.
            Internal.redactElements(builder.messages, ToMessage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LogicalResponse, Builder> {

        public Integer code;

        public User user;

        public List<ToMessage> messages;

        public Builder() {
            messages = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder messages(List<ToMessage> messages) {
            // A null list or null element is rejected here. The given list is kept by reference
            // until build copies it.
            Internal.checkElementsNotNull(messages);
            this.messages = messages;
            return this;
        }

        @Override
        public LogicalResponse build() {
            return new LogicalResponse(this, super.buildUnknownFields());
        }
    }
}
