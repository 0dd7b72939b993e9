/*
 * Carries the course and user data a room needs, built from the flattened course json by fromJSON
 * or passed between components as a Parcelable. The validation methods return a LiveErrorMessage
 * or null, with the playback check layered on top of the live one. copyOf overwrites every field
 * from another instance, so one shared object can be refreshed in place. Field order matters in
 * two places: the Parcel constructor and writeToParcel must list the same fields in the same
 * order.
 */
package com.sybelio.library.liveroom.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 课程数据：宿主传入的课程 json（JSON_DATA 扁平化后）或 Parcelable（DATA），
 * 以及进房后服务端下发的 token、时间等
 */
public class LoginCourseData implements Parcelable {
    /**
     * Public fields are read and written directly by callers; the getters and the two setters
     * below cover only some of them.
     */
    public String liveId;
    public String userId;
    public String groupId;
    public String token;
    /**
     * Filled from the json key joinroom_token and kept apart from token, which is the one
     * validatePlaybackData checks.
     */
    public String joinroom_token;
    public String nickname;
    public String avatarUrl;
    public String adornmentUrl;
    public String courseName;
    public String launchAdvertUrl;
    public String lessonType;
    public String from;
    public String studentClass;
    public String appId;
    public String sign;
    public String sessionId;
    public String recommendUrl;
    public String recommendImg;
    public String recommendText;
    /**
     * HTTP 服务地址（DNS、回放配置、播放），为空时用设置里的地址
     */
    public String httpHost;
    // 1 直播，2 回放，见 CourseVideoType
    public int playMode;
    public int userType;
    public int roomIndex;
    public int courseType;
    public int nextClazzRoomId;
    // 距离下课的毫秒数
    public int leftTime;
    public long speedLimit;
    // 服务器时间，进房后为 join 返回的 date
    public long timestamp;

    /**
     * Leaves every string null and every number 0; copyOf(null) copies from such an instance to
     * clear this one.
     */
    public LoginCourseData() {
    }

    /**
     * Reads the flattened course json; a null json gives null.
     */
    public static LoginCourseData fromJSON(JSONObject json) {
        // A null json gives null rather than an empty instance, so callers must check the result.
        if (json == null) {
            return null;
        }
        LoginCourseData data = new LoginCourseData();
        // Every string goes through optString below, so a missing key stays null and
        // validateLiveData can report it.
        data.liveId = optString(json, "live_id");
        data.userId = optString(json, "user_id");
        data.groupId = optString(json, "group_id");
        data.token = optString(json, "token");
        data.joinroom_token = optString(json, "joinroom_token");
        data.nickname = optString(json, "nickname");
        data.avatarUrl = optString(json, "avatar_url");
        data.adornmentUrl = optString(json, "adornment_url");
        data.courseName = optString(json, "course_name");
        data.launchAdvertUrl = optString(json, "launch_advert_url");
        data.lessonType = optString(json, "lesson_type");
        data.from = optString(json, "from");
        data.studentClass = optString(json, "student_class");
        data.appId = optString(json, "app_id");
        data.sign = optString(json, "sign");
        data.sessionId = optString(json, "session_id");
        data.recommendUrl = optString(json, "recommend_url");
        data.recommendImg = optString(json, "recommend_img");
        data.recommendText = optString(json, "recommend_text");
        data.httpHost = optString(json, "http_host");
        // optInt and optLong give 0 for a missing key or a value that cannot be read as a number;
        // a missing play_mode leaves 0, which CourseVideoType.fromType maps to NONE.
        data.playMode = json.optInt("play_mode");
        data.userType = json.optInt("user_type");
        data.roomIndex = json.optInt("room_index");
        data.courseType = json.optInt("course_type");
        data.nextClazzRoomId = json.optInt("next_clazz_room_id");
        data.leftTime = json.optInt("left_time");
        data.speedLimit = json.optLong("speed_limit");
        data.timestamp = json.optLong("timestamp");
        return data;
    }

