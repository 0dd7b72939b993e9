/*
 * Loads a recorded course for playback. start posts a timeout and requests the playback URL with
 * the course identity. The reply fills the shared LiveRoomState.courseController with CDN streams,
 * the saved line choice, layout, video source, image, mark and slice settings, and passes the data
 * block to InteractionTaskFactory. Chat history files are then fetched one at a time by
 * loadChatData and stored through CourseInfoDataHelper. Entry is reported as successful once there
 * is no chat, after the first chat file, or on a chat error, so the remaining files keep loading
 * in the background. The static playbackStarted flag, cleared by pause, stops that chain.
 */
package com.sybelio.library.liveroom.entry.controller;

import android.app.Activity;
import android.os.Message;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.core.interaction.task.factory.InteractionTaskFactory;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.ChatInfo;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.glx.socket.kodec.LayoutType;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType;
import com.sybelio.library.liveroom.helper.PlaybackImageLoader;
import com.sybelio.library.liveroom.helper.RequestHelper;
import com.sybelio.library.liveroom.http.HttpCallback;
import com.sybelio.library.liveroom.loading.ConfigLoadListener;
import com.sybelio.library.liveroom.loading.EnterRoomTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回播控制器
 */

public class PlaybackRoomController extends EnterRoomTask {

    /**
     * Static, so it is shared by every instance. start sets it and pause clears it, and
     * loadChatData reads it before each new request.
     */
    private static boolean playbackStarted = false;

    public PlaybackRoomController(Activity activity, ConfigLoadListener listener, LoginCourseData courseData) {
        super(activity, listener, courseData);
    }

    /**
     * Clearing the listener makes the chat error paths skip their success report, and resetting
     * PlaybackImageLoader discards image loading begun by an earlier start.
     */
    @Override
    public synchronized void pause() {
        super.pause();
        playbackStarted = false;
        if(listener != null){
            listener = null;
        }
        PlaybackImageLoader.reset();
    }

    @Override
    public void onTimeout() {
        LiveSocketManager.INSTANCE.leaveRoom();
        Message message = handler.obtainMessage();
        // Unlike most failures here, this one is posted at once rather than after 500 ms.
        message.obj = new Exception("无法进行回看！");
        message.what = MSG_ENTER_FAILED;
        handler.sendMessage(message);
    }

    @Override
    public synchronized void start() {
        super.start();
        playbackStarted = true;
        // TIMEOUT_MS serves as both the message code and the delay. onSuccess removes it, but
        // onFailure does not.
        handler.sendEmptyMessageDelayed(TIMEOUT_MS, TIMEOUT_MS);
        // The request carries the live id, group id, user id and token taken from courseData,
        // which must be non-null here.
        Map<String, Object> paramz = new HashMap<>();
        paramz.put("live_id", courseData.getLiveId());
        paramz.put("group_id", courseData.getGroupId());
        paramz.put("uid", courseData.getUserId());
        paramz.put("token", courseData.getToken());
        if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
            LiveLog.d("start loading playback course data!!");
        }
        RequestHelper.getJsonObject(LiveRoomState.classroomController.playbackUrl, paramz, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                handler.removeMessages(TIMEOUT_MS);
                if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                    LiveLog.d("loading playback course data success!!!");
                }
                try {
                    JSONArray cdnJArray = json.optJSONArray("cdn_info");
                    // The streams are cleared before parsing, so a repeated start replaces the
                    // list instead of adding to it.
                    LiveRoomState.courseController.streams.clear();
                    if (cdnJArray != null) {
                        for (int i = 0; i < cdnJArray.length(); i++) {
                            JSONObject tmp = (JSONObject) cdnJArray.opt(i);
                            String streamType = tmp.optString("cdn");
                            String streamName = tmp.optString("name");
                            StreamItem.Builder builder = new StreamItem.Builder();
                            builder.name = streamName;
                            builder.line_type = streamType;
                            // The cdn value is used as both line_type and line_id, and HTTP DNS is
                            // off while automatic switching is on for every playback stream.
                            builder.is_http_dns_enabled = false;
                            builder.is_auto_switch_enabled = true;
                            builder.line_id = streamType;
                            StreamItem streamItem = builder.build();
                            LiveRoomState.courseController.streams.add(streamItem);
                        }
                    }
                    LiveRoomState.courseController.prepareStreams();
                    LiveRoomState.courseController.subject = json.optInt("subject", 0);
                    // The line switcher is only reset and refilled when at least one stream was
                    // parsed. Otherwise lineType keeps its earlier value.
                    if(LiveRoomState.courseController.streams.size() != 0) {
                        LineSwitchManager.getInstance().reset();
                        LineSwitchManager.getInstance().setStreams(LiveRoomState.courseController.streams);
                        LineSwitchManager.getInstance().restoreSavedLine();
                        LiveLog.d("AutoLineSwitch loading 上一次的index: " + LineSwitchManager.getInstance().getPosition());
                        LiveRoomState.courseController.lineType = LineSwitchManager.getInstance().getLineType();
                    }
                    JSONObject data = json.optJSONObject("data");
                    // A reply without a data object fails entry with no Exception in obj.
                    if (data == null) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_ENTER_FAILED;
                        handler.sendMessageDelayed(message, 500);
                        return;
                    }
                    JSONObject mClassInfo = data.optJSONObject("class_info");// 不同类型的回看显示布局不一样
                    if (mClassInfo != null) {
                        // The two checks are independent. Type 5 gets the three-screen layout with
                        // the OTHER video source, and type 9 gets the normal layout with the
                        // green-screen source. Any type other than 9 also disables GLES and video
                        // splitting. When class_info is absent, neither layout nor video source
                        // changes.
                        int classType = mClassInfo.optInt("class_type");
                        if (classType == 5) {
                            LiveRoomState.courseController.layoutType = LayoutType.LAYOUT_THREE_SCREEN;
                        } else {
                            LiveRoomState.courseController.layoutType = LayoutType.LAYOUT_NORMAL;
                        }

                        if (classType == 9) {
                            LiveRoomState.courseController.videoSourceType = VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN;
                        } else {
                            LiveRoomState.supportConfig.disableGlesAndVideoSplit();
                            LiveRoomState.courseController.videoSourceType = VideoSourceType.VIDEO_SOURCE_OTHER;
                        }
                    }
                    // Runs even without class_info, applying whatever layout the controller
                    // already holds.
                    LiveRoomState.courseController.updateCourseLayout();

