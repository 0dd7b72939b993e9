/*
 * Models a response that carries a list of student entries as a Wire protobuf message. Each entry
 * is a nested UserInfo holding four optional strings. Decoding reads tag 1 records one at a time
 * through UserInfo.ADAPTER into the Builder's mutable list, and build() then freezes that list
 * into the message. Encoding walks the list in order, writing one tag-1 record per entry, and then
 * appends any unknown fields that were preserved. newBuilder hands back a mutable copy of the
 * list, so editing a builder never changes an existing message.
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

public final class PublicSchoolGetOnlineStudentListRes extends Message<PublicSchoolGetOnlineStudentListRes, PublicSchoolGetOnlineStudentListRes.Builder> {
  public static final ProtoAdapter<PublicSchoolGetOnlineStudentListRes> ADAPTER = new ProtoAdapter_PublicSchoolGetOnlineStudentListRes();

  private static final long serialVersionUID = 0L;

  /**
   * A repeated field on tag 1. The list is never null once built, and an empty list means no
   * entries were on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolGetOnlineStudentListRes$UserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  @e
  public List<UserInfo> online_student_list;

  public PublicSchoolGetOnlineStudentListRes(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf snapshots the builder's list, so later changes to the builder or to a list
    // passed into it do not reach this message.
    this.online_student_list = Internal.immutableCopyOf("online_student_list", builder.online_student_list);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PublicSchoolGetOnlineStudentListRes)) return false;
    PublicSchoolGetOnlineStudentListRes other = (PublicSchoolGetOnlineStudentListRes) o;
    return unknownFields().equals(other.unknownFields())
        && online_student_list.equals(other.online_student_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in super.hashCode, and 0 means not yet computed. It is the unknown-field
    // hash times 37 plus the list hash, so a result that happens to be 0 is recomputed on each
    // call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + online_student_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field appends ", name=value", and replace(0, 2, ...) swaps that leading ", " for the
    // type name. An empty list therefore prints "PublicSchoolGetOnlineStudentListRes{}".
    if (!online_student_list.isEmpty()) builder.append(", online_student_list=").append(online_student_list);
    return builder.replace(0, 2, "PublicSchoolGetOnlineStudentListRes{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // copyOf gives the builder its own mutable list, because the message's list is immutable and
    // must not be modified.
    builder.online_student_list = Internal.copyOf("online_student_list", online_student_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<PublicSchoolGetOnlineStudentListRes, Builder> {
    public List<UserInfo> online_student_list;

    public Builder() {
      // The builder starts with an empty mutable list so that decode can append entries directly.
      online_student_list = Internal.newMutableList();
    }

    public Builder online_student_list(List<UserInfo> online_student_list) {
      // Null elements are rejected, but the caller's list itself is stored rather than copied.
      // Changes the caller makes before build() are therefore included, and build() takes the
      // snapshot.
      Internal.checkElementsNotNull(online_student_list);
      this.online_student_list = online_student_list;
      return this;
    }

    @Override
    public PublicSchoolGetOnlineStudentListRes build() {
      return new PublicSchoolGetOnlineStudentListRes(this, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublicSchoolGetOnlineStudentListRes extends ProtoAdapter<PublicSchoolGetOnlineStudentListRes> {
    ProtoAdapter_PublicSchoolGetOnlineStudentListRes() {
      super(FieldEncoding.LENGTH_DELIMITED, PublicSchoolGetOnlineStudentListRes.class);
    }

    @Override
    public int encodedSize(PublicSchoolGetOnlineStudentListRes value) {
      // asRepeated sizes each entry as its own tag-1 length-delimited record, and an empty list
      // adds 0 bytes.
      return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.online_student_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublicSchoolGetOnlineStudentListRes value) throws IOException {
      // Declared fields are written before the unknown-field bytes, and this order matches
      // encodedSize.
      UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.online_student_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublicSchoolGetOnlineStudentListRes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one entry, so repeated occurrences are appended in the order
          // they appear on the wire.
          case 1: builder.online_student_list.add(UserInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept with their wire encoding, so re-encoding writes them
            // back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PublicSchoolGetOnlineStudentListRes redact(PublicSchoolGetOnlineStudentListRes value) {
      Builder builder = value.newBuilder();
      // Each entry is replaced by UserInfo.ADAPTER's redacted form, which strips that entry's
      // unknown fields while keeping its strings.
      Internal.redactElements(builder.online_student_list, UserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One student entry, made of four optional string fields on tags 1 to 4, each of which is null
   * when absent.
   */
  public static final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not used by the builder or decoder shown, so a field missing from the
     * wire stays null.
     */
    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_STUDENT_CLASS = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OPTIONAL
    )
    @e
    public String user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OPTIONAL
    )
    @e
    public String avatar_url;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OPTIONAL
    )
    @e
    public String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OPTIONAL
    )
    @e
    public String student_class;

    /**
     * Fields are copied by reference, so the builder can be changed or reused afterwards without
     * affecting this instance.
     */
    public UserInfo(Builder builder, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = builder.user_id;
      this.avatar_url = builder.avatar_url;
      this.nickname = builder.nickname;
      this.student_class = builder.student_class;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof UserInfo)) return false;
      UserInfo other = (UserInfo) o;
      // Internal.equals treats two nulls as equal, so an absent field matches only another absent
      // field.
      return unknownFields().equals(other.unknownFields())
          && Internal.equals(user_id, other.user_id)
          && Internal.equals(avatar_url, other.avatar_url)
          && Internal.equals(nickname, other.nickname)
          && Internal.equals(student_class, other.student_class);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Each step multiplies by 37 and adds the field's hash, and a null field adds 0.
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (student_class != null ? student_class.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Only non-null fields appear, and replace then turns the first ", " into "UserInfo{".
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (student_class != null) builder.append(", student_class=").append(student_class);
      return builder.replace(0, 2, "UserInfo{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.avatar_url = avatar_url;
      builder.nickname = nickname;
      builder.student_class = student_class;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    public static final class Builder extends Message.Builder<UserInfo, Builder> {
      public String user_id;

      public String avatar_url;

      public String nickname;

      public String student_class;

      public Builder user_id(String user_id) {
        this.user_id = user_id;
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

      public Builder student_class(String student_class) {
        this.student_class = student_class;
        return this;
      }

      @Override
      public UserInfo build() {
        return new UserInfo(this, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
      ProtoAdapter_UserInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
      }

      @Override
      public int encodedSize(UserInfo value) {
        // A null field costs no bytes. A present string costs a tag byte, a length prefix, and its
        // UTF-8 bytes, so user_id "ab" adds 1 + 1 + 2 = 4.
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar_url) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
            + (value.student_class != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.student_class) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserInfo value) throws IOException {
        // Fields go out in tag order, and null fields are skipped entirely, so a decoder sees them
        // as absent and leaves them null.
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar_url);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        if (value.student_class != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.student_class);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If a tag occurs twice, the later value overwrites the earlier one through the
            // setter.
            case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.student_class(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              // Tags beyond 4 are preserved as unknown fields instead of being dropped.
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public UserInfo redact(UserInfo value) {
        Builder builder = value.newBuilder();
        // Only the unknown fields are removed, and all four strings are kept unchanged.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
