package com.sybelio.library.liveroom.statistics;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.course.player.track.live.PlaybackTrackInfo;
import com.sybelio.library.liveroom.entity.playback.model.PlaybackLog;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.http.CourseNetworkManager;
import com.sybelio.library.liveroom.manager.LiveRoomStatisticsManager;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;

import org.json.JSONObject;

public class LiveLogReporter {

    /**
     * 埋点日志上报，记录用户行为
     */
    @Deprecated
    public static void logTrack(EventType eventType, String... params) {
        StatisticsReporter.report(eventType, params);
    }

    //视频播放日志
    public static void reportPlayback(final PlaybackLog playbackLog){
        if (playbackLog ==null){
            return;
        }
        try{
            JSONObject json = new JSONObject();
            json.put("category", "video_playback");
            json.put("log_time", playbackLog.reportTime);
            json.put("live_id", playbackLog.liveId);
            json.put("live_name", playbackLog.courseName);
            json.put("user_id", playbackLog.userId);
            json.put("level", playbackLog.logLevel);
            json.put("module", "statistics");

            JSONObject content = new JSONObject();
            content.put("video_begin", playbackLog.startPosition);
            content.put("video_end", playbackLog.endPosition);
            content.put("speed", playbackLog.url);
            content.put("session_id", playbackLog.sessionId);
            content.put("begin_time", playbackLog.startTime);
            content.put("end_time", playbackLog.endTime);
            content.put("line_type", playbackLog.errorCode);
            content.put("line_id", "");
            content.put("stop_reason", playbackLog.stopReason);
            content.put("app_name", playbackLog.from);
            content.put("app_version", playbackLog.appVersion);
            content.put("duration_playback", playbackLog.playDuration);
            content.put("duration_lag", playbackLog.stuckDuration);
            content.put("data_flag", playbackLog.reportType);
            if (CourseNetworkManager.connectType == -1) {
                content.put("player_network", "none");
            }
            if (CourseNetworkManager.connectType == 0) {
                content.put("player_network", "mobile");
            }
            if (CourseNetworkManager.connectType == 1) {
                content.put("player_network", "wifi");
            }
            json.put("content", content);
            if(LiveRoomState.supportConfig.isSupportPlayerLog()) {
                LiveLog.d("PlayTrackBack duration_lag : " + playbackLog.stuckDuration + "  duration_playback : " + playbackLog.playDuration + "  video_begin : " + playbackLog.startPosition + "  video_end : " + playbackLog.endPosition + "  stop_reason : " + playbackLog.stopReason);
            }
            LiveRoomStatisticsManager.writeLog("statistics", playbackLog.type, LiveRoomState.envConfig.SDK_VERSION, playbackLog.userId, json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logVideoProbe(String format, int bitRate, int videoStream, int audioStream,String lineType,String lineUrl){
        try{
            JSONObject json = new JSONObject();
            json.put("category", "video_probe");
            json.put("log_time", System.currentTimeMillis());
            json.put("live_id", LiveRoomState.courseData.liveId);
            json.put("live_name", LiveRoomState.courseData.courseName);
            json.put("user_id", LiveRoomState.courseData.userId);
            JSONObject content = new JSONObject();
            content.put("video_probe_format",format);
            content.put("video_probe_bitrate",bitRate+"");
            content.put("video_probe_video_count",videoStream+"");
            content.put("video_probe_audio_count",audioStream+"");
            content.put("video_probe_line_type",lineType);
            content.put("video_probe_line_url",lineUrl);
            json.put("content", content);
            LiveRoomStatisticsManager.writeLog("statistics", LiveRoomState.dnsConfig.USER_IP, LiveRoomState.envConfig.SDK_VERSION, LiveRoomState.courseData.userId, json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logCdnProbe(String host, String info, String result){
        try{
            JSONObject json = new JSONObject();
            json.put("category", "cdn_probe");
            json.put("log_time", System.currentTimeMillis());
            json.put("live_id", LiveRoomState.courseData.liveId);
            json.put("live_name", LiveRoomState.courseData.courseName);
            json.put("user_id", LiveRoomState.courseData.userId);
            JSONObject content = new JSONObject();
            content.put("cdn_probe_info",info);
            content.put("cdn_probe_result",result);
            content.put("cdn_probe_host",host);
            json.put("content", content);
            LiveRoomStatisticsManager.writeLog("statistics", LiveRoomState.dnsConfig.USER_IP, LiveRoomState.envConfig.SDK_VERSION, LiveRoomState.courseData.userId, json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //上报直播时播放情况统计
    public static void reportLive(final PlaybackTrackInfo playbackTrackInfo){
        try{
            JSONObject json = new JSONObject();
            json.put("category", "video_playback");
            json.put("log_time", playbackTrackInfo.reportTime);
            json.put("live_id", playbackTrackInfo.liveId);
            json.put("live_name", playbackTrackInfo.courseName);
            json.put("user_id", playbackTrackInfo.userId);
            json.put("user_role", 1);
            json.put("level", playbackTrackInfo.level);
            json.put("module", "newlivelog");

            JSONObject content = new JSONObject();
            content.put("duration_live", playbackTrackInfo.playDuration);
            content.put("duration_lag", playbackTrackInfo.stuckDuration);
            content.put("data_flag", playbackTrackInfo.reportType);
            content.put("session_id", playbackTrackInfo.sessionId);
            content.put("line_id", playbackTrackInfo.lineId);
            content.put("line_type", playbackTrackInfo.lineType);
            content.put("report_reason", playbackTrackInfo.stopReason);
            content.put("app_name", playbackTrackInfo.from);
            content.put("app_version",playbackTrackInfo.appVersion);
            content.put("video_type", playbackTrackInfo.videoType);
            if (CourseNetworkManager.connectType == -1) {
                content.put("player_network", "none");
            }
            if (CourseNetworkManager.connectType == 0) {
                content.put("player_network", "mobile");
            }
            if (CourseNetworkManager.connectType == 1) {
                content.put("player_network", "wifi");
            }
            json.put("content", content);
            if(LiveRoomState.supportConfig.isSupportPlayerLog()) {
                LiveLog.d("PlayTrackLive", "  durationLag : " + playbackTrackInfo.stuckDuration + "  durationLive : " + playbackTrackInfo.playDuration + "  dataFlag : " + playbackTrackInfo.reportType + "  report_reason : " + playbackTrackInfo.stopReason);
                if (playbackTrackInfo.stuckDuration > 11000L) {
                    LiveLog.e("PlayTrackLive", "  durationLag : " + playbackTrackInfo.stuckDuration + " !!!!!! 超时太多了，看看问题 report_reason : " + playbackTrackInfo.stopReason);
                }
            }
            LiveRoomStatisticsManager.writeLog("newlivelog", playbackTrackInfo.type, LiveRoomState.envConfig.SDK_VERSION, playbackTrackInfo.userId, json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
 
}
