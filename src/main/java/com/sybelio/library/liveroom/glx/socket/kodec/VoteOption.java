/*
 * Holds three optional protobuf fields: two strings, option_name and description, and one boolean,
 * is_right. Builder gathers values, either fresh or copied by newBuilder, and build creates the
 * message together with any unknown bytes. The shared ADAPTER decodes bytes into a Builder and
 * encodes the set fields in tag order, followed by the kept unknown bytes. A null field means the
 * tag was absent, and all methods skip it.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import androidx.annotation.Nullable;

import java.io.IOException;

import okio.ByteString;

public final class VoteOption extends Message<VoteOption, VoteOption.Builder> {
	public static final ProtoAdapter<VoteOption> ADAPTER = new ProtoAdapter_VoteOption();

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_OPTION_NAME = "";

	public static final String DEFAULT_DESCRIPTION = "";

	/**
	 * This is what a reader may assume for a missing is_right. The field itself stays null, so
	 * null and false remain distinguishable.
	 */
	public static final Boolean DEFAULT_IS_RIGHT = Boolean.valueOf(false);

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
	@Nullable
	public String option_name;

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
	@Nullable
	public String description;

	/**
	 * Boxed so that three states exist: null for not sent, and true or false when sent. Encoding
	 * writes the tag only for non-null values.
	 */
	@WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
	@Nullable
	public Boolean is_right;

	public VoteOption(Builder builder, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.option_name = builder.option_name;
		this.description = builder.description;
		this.is_right = builder.is_right;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.option_name = option_name;
		builder.description = description;
		builder.is_right = is_right;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof VoteOption))
			return false;
		VoteOption o = (VoteOption) other;
		// Compares the unknown bytes first, then each field with Internal.equals, which treats two
		// nulls as equal and null versus a value as different.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(option_name, o.option_name)
				&& Internal.equals(description, o.description) && Internal.equals(is_right, o.is_right);
	}

	@Override
	public int hashCode() {
		// Computed once and stored in the inherited hashCode field, where 0 means not yet
		// computed. Fields are folded in order as result*37 plus their hash, or plus 0 when null.
		int result = super.hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (option_name != null ? option_name.hashCode() : 0);
			result = result * 37 + (description != null ? description.hashCode() : 0);
			result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
			super.hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (option_name != null)
			builder.append(", option_name=").append(option_name);
		if (description != null)
			builder.append(", description=").append(description);
		if (is_right != null)
			builder.append(", is_right=").append(is_right);
		// Each present field adds a leading ", ", which is then replaced by the class name and
		// brace. For example, is_right true alone gives VoteOption{is_right=true}, and no fields
		// give VoteOption{}.
		return builder.replace(0, 2, "VoteOption{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<VoteOption, Builder> {
		public String option_name;

		public String description;

		public Boolean is_right;

		public Builder() {
		}

		public Builder option_name(String option_name) {
			this.option_name = option_name;
			return this;
		}

		public Builder description(String description) {
			this.description = description;
			return this;
		}

		public Builder is_right(Boolean is_right) {
			this.is_right = is_right;
			return this;
		}

		@Override
		public VoteOption build() {
			return new VoteOption(this, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_VoteOption extends ProtoAdapter<VoteOption> {
		ProtoAdapter_VoteOption() {
			super(FieldEncoding.LENGTH_DELIMITED, VoteOption.class);
		}

		@Override
		public int encodedSize(VoteOption value) {
			// Must match the bytes encode writes. For example, is_right costs 2 bytes, 1 for the
			// tag and 1 for the value, and option_name "yes" costs 1 tag byte, 1 length byte and 3
			// data bytes, which is 5. Together that is 7, plus the unknown bytes.
			return (value.option_name != null
					? ProtoAdapter.STRING.encodedSizeWithTag(1, value.option_name)
					: 0)
					+ (value.description != null
							? ProtoAdapter.STRING.encodedSizeWithTag(2, value.description)
							: 0)
					+ (value.is_right != null
							? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right)
							: 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, VoteOption value) throws IOException {
			if (value.option_name != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 1, value.option_name);
			}
			if (value.description != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
			}
			if (value.is_right != null) {
				ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
			}
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public VoteOption decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// Loops until nextTag returns -1. A repeated tag overwrites the earlier value, so the
			// last occurrence wins.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1:
						builder.option_name(ProtoAdapter.STRING.decode(reader));
						break;
					case 2:
						builder.description(ProtoAdapter.STRING.decode(reader));
						break;
					case 3:
						builder.is_right(ProtoAdapter.BOOL.decode(reader));
						break;
					// Any other tag is read raw by its wire encoding and stored on the builder, so
					// it is kept for re-encoding instead of being lost.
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
		public VoteOption redact(VoteOption value) {
			// Keeps the three known fields as they are and drops only the unknown bytes.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