                    InteractionTaskFactory.parse(data);

                    JSONObject pptUrlJob = data.optJSONObject("image_info");// 图片链接
                    if (pptUrlJob != null) {
                        LiveRoomState.courseController.imageConfig.readJson(pptUrlJob);
                    }
                    JSONObject markJob = data.optJSONObject("mark_info");
                    // This key is hyphenated, unlike the underscore keys next to it.
                    JSONObject chatJob = data.optJSONObject("chat-info");// 聊天信息链接
                    JSONObject sliceJob = data.optJSONObject("knowledgeslice_info");//知识切片信息
                    if (markJob != null) {
                        LiveRoomState.courseController.userOffsets.readJson(markJob);
                    }
                    if (sliceJob != null) {
                        LiveRoomState.courseController.liveNotes.readJson(sliceJob);
                    }
                    // Chat loading starts at index 0 only when both a data helper and chat info
                    // exist; otherwise entry succeeds immediately and image loading starts here.
                    if (chatDataHelper != null && chatJob != null) {
                        final String host = chatJob.optString("host");
                        final JSONArray pathList = chatJob.optJSONArray("path");
                        if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                            LiveLog.d("load chat data size==>:" + pathList.length());
                        }
                        loadChatData(host, pathList, 0);
                    } else {
                        if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                            LiveLog.d("no chat data!!!!!");
                        }
                        handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
                        PlaybackImageLoader.startLoading(LiveRoomState.courseController.imageConfig);
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply still reports success, but image
                    // loading is not started on this path.
                    handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
                }
            }

            public void onFailure(Exception e) {
                if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                    LiveLog.d("loading playback course error!!");
                }
                Message message = handler.obtainMessage();
                message.obj = e;
                message.what = MSG_ENTER_FAILED;
                handler.sendMessageDelayed(message, 500);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this helper is already set when start
     * first runs.
     */
    private CourseInfoDataHelper chatDataHelper = CourseInfoDataManager.getDataHelper();

    /**
     * Each call fetches pathList[index], stores its entries, then calls itself with index + 1 from
     * the success callback, so the files download strictly in order. For three paths, index 0
     * fetches file 0, index 1 reports success and fetches file 1, index 2 fetches file 2, and
     * index 3 equals the length and ends the chain.
     */
    private void loadChatData(String host, final JSONArray pathList, final int index) {
        // Success is reported when the call for index 1 begins, after the first file is stored, or
        // at once for an empty list. The report comes before the playbackStarted check, so it is
        // still posted after a pause.
        if (index == 1 || pathList.length() == 0) {
            if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                LiveLog.d("load chat data contine, playback start");
            }
            handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
            PlaybackImageLoader.startLoading(LiveRoomState.courseController.imageConfig);
        }

        // A pause between downloads stops the chain before the next request.
        if (!playbackStarted) {
            return;
        }

        if (pathList.length() == index) {
            if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                LiveLog.d("load chat data finished");
            }
            return;
        }

        // Each path is appended directly to host, so any separator has to come from the data.
        final String url = host + pathList.optString(index);
        if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
            LiveLog.d("load chat data==>:" + index + " path:" + url);
        }
        RequestHelper.getJsonArray(url, (Map<String, Object>) null, new HttpCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                    LiveLog.d("load chat data success path==>:" + url);
                }
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Missing fields fall back to the optString and optInt defaults of an
                        // empty string or 0, and each entry is saved separately.
                        JSONObject item = (JSONObject) jsonArray.opt(i);
                        final String liveId = item.optString("live_id");
                        final String userId = item.optString("user_id");
                        final String avatarUrl = item.optString("avatar_url");
                        final String nickname = item.optString("nickname");
                        final String content = item.optString("content");
                        final int roomIndex = item.optInt("room_index");
                        final int userType = item.optInt("user_type");
                        final int offsetTime = item.optInt("offset_time");
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setLiveId(liveId);
                        chatInfo.setUserId(userId);
                        chatInfo.setAvatarUrl(avatarUrl);
                        chatInfo.setNickname(nickname);
                        chatInfo.setContent(content);
                        chatInfo.setRoomIndex(roomIndex);
                        chatInfo.setUserType(userType);
                        chatInfo.setOffsetTime(offsetTime);
                        chatDataHelper.save(chatInfo);
                    }
                    if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                        LiveLog.d(" chatInfoDao.count():" + chatDataHelper.countChat());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                        LiveLog.d("load chat data json error==>:" + url);
                    }
                    if (listener != null) {
                        handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
                        PlaybackImageLoader.startLoading(LiveRoomState.courseController.imageConfig);
                    }
                }

                loadChatData(host, pathList, index + 1);
            }

            // A failed download reports success rather than failure, and the chain stops here
            // without requesting any later files.
            public void onFailure(Exception e) {
                if (LiveRoomState.supportConfig.isSupportLoadingLog()) {
                    LiveLog.d("load chat data error path==>:" + url);
                }
                if (listener != null) {
                    handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
                    PlaybackImageLoader.startLoading(LiveRoomState.courseController.imageConfig);
                }
            }
        });
    }
}
