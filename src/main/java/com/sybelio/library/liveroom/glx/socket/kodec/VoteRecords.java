/*
 * Holds one protobuf message with tags 1 to 4: user_id, nickname, is_right and a repeated
 * vote_options list. The nested adapter converts it to and from wire bytes. Values are set on the
 * mutable Builder, and build() freezes them by copying the option list into an immutable one.
 * newBuilder() does the reverse so a message can be edited. Decoding fills a fresh Builder tag by
 * tag and keeps unrecognised fields as unknown bytes, so re-encoding writes them back unchanged.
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
import java.util.List;

import okio.ByteString;

public final class VoteRecords extends Message<VoteRecords, VoteRecords.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Unset builder fields stay null rather than taking these defaults, and null scalars are left
     * out when encoding.
     */
    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final Boolean DEFAULT_IS_RIGHT = false;

    public static final ProtoAdapter<VoteRecords> ADAPTER = new ProtoAdapter_VoteRecords();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String user_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public String nickname;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public Boolean is_right;

    /**
     * equals, hashCode and toString use this list without a null check; they rely on the
     * constructor's copy of the builder's list, where an empty list means no options were given.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public List<String> vote_options;

    public VoteRecords(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = builder.user_id;
        this.nickname = builder.nickname;
        this.is_right = builder.is_right;
        // Copying means later changes to the builder's list cannot reach this message.
        this.vote_options = Internal.immutableCopyOf("vote_options", builder.vote_options);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VoteRecords)) return false;
        VoteRecords o = (VoteRecords) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(is_right, o.is_right)
                && vote_options.equals(o.vote_options);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field from Message, and 0 means not yet computed, so a message
        // whose hash comes out as exactly 0 is recomputed on every call. Fields fold in
        // declaration order with multiplier 37, and a null field counts as 0, matching the null
        // handling in equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
            result = result * 37 + vote_options.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (is_right != null) builder.append(", is_right=").append(is_right);
        if (!vote_options.isEmpty()) builder.append(", vote_options=").append(vote_options);
        // Each appended part begins with ", ", and replacing the first two characters swaps that
        // leading separator for the class name. For example, user_id "u1" and is_right true give
        // VoteRecords{user_id=u1, is_right=true}. With nothing set the buffer is empty, the
        // replace end is clamped, and the result is VoteRecords{}.
        return builder.replace(0, 2, "VoteRecords{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.is_right = is_right;
        // A mutable copy is needed because the message's own list is immutable and callers may add
        // to builder.vote_options.
        builder.vote_options = Internal.copyOf("vote_options", vote_options);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<VoteRecords, Builder> {

        public String user_id;

        public String nickname;

        public Boolean is_right;

        public List<String> vote_options;

        /**
         * Starting with an empty mutable list lets decode() append option entries directly without
         * a null check.
         */
        public Builder() {
            vote_options = Internal.newMutableList();
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder is_right(Boolean is_right) {
            this.is_right = is_right;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy, and build() makes the copy. Lists holding
         * null elements are rejected here.
         */
        public Builder vote_options(List<String> vote_options) {
            Internal.checkElementsNotNull(vote_options);
            this.vote_options = vote_options;
            return this;
        }

        @Override
        public VoteRecords build() {
            return new VoteRecords(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoteRecords extends ProtoAdapter<VoteRecords> {
        ProtoAdapter_VoteRecords() {
            super(FieldEncoding.LENGTH_DELIMITED, VoteRecords.class);
        }

        @Override
        public int encodedSize(VoteRecords value) {
            // Must equal the bytes encode() writes: each present field with its tag, and each list
            // element as its own tag-4 entry, where an empty list adds 0. The raw unknown-field
            // bytes are added last.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
                    + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.vote_options)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VoteRecords value) throws IOException {
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
            if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.vote_options);
            // Unknown fields gathered by decode() are written back after the known ones, keeping
            // data this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoteRecords decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop. nextTag
            // returns -1 when the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a tag repeats, the later value overwrites the earlier one, so the
                        // last occurrence wins.
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.is_right(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 occurrence appends one string, so entries accumulate in wire
                        // order.
                        builder.vote_options.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, not discarded.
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
        public VoteRecords redact(VoteRecords value) {
            // Only unknown fields are dropped; user_id, nickname, is_right and vote_options are
            // kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
