/*
 * Holds a single optional unsigned 32-bit protobuf field, continue_right_num, and converts it to
 * and from bytes. Messages are built through Builder, either fresh or from newBuilder on an
 * existing message. The shared ADAPTER fills a Builder tag by tag when decoding, and writes the
 * field followed by any kept unknown bytes when encoding. A null field means the tag was absent,
 * and every method skips it in that case.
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

public final class UserAndGroupInfo extends Message<UserAndGroupInfo, UserAndGroupInfo.Builder> {
	/**
	 * The one adapter instance passed to the superclass by the constructor; all encoding and
	 * decoding of this type goes through it.
	 */
	public static final ProtoAdapter<UserAndGroupInfo> ADAPTER = new ProtoAdapter_UserAndGroupInfo();

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CONTINUE_RIGHT_NUM = Integer.valueOf(0);

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
	@Nullable
	public Integer continue_right_num;

	public UserAndGroupInfo(Builder builder, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.continue_right_num = builder.continue_right_num;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.continue_right_num = continue_right_num;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof UserAndGroupInfo))
			return false;
		UserAndGroupInfo o = (UserAndGroupInfo) other;
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(continue_right_num, o.continue_right_num);
	}

	@Override
	public int hashCode() {
		// The result is cached in the inherited hashCode field, and 0 means not yet computed. If
		// empty unknown fields hash to h and continue_right_num is 5, the result is h*37+5.
		int result = super.hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (continue_right_num != null ? continue_right_num.hashCode() : 0);
			super.hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (continue_right_num != null)
			builder.append(", continue_right_num=").append(continue_right_num);
		// Each present field is appended with a leading ", ", so replacing the first two
		// characters gives e.g. UserAndGroupInfo{continue_right_num=3}. With nothing set the
		// buffer is empty, and the result is UserAndGroupInfo{}.
		return builder.replace(0, 2, "UserAndGroupInfo{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<UserAndGroupInfo, Builder> {
		public Integer continue_right_num;

		public Builder() {
		}

		public Builder continue_right_num(Integer continue_right_num) {
			this.continue_right_num = continue_right_num;
			return this;
		}

		@Override
		public UserAndGroupInfo build() {
			return new UserAndGroupInfo(this, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_UserAndGroupInfo extends ProtoAdapter<UserAndGroupInfo> {
		ProtoAdapter_UserAndGroupInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, UserAndGroupInfo.class);
		}

		@Override
		public int encodedSize(UserAndGroupInfo value) {
			return (value.continue_right_num != null
					? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.continue_right_num)
					: 0) + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, UserAndGroupInfo value) throws IOException {
			if (value.continue_right_num != null) {
				ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.continue_right_num);
			}
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public UserAndGroupInfo decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// Reads until nextTag returns -1 at the end of this message. If tag 1 repeats, the
			// later value overwrites the earlier one through the setter.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1:
						builder.continue_right_num(ProtoAdapter.UINT32.decode(reader));
						break;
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
		public UserAndGroupInfo redact(UserAndGroupInfo value) {
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
