/*
 * Holds the live room's global configuration as an immutable protobuf message, and converts it to
 * and from protobuf wire bytes through the shared ADAPTER. Decoding fills a fresh Builder tag by
 * tag, and build then hands that builder and its collected unknown fields to the constructor,
 * which freezes the four repeated fields into unmodifiable lists. To change a config, call
 * newBuilder for a mutable copy, set fields, then build again. encodedSize and encode walk the
 * same fields in ascending tag order and must agree byte for byte. Unrecognised tags are kept as
 * unknown fields and written back on encode; only redact drops them.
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
import java.util.List;

import okio.ByteString;

/**
 * 直播间全局配置
 */
public final class LiveConfig extends Message<LiveConfig, LiveConfig.Builder> {
  /**
   * The one codec for this message: the constructor hands it to the base class, and every encode,
   * decode, size and redact request for LiveConfig goes through it, as do nested decodes of fields
   * typed LiveConfig elsewhere.
   */
  public static final ProtoAdapter<LiveConfig> ADAPTER = new ProtoAdapter_LiveConfig();

  /**
   * Java serialization compares this value when reading an instance back; a stream written under a
   * different value is rejected.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Each constant pairs with one optional scalar field and holds the empty, zero or false value of
   * its type. The constructor and decoder here never substitute them: an absent field stays null,
   * so code wanting a concrete value must apply the matching constant itself.
   */
  public static final Boolean DEFAULT_IS_ASSISTANT_STAGE_ENABLED = false;

  public static final String DEFAULT_CDN_UPLOAD_FILE_HOST = "";

  public static final String DEFAULT_EXAMINATION_TEACHER_WEB = "";

  public static final String DEFAULT_EXAMINATION_ASISTANT_WEB = "";

  public static final String DEFAULT_EXAMINATION_STUDENT_WEB = "";

  public static final String DEFAULT_REACTIVE_FRAMES_URL = "";

  public static final String DEFAULT_REACTIVE_HOST = "";

  public static final Integer DEFAULT_TEACHER_PORTRAIT_WIDTH = 0;

  public static final Integer DEFAULT_TEACHER_PORTRAIT_HEIGHT = 0;

  public static final Integer DEFAULT_TEACHER_SCREEN_WIDTH = 0;

  public static final Integer DEFAULT_TEACHER_SCREEN_HEIGHT = 0;

  public static final String DEFAULT_BASE_URL_AFTER_LIVE = "";

  public static final Integer DEFAULT_REWARD_RANK_LIST_DURATION = 0;

  public static final Integer DEFAULT_VOTE_RANK_LIST_DURATION = 0;

  public static final Integer DEFAULT_SMALL_CLASS_UPLOAD_IMG_CYCLE_MS = 0;

  public static final String DEFAULT_LOGICAL_SHORT_BASE_URL = "";

  public static final String DEFAULT_COURSEWARE_COMMON_ZIP_URL = "";

  public static final Integer DEFAULT_COULD_USE_PK_MAX_LIMIT = 0;

  public static final Boolean DEFAULT_DT_HAS_SEND_VOTE_RANKING_LIST = false;

  public static final Boolean DEFAULT_DT_HAS_SEND_MVP_LIST = false;

  /**
   * 流地址
   */
  @Nullable
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.StreamItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public List<StreamItem> stream_items;

  /**
   * 文件上传HOST
   */
  @Nullable
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String cdn_upload_file_host;

  /**
   * 助教舞台是否开启
   */
  @Nullable
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean is_assistant_stage_enabled;

  /**
   * 教师端考试H5地址
   */
  @Nullable
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String examination_teacher_web;

  /**
   * 助教端考试H5地址
   */
  @Nullable
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String examination_asistant_web;

  /**
   * 学生端考试H5地址
   */
  @Nullable
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String examination_student_web;

  /**
   * 公用配置—展示图片地址
   */
  @Nullable
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String reactive_frames_url;

  /**
   * Null when tag 8 was not present or never set. An empty string is not null and is therefore
   * encoded, so null and "" remain distinct after a round trip.
   */
  @Nullable
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String reactive_host;

  /**
   * Carried as a Java Integer although the wire type is unsigned 32-bit, so a wire value above
   * Integer.MAX_VALUE reads back as a negative int; for example 4294967295 arrives as -1. Compare
   * such values with Integer.toUnsignedLong when the full range matters.
   */
  @Nullable
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer teacher_portrait_width;

  /**
   * Uses the same unsigned handling as the width. Only null is skipped on encode, so an explicit 0
   * is still written as a present field.
   */
  @Nullable
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer teacher_portrait_height;

