/*
 * Mutable holder of the room info. reset returns every field to the value a new instance has, so
 * one holder can be reused across rooms.
 */
package com.sybelio.library.liveroom.course.room.state.info;

/**
 * 进房返回的直播信息（课程名、时间、类型、RTC 服务商和各角色的推流密码）
 */
public class LiveInfoHolder {
    // RTC 服务商：2 为声网
    public static final int PROVIDER_AGORA = 2;

    public String courseName;
    public long beginTime;
    public long endTime;
    public int type;
    public int provider;
    public String thirdId;
    public String teacherPass;
    public String studentPass;
    public String assistantPass;
    public String patrolPass;
    public boolean isActivity;
    public float userRatio;
    public int subjectType;

    /**
     * 是否需要声网引擎
     */
    public boolean needsAgora() {
        // After reset, provider is 0, so this stays false until a provider of 2 is stored.
        return PROVIDER_AGORA == provider;
    }

    public void reset() {
        courseName = null;
        beginTime = 0L;
        endTime = 0L;
        type = 0;
        provider = 0;
        thirdId = null;
        teacherPass = null;
        studentPass = null;
        assistantPass = null;
        patrolPass = null;
        isActivity = false;
        userRatio = 0f;
        subjectType = 0;
    }
}
