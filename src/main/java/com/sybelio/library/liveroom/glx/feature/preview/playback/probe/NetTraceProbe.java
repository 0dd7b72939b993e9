/*
 * Diagnoses playback networking for the classroom stream. It runs an HTTP status check and a route
 * trace on the play URL's host, and a media probe of the play URL for each stream line type,
 * sending every result to LiveLogReporter. startProbe starts both paths on CourseThreadPool. The
 * shared running flag blocks a second start until the line chain ends or a step fails. reset
 * clears that flag and the trace listener.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback.probe;

import com.ksyun.media.player.misc.KSYProbeMediaInfo;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseThreadPool;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.helper.RequestHelper;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * description: 网络跟踪
 */
public class NetTraceProbe {

    /**
     * Set by startProbe; cleared when the line chain ends, when the activity is no longer valid,
     * or when any step throws. A finished domain trace does not clear it.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 重置
     */
    public static void reset() {
        // Clearing the flag lets the next startProbe run again; the listener set by checkDomain is
        // removed before TraceManager is started.
        running.set(false);
        TraceManager.getInstance().setListener(null);
        TraceManager.getInstance().start();
    }

    /**
     * Runs on the pool task that probeLines created, so an exception here reaches that task's
     * catch and ends the chain.
     */
    private static void reportMediaInfo(String lineType) {
        if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
            LiveLog.e("PlayTrack", "" + lineType);
        }
        LoginCourseData loginCourseData = LiveRoomState.courseData;
        Map paramsMap = new HashMap<>();
        paramsMap.put("live_id", loginCourseData.getLiveId());
        paramsMap.put("uid", loginCourseData.getUserId());
        paramsMap.put("token", loginCourseData.getToken());
        if (StringUtil.isNotEmpty(lineType)) {
            paramsMap.put("cdn", lineType);
        }
        // The expiry is now plus six hours, in seconds. Six hours is 6*60*60*1000 = 21,600,000 ms,
        // so a clock of 1,000,000,000,000 ms gives 1,000,021,600,000 / 1000 = 1,000,021,600.
        paramsMap.put("expire_time", (System.currentTimeMillis() + 6 * 60 * 60 * 1000) / 1000);
        String playUrl = LiveRoomState.classroomController.playUrl + "?" + RequestHelper.buildQueryString(paramsMap);
        KSYProbeMediaInfo probeMediaInfo = new KSYProbeMediaInfo();
        // The getters below read what this call collected, so it has to complete before the report
        // is built.
        probeMediaInfo.probeMediaInfo(playUrl, 5, new HashMap<String, String>(), true);
        LiveLogReporter.logVideoProbe(probeMediaInfo.getMediaFormat().toString(),
                probeMediaInfo.getMediaBitrate(), probeMediaInfo.getVideoStreamCount(), probeMediaInfo.getAudioStreamCount(),
                lineType, playUrl);
    }

    /**
     * 开始探测
     */
    public static void startProbe() {
        // A call made while a probe is already running returns at once.
        try {
            if (running.get()) {
                return;
            }
            running.set(true);
            // Queued on the pool and not awaited, so the domain check and trace run alongside the
            // line probes.
            checkDomain(LiveRoomState.classroomController.playUrl);
            final List<String> lines = new ArrayList<>();
            // With no streams the list stays empty, and the first probeLines task clears running
            // straight away.
            if (LiveRoomState.courseController.streams != null) {
                for (StreamItem item : LiveRoomState.courseController.streams) {
                    lines.add(item.line_type);
                }
            }
            probeLines(lines, 0);
        } catch (Throwable throwable) {
            running.set(false);
            throwable.printStackTrace();
        }
    }


    /**
     * Takes the host of the URL and records its HTTP status, then traces the route to it through
     * TraceManager. When the trace finishes, the host, the trace text and the status are reported
     * together.
     */
    private static void checkDomain(final String domainUrl) {
        try {
            CourseThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(domainUrl);
                        final String domain = url.getHost();
                        if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                            LiveLog.e("PlayTrack", "checkDomain:" + domain);
                        }
                        // Stays empty if the status request fails.
                        String statusPort80 = "";
                        try {
                            URL url2 = new URL(domainUrl);
                            // The authority keeps any port, as in host:8080; with httpOnly false,
                            // HttpProbe does not send it as a Host header.
                            String host = url2.getAuthority();
                            statusPort80 = HttpProbe.probeStatus(domainUrl, host, false);
                            if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                                LiveLog.e("PlayTrack", "checkDomainComplete:" + statusPort80);
                            }
                        } catch (Exception e1) {
                            if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                                LiveLog.e("PlayTrack", "checkDomainComplete:" + false);
                            }
                        }

                        // Each trace line is appended with CRLF, so onTraceFinished can report the
                        // whole trace as one string.
                        final StringBuffer stringBuffer = new StringBuffer();
                        // A final copy is needed because statusPort80 is reassigned, and the
                        // anonymous listener can capture only final locals.
                        final String statusCode = statusPort80;
                        TraceManager.getInstance().setListener(new TraceManager.TraceListener() {
                            @Override
                            public void onTraceUpdated(String trace) {
                                stringBuffer.append(trace + "\r\n");
                                if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                                    LiveLog.e("PlayTrack", "OnNetTraceUpdated:" + trace);
                                }
                            }

                            @Override
                            public void onTraceFinished() {
                                if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                                    LiveLog.e("PlayTrack", "OnNetTraceFinished:" + stringBuffer.toString());
                                }
                                LiveLogReporter.logCdnProbe(domain, stringBuffer.toString(), statusCode);
                                if (!"".equals(domainUrl)) {
                                    checkDomain("");
                                }
                            }
                        });
                        TraceManager.getInstance().probe(domain);
                    } catch (Throwable throwable) {
                        running.set(false);
                        throwable.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            running.set(false);
            throwable.printStackTrace();
        }
    }

    /**
     * Chains one pool task per index: each task probes lines[index] and then queues index+1, so
     * lines are probed in order and never two at once. For [a, b], task 0 reports a, task 1
     * reports b, and task 2 finds index 2 out of range and clears running.
     */
    private static void probeLines(final List<String> lines, final int index) {
        CourseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (lines != null && lines.size() > index) {
                        // Once the activity is no longer valid the chain stops, and the remaining
                        // lines are not probed.
                        if (!SystemUtil.isActivityInviladate(LiveRoomState.getActivity())) {
                            String lineType = lines.get(index);
                            reportMediaInfo(lineType);
                            probeLines(lines, index + 1);
                        } else {
                            if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                                LiveLog.e("PlayTrack", "");
                            }
                            running.set(false);
                        }
                    } else {
                        if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                            LiveLog.e("PlayTrack", "");
                        }
                        running.set(false);
                    }
                } catch (Throwable throwable) {
                    running.set(false);
                    throwable.printStackTrace();
                }
            }
        });

    }

}