  /**
   * Has the same null-versus-zero rule and unsigned-to-int mapping as the portrait dimensions
   * above.
   */
  @Nullable
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer teacher_screen_width;

  /**
   * A value read here may be negative for large unsigned inputs. Validate it before using it as a
   * pixel size.
   */
  @Nullable
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer teacher_screen_height;

  /**
   * 课程结束后的跳转地址
   */
  @Nullable
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String base_url_after_live;

  /**
   * 投票奖励列表
   */
  @Nullable
  @WireField(
      tag = 15,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.VoteRewardType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public List<VoteRewardType> vote_reward;

  /**
   * 打赏获取排行信息的时间间隔
   */
  @Nullable
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer reward_rank_list_duration;

  /**
   * 投票获取排行信息的时间间隔
   */
  @Nullable
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer vote_rank_list_duration;

  /**
   * 小班课发送截图的周期
   */
  @Nullable
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer small_class_upload_img_cycle_ms;

  /**
   * 外链短地址前缀
   */
  @Nullable
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String logical_short_base_url;

  /**
   * 课件默认地址
   */
  @Nullable
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public String courseware_common_zip_url;

  /**
   * pk最大上限
   */
  @Nullable
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public Integer could_use_pk_max_limit;

  /**
   * 考试奖励列表
   */
  @Nullable
  @WireField(
      tag = 22,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.ExaminaitonRewardType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public List<ExaminaitonRewardType> examination_reward;

  /**
   * 课件奖励列表
   */
  @Nullable
  @WireField(
      tag = 23,
      adapter = "com.sybelio.library.liveroom.glx.socket.kodec.CoursewareRewardType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public List<CoursewareRewardType> courseware_reward;

  /**
   * 是否已发送投票排行榜
   */
  @Nullable
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean dt_has_send_vote_ranking_list;

  /**
   * 是否已发送MVP排行榜
   */
  @Nullable
  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public Boolean dt_has_send_mvp_list;

  /**
   * Builder.build calls this with the unknown fields the builder gathered. Scalars are taken
   * as-is. Each list is turned into an unmodifiable copy, so later add calls on the builder's
   * lists, like those decode makes, cannot alter a built message.
   */
  public LiveConfig(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf rejects a null list and uses the first argument as the field name in
    // the error. A builder whose list field was assigned null therefore fails here rather than
    // producing a message.
    stream_items = Internal.immutableCopyOf("stream_items", builder.stream_items);
    cdn_upload_file_host = builder.cdn_upload_file_host;
    is_assistant_stage_enabled = builder.is_assistant_stage_enabled;
    examination_teacher_web = builder.examination_teacher_web;
    examination_asistant_web = builder.examination_asistant_web;
    examination_student_web = builder.examination_student_web;
    reactive_frames_url = builder.reactive_frames_url;
    reactive_host = builder.reactive_host;
    teacher_portrait_width = builder.teacher_portrait_width;
    teacher_portrait_height = builder.teacher_portrait_height;
    teacher_screen_width = builder.teacher_screen_width;
    teacher_screen_height = builder.teacher_screen_height;
    base_url_after_live = builder.base_url_after_live;
    vote_reward = Internal.immutableCopyOf("vote_reward", builder.vote_reward);
    reward_rank_list_duration = builder.reward_rank_list_duration;
    vote_rank_list_duration = builder.vote_rank_list_duration;
    small_class_upload_img_cycle_ms = builder.small_class_upload_img_cycle_ms;
    logical_short_base_url = builder.logical_short_base_url;
    courseware_common_zip_url = builder.courseware_common_zip_url;
    could_use_pk_max_limit = builder.could_use_pk_max_limit;
    examination_reward = Internal.immutableCopyOf("examination_reward", builder.examination_reward);
    courseware_reward = Internal.immutableCopyOf("courseware_reward", builder.courseware_reward);
    dt_has_send_vote_ranking_list = builder.dt_has_send_vote_ranking_list;
    dt_has_send_mvp_list = builder.dt_has_send_mvp_list;
  }

  /**
   * Two configs are equal only when every known field and the raw unknown-field bytes all match.
   * For instance, two configs identical except for an unrecognised tag 14 entry are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveConfig)) return false;
    LiveConfig o = (LiveConfig) other;
    // Unknown fields are compared first. Lists use plain equals because the constructor never
    // leaves them null. Scalars go through Internal.equals, so two nulls match, while null never
    // matches a set value, not even "" or 0.
    return unknownFields().equals(o.unknownFields())
        && stream_items.equals(o.stream_items)
        && Internal.equals(cdn_upload_file_host, o.cdn_upload_file_host)
        && Internal.equals(is_assistant_stage_enabled, o.is_assistant_stage_enabled)
        && Internal.equals(examination_teacher_web, o.examination_teacher_web)
        && Internal.equals(examination_asistant_web, o.examination_asistant_web)
        && Internal.equals(examination_student_web, o.examination_student_web)
        && Internal.equals(reactive_frames_url, o.reactive_frames_url)
        && Internal.equals(reactive_host, o.reactive_host)
        && Internal.equals(teacher_portrait_width, o.teacher_portrait_width)
        && Internal.equals(teacher_portrait_height, o.teacher_portrait_height)
        && Internal.equals(teacher_screen_width, o.teacher_screen_width)
        && Internal.equals(teacher_screen_height, o.teacher_screen_height)
        && Internal.equals(base_url_after_live, o.base_url_after_live)
        && vote_reward.equals(o.vote_reward)
        && Internal.equals(reward_rank_list_duration, o.reward_rank_list_duration)
        && Internal.equals(vote_rank_list_duration, o.vote_rank_list_duration)
        && Internal.equals(small_class_upload_img_cycle_ms, o.small_class_upload_img_cycle_ms)
        && Internal.equals(logical_short_base_url, o.logical_short_base_url)
        && Internal.equals(courseware_common_zip_url, o.courseware_common_zip_url)
        && Internal.equals(could_use_pk_max_limit, o.could_use_pk_max_limit)
        && examination_reward.equals(o.examination_reward)
        && courseware_reward.equals(o.courseware_reward)
        && Internal.equals(dt_has_send_vote_ranking_list, o.dt_has_send_vote_ranking_list)
        && Internal.equals(dt_has_send_mvp_list, o.dt_has_send_mvp_list);
  }

  /**
   * Folds the same fields as equals, in the same order, so equal configs hash equally.
   */
  @Override
  public int hashCode() {
    // The base class field caches the result; 0 means it has not been computed yet.
    int result = super.hashCode;
    // A config whose true hash happens to be 0 is recomputed on every call, which returns the same
    // value each time, just without caching.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, counting null
      // as 0. With unknown-field hash h and empty stream_items (an empty List hashes to 1), this
      // gives h*37+1. Overflow wraps silently, as int arithmetic does.
      result = result * 37 + stream_items.hashCode();
      result = result * 37 + (cdn_upload_file_host != null ? cdn_upload_file_host.hashCode() : 0);
      result = result * 37 + (is_assistant_stage_enabled != null ? is_assistant_stage_enabled.hashCode() : 0);
      result = result * 37 + (examination_teacher_web != null ? examination_teacher_web.hashCode() : 0);
      result = result * 37 + (examination_asistant_web != null ? examination_asistant_web.hashCode() : 0);
      result = result * 37 + (examination_student_web != null ? examination_student_web.hashCode() : 0);
      result = result * 37 + (reactive_frames_url != null ? reactive_frames_url.hashCode() : 0);
      result = result * 37 + (reactive_host != null ? reactive_host.hashCode() : 0);
      result = result * 37 + (teacher_portrait_width != null ? teacher_portrait_width.hashCode() : 0);
      result = result * 37 + (teacher_portrait_height != null ? teacher_portrait_height.hashCode() : 0);
      result = result * 37 + (teacher_screen_width != null ? teacher_screen_width.hashCode() : 0);
      result = result * 37 + (teacher_screen_height != null ? teacher_screen_height.hashCode() : 0);
      result = result * 37 + (base_url_after_live != null ? base_url_after_live.hashCode() : 0);
      result = result * 37 + vote_reward.hashCode();
      result = result * 37 + (reward_rank_list_duration != null ? reward_rank_list_duration.hashCode() : 0);
      result = result * 37 + (vote_rank_list_duration != null ? vote_rank_list_duration.hashCode() : 0);
      result = result * 37 + (small_class_upload_img_cycle_ms != null ? small_class_upload_img_cycle_ms.hashCode() : 0);
      result = result * 37 + (logical_short_base_url != null ? logical_short_base_url.hashCode() : 0);
      result = result * 37 + (courseware_common_zip_url != null ? courseware_common_zip_url.hashCode() : 0);
      result = result * 37 + (could_use_pk_max_limit != null ? could_use_pk_max_limit.hashCode() : 0);
      result = result * 37 + examination_reward.hashCode();
      result = result * 37 + courseware_reward.hashCode();
      result = result * 37 + (dt_has_send_vote_ranking_list != null ? dt_has_send_vote_ranking_list.hashCode() : 0);
      result = result * 37 + (dt_has_send_mvp_list != null ? dt_has_send_mvp_list.hashCode() : 0);
      // Once stored, this value is returned without looking at the fields again. Because the
      // fields are public and assignable, treat a config as read-only once it may have been
      // hashed, for example after going into a HashMap or HashSet.
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the fields that carry data, in tag order, using the names as they appear on the
   * wire.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ". Empty lists and null scalars add nothing, so absent fields never
    // appear in the text.
    if (!stream_items.isEmpty()) builder.append(", stream_items=").append(stream_items);
    if (cdn_upload_file_host != null) builder.append(", cdn_upload_file_host=").append(cdn_upload_file_host);
    if (is_assistant_stage_enabled != null) builder.append(", is_assistant_stage_enabled=").append(is_assistant_stage_enabled);
    if (examination_teacher_web != null) builder.append(", examination_teacher_web=").append(examination_teacher_web);
    if (examination_asistant_web != null) builder.append(", examination_asistant_web=").append(examination_asistant_web);
    if (examination_student_web != null) builder.append(", examination_student_web=").append(examination_student_web);
    if (reactive_frames_url != null) builder.append(", reactive_frames_url=").append(reactive_frames_url);
    if (reactive_host != null) builder.append(", reactive_host=").append(reactive_host);
    if (teacher_portrait_width != null) builder.append(", teacher_portrait_width=").append(teacher_portrait_width);
    if (teacher_portrait_height != null) builder.append(", teacher_portrait_height=").append(teacher_portrait_height);
    if (teacher_screen_width != null) builder.append(", teacher_screen_width=").append(teacher_screen_width);
    if (teacher_screen_height != null) builder.append(", teacher_screen_height=").append(teacher_screen_height);
    if (base_url_after_live != null) builder.append(", base_url_after_live=").append(base_url_after_live);
    if (!vote_reward.isEmpty()) builder.append(", vote_reward=").append(vote_reward);
    if (reward_rank_list_duration != null) builder.append(", reward_rank_list_duration=").append(reward_rank_list_duration);
    if (vote_rank_list_duration != null) builder.append(", vote_rank_list_duration=").append(vote_rank_list_duration);
    if (small_class_upload_img_cycle_ms != null) builder.append(", small_class_upload_img_cycle_ms=").append(small_class_upload_img_cycle_ms);
    if (logical_short_base_url != null) builder.append(", logical_short_base_url=").append(logical_short_base_url);
    if (courseware_common_zip_url != null) builder.append(", courseware_common_zip_url=").append(courseware_common_zip_url);
    if (could_use_pk_max_limit != null) builder.append(", could_use_pk_max_limit=").append(could_use_pk_max_limit);
    if (!examination_reward.isEmpty()) builder.append(", examination_reward=").append(examination_reward);
    if (!courseware_reward.isEmpty()) builder.append(", courseware_reward=").append(courseware_reward);
    if (dt_has_send_vote_ranking_list != null) builder.append(", dt_has_send_vote_ranking_list=").append(dt_has_send_vote_ranking_list);
    if (dt_has_send_mvp_list != null) builder.append(", dt_has_send_mvp_list=").append(dt_has_send_mvp_list);
    // Replacing the first two characters swaps the leading ", " for the class prefix. Only
    // reactive_host="h" gives "LiveConfig{reactive_host=h}". With nothing set, the buffer is
    // empty; replace clamps the end to the length, so the result is "LiveConfig{}".
    return builder.replace(0, 2, "LiveConfig{").append('}').toString();
  }

  /**
   * The four lists are copied into new mutable lists, so the builder can add or remove elements
   * without touching this immutable instance. Scalars are copied as references.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stream_items = Internal.copyOf("stream_items", stream_items);
    builder.cdn_upload_file_host = cdn_upload_file_host;
    builder.is_assistant_stage_enabled = is_assistant_stage_enabled;
    builder.examination_teacher_web = examination_teacher_web;
    builder.examination_asistant_web = examination_asistant_web;
    builder.examination_student_web = examination_student_web;
    builder.reactive_frames_url = reactive_frames_url;
    builder.reactive_host = reactive_host;
    builder.teacher_portrait_width = teacher_portrait_width;
    builder.teacher_portrait_height = teacher_portrait_height;
    builder.teacher_screen_width = teacher_screen_width;
    builder.teacher_screen_height = teacher_screen_height;
    builder.base_url_after_live = base_url_after_live;
    builder.vote_reward = Internal.copyOf("vote_reward", vote_reward);
    builder.reward_rank_list_duration = reward_rank_list_duration;
    builder.vote_rank_list_duration = vote_rank_list_duration;
    builder.small_class_upload_img_cycle_ms = small_class_upload_img_cycle_ms;
    builder.logical_short_base_url = logical_short_base_url;
    builder.courseware_common_zip_url = courseware_common_zip_url;
    builder.could_use_pk_max_limit = could_use_pk_max_limit;
    builder.examination_reward = Internal.copyOf("examination_reward", examination_reward);
    builder.courseware_reward = Internal.copyOf("courseware_reward", courseware_reward);
    builder.dt_has_send_vote_ranking_list = dt_has_send_vote_ranking_list;
    builder.dt_has_send_mvp_list = dt_has_send_mvp_list;
    // Carrying the unknown fields over means a config rebuilt from this builder still re-encodes
    // tags this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * A mutable staging object: the fields are public and may be written directly, as decode does
   * for the lists, which bypasses the element checks in the list setters. Call build to get an
   * immutable LiveConfig.
   */
  public static final class Builder extends Message.Builder<LiveConfig, Builder> {
    /**
     * The constructor sets this to an empty mutable list. decode appends to it in wire order, and
     * the setter replaces it with the caller's own list object.
     */
    public List<StreamItem> stream_items;

    /**
     * Null until set. A null scalar here becomes a null field in the built message and is left out
     * of encoding.
     */
    public String cdn_upload_file_host;

    /**
     * Tri-state: null (absent), false or true. Only null is omitted when encoding.
     */
    public Boolean is_assistant_stage_enabled;

    public String examination_teacher_web;

    public String examination_asistant_web;

    public String examination_student_web;

    public String reactive_frames_url;

    public String reactive_host;

    /**
     * Holds the unsigned wire value as a signed int, just like the message field.
     */
    public Integer teacher_portrait_width;

    public Integer teacher_portrait_height;

    public Integer teacher_screen_width;

    public Integer teacher_screen_height;

    public String base_url_after_live;

    /**
     * Has the same lifecycle as stream_items: it starts empty, is appended to by decode and
     * replaced wholesale by the setter.
     */
    public List<VoteRewardType> vote_reward;

    public Integer reward_rank_list_duration;

    public Integer vote_rank_list_duration;

    public Integer small_class_upload_img_cycle_ms;

    public String logical_short_base_url;

    public String courseware_common_zip_url;

    public Integer could_use_pk_max_limit;

    /**
     * Filled from tag 22 entries in arrival order during decode.
     */
    public List<ExaminaitonRewardType> examination_reward;

    public List<CoursewareRewardType> courseware_reward;

    /**
     * A status flag for tag 24; null is distinct from false and is not encoded.
     */
    public Boolean dt_has_send_vote_ranking_list;

    public Boolean dt_has_send_mvp_list;

    /**
     * The lists must exist and be mutable before decode runs, because decode calls add on them
     * directly; leaving one null would make the first matching tag throw a NullPointerException.
     */
    public Builder() {
      stream_items = Internal.newMutableList();
      vote_reward = Internal.newMutableList();
      examination_reward = Internal.newMutableList();
      courseware_reward = Internal.newMutableList();
    }

    /**
     * 流地址
     */
    public Builder stream_items(List<StreamItem> stream_items) {
      // Rejects a list containing a null element before storing it. The caller's list object is
      // kept by reference rather than copied, so elements the caller adds to it before build are
      // included, and build later takes its own unmodifiable copy.
      Internal.checkElementsNotNull(stream_items);
      this.stream_items = stream_items;
      return this;
    }

    /**
     * 文件上传HOST
     */
    public Builder cdn_upload_file_host(String cdn_upload_file_host) {
      // Plain assignment with no validation. Passing null clears the field so it is omitted from
      // encoding.
      this.cdn_upload_file_host = cdn_upload_file_host;
      return this;
    }

    /**
     * 助教舞台是否开启
     */
    public Builder is_assistant_stage_enabled(Boolean is_assistant_stage_enabled) {
      // Passing null, not false, is how to mark the flag as absent.
      this.is_assistant_stage_enabled = is_assistant_stage_enabled;
      return this;
    }

    /**
     * 教师端考试H5地址
     */
    public Builder examination_teacher_web(String examination_teacher_web) {
      this.examination_teacher_web = examination_teacher_web;
      return this;
    }

    /**
     * 助教端考试H5地址
     */
    public Builder examination_asistant_web(String examination_asistant_web) {
      this.examination_asistant_web = examination_asistant_web;
      return this;
    }

    /**
     * 学生端考试H5地址
     */
    public Builder examination_student_web(String examination_student_web) {
      this.examination_student_web = examination_student_web;
      return this;
    }

    /**
     * 公用配置—展示图片地址
     */
    public Builder reactive_frames_url(String reactive_frames_url) {
      this.reactive_frames_url = reactive_frames_url;
      return this;
    }

    /**
     * Has no format check; any string, including "", counts as present and is encoded.
     */
    public Builder reactive_host(String reactive_host) {
      this.reactive_host = reactive_host;
      return this;
    }

    /**
     * A negative argument is accepted and is encoded as the matching unsigned 32-bit value, so -1
     * goes out as 4294967295.
     */
    public Builder teacher_portrait_width(Integer teacher_portrait_width) {
      this.teacher_portrait_width = teacher_portrait_width;
      return this;
    }

    public Builder teacher_portrait_height(Integer teacher_portrait_height) {
      this.teacher_portrait_height = teacher_portrait_height;
      return this;
    }

    public Builder teacher_screen_width(Integer teacher_screen_width) {
      this.teacher_screen_width = teacher_screen_width;
      return this;
    }

    public Builder teacher_screen_height(Integer teacher_screen_height) {
      this.teacher_screen_height = teacher_screen_height;
      return this;
    }

    /**
     * 课程结束后的跳转地址
     */
    public Builder base_url_after_live(String base_url_after_live) {
      this.base_url_after_live = base_url_after_live;
      return this;
    }

    /**
     * 投票奖励列表
     */
    public Builder vote_reward(List<VoteRewardType> vote_reward) {
      // Applies the same null-element check as stream_items. The list passed in becomes the
      // builder's list and is later appended to if this builder is reused by code that calls add.
      Internal.checkElementsNotNull(vote_reward);
      this.vote_reward = vote_reward;
      return this;
    }

    /**
     * 打赏获取排行信息的时间间隔
     */
    public Builder reward_rank_list_duration(Integer reward_rank_list_duration) {
      // The value is stored unchecked. Tag 16 and above need a two-byte key on the wire, which
      // encodedSize accounts for.
      this.reward_rank_list_duration = reward_rank_list_duration;
      return this;
    }

    /**
     * 投票获取排行信息的时间间隔
     */
    public Builder vote_rank_list_duration(Integer vote_rank_list_duration) {
      this.vote_rank_list_duration = vote_rank_list_duration;
      return this;
    }

    /**
     * 小班课发送截图的周期
     */
    public Builder small_class_upload_img_cycle_ms(Integer small_class_upload_img_cycle_ms) {
      // The value is stored unchecked, so 0 is kept and encoded as a present field rather than
      // treated as absent.
      this.small_class_upload_img_cycle_ms = small_class_upload_img_cycle_ms;
      return this;
    }

    /**
     * 外链短地址前缀
     */
    public Builder logical_short_base_url(String logical_short_base_url) {
      this.logical_short_base_url = logical_short_base_url;
      return this;
    }

    /**
     * 课件默认地址
     */
    public Builder courseware_common_zip_url(String courseware_common_zip_url) {
      this.courseware_common_zip_url = courseware_common_zip_url;
      return this;
    }

    /**
     * pk最大上限
     */
    public Builder could_use_pk_max_limit(Integer could_use_pk_max_limit) {
      // Accepts any Integer; no upper or lower bound is enforced here.
      this.could_use_pk_max_limit = could_use_pk_max_limit;
      return this;
    }

    /**
     * 考试奖励列表
     */
    public Builder examination_reward(List<ExaminaitonRewardType> examination_reward) {
      // Rejects a list containing null elements, then keeps the caller's list until build copies
      // it.
      Internal.checkElementsNotNull(examination_reward);
      this.examination_reward = examination_reward;
      return this;
    }

    /**
     * 课件奖励列表
     */
    public Builder courseware_reward(List<CoursewareRewardType> courseware_reward) {
      // Follows the same contract as the other list setters: elements are checked for null, and
      // the list is stored by reference and copied only on build.
      Internal.checkElementsNotNull(courseware_reward);
      this.courseware_reward = courseware_reward;
      return this;
    }

    /**
     * 是否已发送投票排行榜
     */
    public Builder dt_has_send_vote_ranking_list(Boolean dt_has_send_vote_ranking_list) {
      this.dt_has_send_vote_ranking_list = dt_has_send_vote_ranking_list;
      return this;
    }

    /**
     * 是否已发送MVP排行榜
     */
    public Builder dt_has_send_mvp_list(Boolean dt_has_send_mvp_list) {
      // Setting null removes tag 25 from the next encoding.
      this.dt_has_send_mvp_list = dt_has_send_mvp_list;
      return this;
    }

    @Override
    public LiveConfig build() {
      // Unknown fields added through addUnknownField, as decode does, are collected here and
      // passed to the constructor along with the builder's current field values.
      return new LiveConfig(this, super.buildUnknownFields());
    }
  }

  /**
   * Turns LiveConfig to and from protobuf bytes. The size, encode and decode methods must list the
   * same tags with the same value adapters, or the bytes will not round-trip.
   */
  private static final class ProtoAdapter_LiveConfig extends ProtoAdapter<LiveConfig> {
    ProtoAdapter_LiveConfig() {
      // Declared length-delimited because a message is written as its byte length followed by its
      // contents whenever it is nested in another message or a repeated field.
      super(FieldEncoding.LENGTH_DELIMITED, LiveConfig.class);
    }

    @Override
    public int encodedSize(LiveConfig value) {
      // Adds each present field's tag, optional length and payload size, then the raw
      // unknown-field bytes. For example, cdn_upload_file_host "ab" costs 4 bytes (1 key, 1
      // length, 2 data), and reward_rank_list_duration 5 costs 3 (2-byte key for tag 16, 1
      // varint). Null scalars and empty lists add 0.
      return StreamItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stream_items)
          + (value.cdn_upload_file_host != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cdn_upload_file_host) : 0)
          + (value.is_assistant_stage_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_assistant_stage_enabled) : 0)
          + (value.examination_teacher_web != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.examination_teacher_web) : 0)
          + (value.examination_asistant_web != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.examination_asistant_web) : 0)
          + (value.examination_student_web != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.examination_student_web) : 0)
          + (value.reactive_frames_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.reactive_frames_url) : 0)
          + (value.reactive_host != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.reactive_host) : 0)
          + (value.teacher_portrait_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.teacher_portrait_width) : 0)
          + (value.teacher_portrait_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.teacher_portrait_height) : 0)
          + (value.teacher_screen_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.teacher_screen_width) : 0)
          + (value.teacher_screen_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.teacher_screen_height) : 0)
          + (value.base_url_after_live != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.base_url_after_live) : 0)
          + VoteRewardType.ADAPTER.asRepeated().encodedSizeWithTag(15, value.vote_reward)
          + (value.reward_rank_list_duration != null ? ProtoAdapter.UINT32.encodedSizeWithTag(16, value.reward_rank_list_duration) : 0)
          + (value.vote_rank_list_duration != null ? ProtoAdapter.UINT32.encodedSizeWithTag(17, value.vote_rank_list_duration) : 0)
          + (value.small_class_upload_img_cycle_ms != null ? ProtoAdapter.UINT32.encodedSizeWithTag(18, value.small_class_upload_img_cycle_ms) : 0)
          + (value.logical_short_base_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.logical_short_base_url) : 0)
          + (value.courseware_common_zip_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.courseware_common_zip_url) : 0)
          + (value.could_use_pk_max_limit != null ? ProtoAdapter.UINT32.encodedSizeWithTag(21, value.could_use_pk_max_limit) : 0)
          + ExaminaitonRewardType.ADAPTER.asRepeated().encodedSizeWithTag(22, value.examination_reward)
          + CoursewareRewardType.ADAPTER.asRepeated().encodedSizeWithTag(23, value.courseware_reward)
          + (value.dt_has_send_vote_ranking_list != null ? ProtoAdapter.BOOL.encodedSizeWithTag(24, value.dt_has_send_vote_ranking_list) : 0)
          + (value.dt_has_send_mvp_list != null ? ProtoAdapter.BOOL.encodedSizeWithTag(25, value.dt_has_send_mvp_list) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveConfig value) throws IOException {
      // Each element is written as its own tagged, length-delimited entry under tag 1; an empty
      // list writes nothing.
      StreamItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stream_items);
      // The null check mirrors encodedSize; dropping it on either side would make the size and the
      // written bytes disagree.
      if (value.cdn_upload_file_host != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cdn_upload_file_host);
      }
      if (value.is_assistant_stage_enabled != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_assistant_stage_enabled);
      }
      if (value.examination_teacher_web != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.examination_teacher_web);
      }
      if (value.examination_asistant_web != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.examination_asistant_web);
      }
      if (value.examination_student_web != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.examination_student_web);
      }
      if (value.reactive_frames_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.reactive_frames_url);
      }
      if (value.reactive_host != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.reactive_host);
      }
      if (value.teacher_portrait_width != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.teacher_portrait_width);
      }
      if (value.teacher_portrait_height != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.teacher_portrait_height);
      }
      if (value.teacher_screen_width != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.teacher_screen_width);
      }
      if (value.teacher_screen_height != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.teacher_screen_height);
      }
      if (value.base_url_after_live != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.base_url_after_live);
      }
      // Fields go out in ascending tag order, so tag 15 follows 13. Nothing is written under tag
      // 14.
      VoteRewardType.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.vote_reward);
      if (value.reward_rank_list_duration != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.reward_rank_list_duration);
      }
      if (value.vote_rank_list_duration != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.vote_rank_list_duration);
      }
      if (value.small_class_upload_img_cycle_ms != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.small_class_upload_img_cycle_ms);
      }
      if (value.logical_short_base_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.logical_short_base_url);
      }
      if (value.courseware_common_zip_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.courseware_common_zip_url);
      }
      if (value.could_use_pk_max_limit != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 21, value.could_use_pk_max_limit);
      }
      // Written as two separate runs of entries, tag 22 then tag 23, each element tagged
      // individually.
      ExaminaitonRewardType.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.examination_reward);
      CoursewareRewardType.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.courseware_reward);
      if (value.dt_has_send_vote_ranking_list != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.dt_has_send_vote_ranking_list);
      }
      if (value.dt_has_send_mvp_list != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 25, value.dt_has_send_mvp_list);
      }
      // Unknown fields are appended after all known tags, so re-encoding a decoded message may
      // place them later than they first appeared; protobuf readers accept fields in any order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveConfig decode(ProtoReader reader) throws IOException {
      // A fresh builder per call means no state is shared between decodes.
      Builder builder = new Builder();
      // beginMessage bounds reading to this message and returns a token that endMessage needs; the
      // two calls must stay paired even when this message is nested.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 entry adds one item, so repeated entries accumulate in the order they
          // arrive.
          case 1: builder.stream_items.add(StreamItem.ADAPTER.decode(reader)); break;
          // For scalar tags the setter overwrites, so if a tag appears twice the last occurrence
          // wins.
          case 2: builder.cdn_upload_file_host(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_assistant_stage_enabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.examination_teacher_web(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.examination_asistant_web(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.examination_student_web(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.reactive_frames_url(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.reactive_host(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.teacher_portrait_width(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.teacher_portrait_height(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.teacher_screen_width(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.teacher_screen_height(ProtoAdapter.UINT32.decode(reader)); break;
          case 13: builder.base_url_after_live(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.vote_reward.add(VoteRewardType.ADAPTER.decode(reader)); break;
          case 16: builder.reward_rank_list_duration(ProtoAdapter.UINT32.decode(reader)); break;
          case 17: builder.vote_rank_list_duration(ProtoAdapter.UINT32.decode(reader)); break;
          case 18: builder.small_class_upload_img_cycle_ms(ProtoAdapter.UINT32.decode(reader)); break;
          case 19: builder.logical_short_base_url(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.courseware_common_zip_url(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.could_use_pk_max_limit(ProtoAdapter.UINT32.decode(reader)); break;
          case 22: builder.examination_reward.add(ExaminaitonRewardType.ADAPTER.decode(reader)); break;
          case 23: builder.courseware_reward.add(CoursewareRewardType.ADAPTER.decode(reader)); break;
          case 24: builder.dt_has_send_vote_ranking_list(ProtoAdapter.BOOL.decode(reader)); break;
          case 25: builder.dt_has_send_mvp_list(ProtoAdapter.BOOL.decode(reader)); break;
          // Covers any tag not listed, such as 14 or 26. The value is read raw using its wire type
          // and kept as an unknown field, so it survives into encode and equals.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Runs after the loop ends at -1, checking the token and restoring the enclosing message's
      // read limit.
      reader.endMessage(token);
      // Goes through build, so the lists are frozen by the constructor just as for hand-built
      // configs.
      return builder.build();
    }

    /**
     * Returns a copy stripped of data that the adapters mark for redaction. No scalar field here
     * carries a redaction mark, so the scalars pass through unchanged.
     */
    @Override
    public LiveConfig redact(LiveConfig value) {
      Builder builder = value.newBuilder();
      // Replaces each element in place with its own adapter's redacted form. This edits only the
      // builder's copied list, never the input value.
      Internal.redactElements(builder.stream_items, StreamItem.ADAPTER);
      Internal.redactElements(builder.vote_reward, VoteRewardType.ADAPTER);
      Internal.redactElements(builder.examination_reward, ExaminaitonRewardType.ADAPTER);
      Internal.redactElements(builder.courseware_reward, CoursewareRewardType.ADAPTER);
      // Unknown fields cannot be checked for sensitive content, so they are dropped. This is the
      // one path that discards them.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