    // A missing key or a json null gives null rather than "" or "null".
    private static String optString(JSONObject json, String key) {
        // isNull covers both the missing key and a json null; any other value comes back in its
        // string form, e.g. a number 123 gives "123".
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * 直播数据检查，null 为通过
     */
    public LiveErrorMessage validateLiveData() {
        // TextUtils.isEmpty treats null and an empty string alike; liveId is checked before
        // userId, so when both are missing only 10001 is returned.
        if (TextUtils.isEmpty(liveId)) {
            return new LiveErrorMessage(10001, "直播id为空");
        }
        if (TextUtils.isEmpty(userId)) {
            return new LiveErrorMessage(10002, "用户id为空");
        }
        return null;
    }

    /**
     * 回放数据检查，回放配置请求还需要 token
     */
    public LiveErrorMessage validatePlaybackData() {
        // The live checks run first and token is looked at only if they pass, so a missing liveId
        // and a missing token together give 10001, not 10003.
        LiveErrorMessage error = validateLiveData();
        if (error == null && TextUtils.isEmpty(token)) {
            return new LiveErrorMessage(10003, "token为空");
        }
        return error;
    }

    /**
     * Copies every field of data into this instance; null clears them.
     */
    public void copyOf(LoginCourseData data) {
        // Copying from a fresh instance sets strings to null and numbers to 0 instead of leaving
        // earlier values behind.
        if (data == null) {
            data = new LoginCourseData();
        }
        // Every field is overwritten, including token and timestamp, so values set after join are
        // lost unless data carries them too.
        liveId = data.liveId;
        userId = data.userId;
        groupId = data.groupId;
        token = data.token;
        joinroom_token = data.joinroom_token;
        nickname = data.nickname;
        avatarUrl = data.avatarUrl;
        adornmentUrl = data.adornmentUrl;
        courseName = data.courseName;
        launchAdvertUrl = data.launchAdvertUrl;
        lessonType = data.lessonType;
        from = data.from;
        studentClass = data.studentClass;
        appId = data.appId;
        sign = data.sign;
        sessionId = data.sessionId;
        recommendUrl = data.recommendUrl;
        recommendImg = data.recommendImg;
        recommendText = data.recommendText;
        httpHost = data.httpHost;
        playMode = data.playMode;
        userType = data.userType;
        roomIndex = data.roomIndex;
        courseType = data.courseType;
        nextClazzRoomId = data.nextClazzRoomId;
        leftTime = data.leftTime;
        speedLimit = data.speedLimit;
        timestamp = data.timestamp;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * One of only two setters; other fields change through the public fields or copyOf.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public int getLeftTime() {
        return leftTime;
    }

    /**
     * Reads twenty strings, then six ints, then two longs, in the exact order writeToParcel writes
     * them; a new field must go in at the same position in both.
     */
    protected LoginCourseData(Parcel in) {
        liveId = in.readString();
        userId = in.readString();
        groupId = in.readString();
        token = in.readString();
        joinroom_token = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        adornmentUrl = in.readString();
        courseName = in.readString();
        launchAdvertUrl = in.readString();
        lessonType = in.readString();
        from = in.readString();
        studentClass = in.readString();
        appId = in.readString();
        sign = in.readString();
        sessionId = in.readString();
        recommendUrl = in.readString();
        recommendImg = in.readString();
        recommendText = in.readString();
        httpHost = in.readString();
        // Ints start only after all twenty strings; reading one out of turn would shift every
        // later value.
        playMode = in.readInt();
        userType = in.readInt();
        roomIndex = in.readInt();
        courseType = in.readInt();
        nextClazzRoomId = in.readInt();
        leftTime = in.readInt();
        speedLimit = in.readLong();
        timestamp = in.readLong();
    }

    /**
     * flags is not read; every field is written the same way whatever the flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(liveId);
        dest.writeString(userId);
        dest.writeString(groupId);
        dest.writeString(token);
        dest.writeString(joinroom_token);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(adornmentUrl);
        dest.writeString(courseName);
        dest.writeString(launchAdvertUrl);
        dest.writeString(lessonType);
        dest.writeString(from);
        dest.writeString(studentClass);
        dest.writeString(appId);
        dest.writeString(sign);
        dest.writeString(sessionId);
        dest.writeString(recommendUrl);
        dest.writeString(recommendImg);
        dest.writeString(recommendText);
        dest.writeString(httpHost);
        dest.writeInt(playMode);
        dest.writeInt(userType);
        dest.writeInt(roomIndex);
        dest.writeInt(courseType);
        dest.writeInt(nextClazzRoomId);
        dest.writeInt(leftTime);
        dest.writeLong(speedLimit);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding the object;
     * createFromParcel goes through the protected Parcel constructor.
     */
    public static final Creator<LoginCourseData> CREATOR = new Creator<LoginCourseData>() {
        @Override
        public LoginCourseData createFromParcel(Parcel in) {
            return new LoginCourseData(in);
        }

        @Override
        public LoginCourseData[] newArray(int size) {
            // Backs Parcelable arrays; every slot starts null.
            return new LoginCourseData[size];
        }
    };
}
