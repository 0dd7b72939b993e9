/*
 * Carries six optional protobuf fields for a video: five strings (tags 1 to 5) and one unsigned
 * count, thumb_num (tag 6). Builder collects values, either fresh or copied by newBuilder, and
 * build freezes them together with any unknown bytes. The shared ADAPTER reads bytes into a
 * Builder and writes a message back in tag order, then appends the unknown bytes unchanged. A null
 * field stands for an absent tag, and encoding, sizing, equality, hashing and toString all skip
 * it.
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

public final class VideoInfo extends Message<VideoInfo, VideoInfo.Builder> {
	/**
	 * Passed to the superclass by the constructor, so every instance shares this one adapter for
	 * encoding and decoding.
	 */
	public static final ProtoAdapter<VideoInfo> ADAPTER = new ProtoAdapter_VideoInfo();

	private static final long serialVersionUID = 0L;

	/**
	 * The DEFAULT_ constants give the value a reader may assume for an absent field. Decoding does
	 * not copy them into the fields, which stay null.
	 */
	public static final String DEFAULT_VIDEO_ID = "";

	public static final String DEFAULT_VIDEO_NAME = "";

	public static final String DEFAULT_VIDEO_SRC_HIGH = "";

	public static final String DEFAULT_VIDEO_SRC_LOW = "";

	public static final String DEFAULT_IMG_RELATIVE_PATH = "";

	public static final Integer DEFAULT_THUMB_NUM = Integer.valueOf(0);

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
	@Nullable
	public String video_id;

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
	@Nullable
	public String video_name;

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
	@Nullable
	public String video_src_high;

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
	@Nullable
	public String video_src_low;

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
	@Nullable
	public String img_relative_path;

	@WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
	@Nullable
	public Integer thumb_num;

	/**
	 * Keeps unknownFields so that bytes from tags this class does not handle survive a
	 * decode-then-encode round trip.
	 */
	public VideoInfo(Builder builder, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.video_id = builder.video_id;
		this.video_name = builder.video_name;
		this.video_src_high = builder.video_src_high;
		this.video_src_low = builder.video_src_low;
		this.img_relative_path = builder.img_relative_path;
		this.thumb_num = builder.thumb_num;
	}

	@Override
	public Builder newBuilder() {
		// Copies every field and the unknown bytes, so build on this builder without changes gives
		// a message equal to this one.
		Builder builder = new Builder();
		builder.video_id = video_id;
		builder.video_name = video_name;
		builder.video_src_high = video_src_high;
		builder.video_src_low = video_src_low;
		builder.img_relative_path = img_relative_path;
		builder.thumb_num = thumb_num;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof VideoInfo))
			return false;
		VideoInfo o = (VideoInfo) other;
		// Unknown bytes take part in equality, so two messages with the same known fields but
		// different unrecognised tags are not equal. Internal.equals treats two nulls as equal.
		return unknownFields().equals(o.unknownFields()) && Internal.equals(video_id, o.video_id)
				&& Internal.equals(video_name, o.video_name)
				&& Internal.equals(video_src_high, o.video_src_high)
				&& Internal.equals(video_src_low, o.video_src_low)
				&& Internal.equals(img_relative_path, o.img_relative_path)
				&& Internal.equals(thumb_num, o.thumb_num);
	}

	@Override
	public int hashCode() {
		// The value is computed once and stored in the inherited hashCode field, with 0 meaning
		// not yet computed. Each field is folded in as result*37 plus its hash, or plus 0 when
		// null, in tag order.
		int result = super.hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (video_id != null ? video_id.hashCode() : 0);
			result = result * 37 + (video_name != null ? video_name.hashCode() : 0);
			result = result * 37 + (video_src_high != null ? video_src_high.hashCode() : 0);
			result = result * 37 + (video_src_low != null ? video_src_low.hashCode() : 0);
			result = result * 37 + (img_relative_path != null ? img_relative_path.hashCode() : 0);
			result = result * 37 + (thumb_num != null ? thumb_num.hashCode() : 0);
			super.hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (video_id != null)
			builder.append(", video_id=").append(video_id);
		if (video_name != null)
			builder.append(", video_name=").append(video_name);
		if (video_src_high != null)
			builder.append(", video_src_high=").append(video_src_high);
		if (video_src_low != null)
			builder.append(", video_src_low=").append(video_src_low);
		if (img_relative_path != null)
			builder.append(", img_relative_path=").append(img_relative_path);
		if (thumb_num != null)
			builder.append(", thumb_num=").append(thumb_num);
		// Fields are appended with a leading ", ", and the first two characters are then replaced
		// by the class name and brace. For example, video_id x alone gives VideoInfo{video_id=x}.
		return builder.replace(0, 2, "VideoInfo{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<VideoInfo, Builder> {
		public String video_id;

		public String video_name;

		public String video_src_high;

		public String video_src_low;

		public String img_relative_path;

		public Integer thumb_num;

		public Builder() {
		}

		public Builder video_id(String video_id) {
			this.video_id = video_id;
			return this;
		}

		public Builder video_name(String video_name) {
			this.video_name = video_name;
			return this;
		}

		public Builder video_src_high(String video_src_high) {
			this.video_src_high = video_src_high;
			return this;
		}

		public Builder video_src_low(String video_src_low) {
			this.video_src_low = video_src_low;
			return this;
		}

		public Builder img_relative_path(String img_relative_path) {
			this.img_relative_path = img_relative_path;
			return this;
		}

		public Builder thumb_num(Integer thumb_num) {
			this.thumb_num = thumb_num;
			return this;
		}

		@Override
		public VideoInfo build() {
			return new VideoInfo(this, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_VideoInfo extends ProtoAdapter<VideoInfo> {
		ProtoAdapter_VideoInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, VideoInfo.class);
		}

		@Override
		public int encodedSize(VideoInfo value) {
			// Must equal the number of bytes encode writes. For example, video_id "ab" costs 1 tag
			// byte, 1 length byte and 2 data bytes, which is 4. A thumb_num of 300 costs 1 tag
			// byte and 2 varint bytes, which is 3. Both together give 7, plus the unknown bytes.
			return (value.video_id != null
					? ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_id)
					: 0)
					+ (value.video_name != null
							? ProtoAdapter.STRING.encodedSizeWithTag(2, value.video_name)
							: 0)
					+ (value.video_src_high != null
							? ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_src_high)
							: 0)
					+ (value.video_src_low != null
							? ProtoAdapter.STRING.encodedSizeWithTag(4, value.video_src_low)
							: 0)
					+ (value.img_relative_path != null
							? ProtoAdapter.STRING.encodedSizeWithTag(5, value.img_relative_path)
							: 0)
					+ (value.thumb_num != null
							? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.thumb_num)
							: 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, VideoInfo value) throws IOException {
			// Known fields are written in tag order, 1 to 6, and only when non-null; the unknown
			// bytes follow after them.
			if (value.video_id != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_id);
			}
			if (value.video_name != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_name);
			}
			if (value.video_src_high != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_src_high);
			}
			if (value.video_src_low != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 4, value.video_src_low);
			}
			if (value.img_relative_path != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 5, value.img_relative_path);
			}
			if (value.thumb_num != null) {
				ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.thumb_num);
			}
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public VideoInfo decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// The token from beginMessage must be passed to endMessage after the loop, so the
			// reader checks that it stopped at the end of this message.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1:
						builder.video_id(ProtoAdapter.STRING.decode(reader));
						break;
					case 2:
						builder.video_name(ProtoAdapter.STRING.decode(reader));
						break;
					case 3:
						builder.video_src_high(ProtoAdapter.STRING.decode(reader));
						break;
					case 4:
						builder.video_src_low(ProtoAdapter.STRING.decode(reader));
						break;
					case 5:
						builder.img_relative_path(ProtoAdapter.STRING.decode(reader));
						break;
					case 6:
						builder.thumb_num(ProtoAdapter.UINT32.decode(reader));
						break;
					// Tags 7 and above, and any other tag not listed, are read raw according to
					// their wire encoding and stored on the builder, so encode writes them back.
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
		public VideoInfo redact(VideoInfo value) {
			// Returns a copy with the known fields unchanged and the unknown bytes dropped.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
