/*
 * Drives entry into a live room and reports the result as MSG_ENTER_SUCCESS or MSG_ENTER_FAILED
 * messages on the handler inherited from EnterRoomTask, with a failure's Exception carried in
 * Message.obj. start checks connectivity and the course data, arms a TIMEOUT_MS message, and
 * builds a DnsResolver whose completion calls prepareLiveRoom. prepareLiveRoom resets the shared
 * LiveSocketManager socket and connects. A successful connect removes the pending timeout. stop
 * reconnects without the reset, pause cancels DNS work and the socket's request timeout, and
 * release clears the listener so that later connect attempts return early.
 */
package com.sybelio.library.liveroom.entry.controller;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.entity.LiveErrorMessage;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.loading.ConfigLoadListener;
import com.sybelio.library.liveroom.loading.DnsResolver;
import com.sybelio.library.liveroom.loading.EnterRoomTask;
import com.sybelio.library.liveroom.socket.manager.LiveErrorListener;

import java.util.List;

/**
 * 直播控制器
 */

public class LiveRoomController extends EnterRoomTask {

    /**
     * Kept only so that pause can cancel the resolver built by the latest start.
     */
    private DnsResolver dnsChecker;

    public LiveRoomController(Activity activity, ConfigLoadListener listener, LoginCourseData courseData) {
        super(activity, listener, courseData);
    }

    /**
     * Exits early once release has nulled the listener, so a DNS completion that arrives after
     * release opens no socket.
     */
    private void prepareLiveRoom() {
        if (listener == null)
            return;
        // The old socket is destroyed before initSocket so that the connect below never reuses an
        // earlier session.
        LiveSocketManager.INSTANCE.onDestroy();
        LiveSocketManager.INSTANCE.initSocket();
        LiveSocketManager.INSTANCE.userConnect(new LiveErrorListener() {
            @Override
            public void onConnectSuccess() {
                if (handler != null) {
                    // Removing the pending TIMEOUT_MS message stops onTimeout from reporting a
                    // failure after the connect has already succeeded.
                    handler.removeMessages(TIMEOUT_MS);
                    handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
                }
            }

            @Override
            public void onConnectError(LiveErrorMessage errorMessage) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    if (errorMessage != null) {
                        // The text joins code and message, so code 1001 with message "x" gives
                        // "1001 : x". When errorMessage is null, obj stays null.
                        message.obj = new Exception(errorMessage.errorCode + " : " + errorMessage.errorMsg);
                    }
                    message.what = MSG_ENTER_FAILED;
                    handler.sendMessageDelayed(message, 500);
                }
            }
        });
    }

    /**
     * Same connect and reporting as prepareLiveRoom, but it keeps the current socket instead of
     * destroying and re-creating it.
     */
    private void startLiveLoad() {
        if (listener == null)
            return;
        LiveSocketManager.INSTANCE.userConnect(new LiveErrorListener() {
            @Override
            public void onConnectSuccess() {
                if (handler != null) {
                    handler.removeMessages(TIMEOUT_MS);
                    handler.sendEmptyMessageDelayed(MSG_ENTER_SUCCESS, 500);
                }
            }

            @Override
            public void onConnectError(LiveErrorMessage errorMessage) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    if (errorMessage != null) {
                        message.obj = new Exception(errorMessage.errorCode + " : " + errorMessage.errorMsg);
                    }
                    message.what = MSG_ENTER_FAILED;
                    handler.sendMessageDelayed(message, 500);
                }
            }
        });
    }

    @Override
    public synchronized void start() {
        // The base start runs first, because the handler used below belongs to EnterRoomTask.
        super.start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, entry fails 500 ms later and nothing else is set up.
        if (cm == null) {
            Message message = handler.obtainMessage();
            message.obj = new Exception("网络异常加入直播间失败！");
            message.what = MSG_ENTER_FAILED;
            handler.sendMessageDelayed(message, 500);
            return;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();
        // Any previous room is left, and TIMEOUT_MS is posted with itself as the delay, before
        // validation. A later validation failure therefore still leaves that timeout pending.
        if (isConnected) {
            LiveSocketManager.INSTANCE.leaveRoom();
            handler.sendEmptyMessageDelayed(TIMEOUT_MS, TIMEOUT_MS);
            if (courseData != null) {
                // A non-null result means the course data is invalid, and its code and message
                // become the failure text.
                LiveErrorMessage liveErrorMessage = courseData.validateLiveData();
                if (liveErrorMessage != null) {
                    Message message = handler.obtainMessage();
                    message.obj = new Exception(liveErrorMessage.errorCode + " : " + liveErrorMessage.errorMsg);
                    message.what = MSG_ENTER_FAILED;
                    handler.sendMessageDelayed(message, 500);
                } else {
                    final List<String> dnsHost = LiveRoomState.dnsConfig.DNS_HOST;
                    final String userId = LiveRoomState.getDnsUserId();
                    // The socket is only prepared inside onFinished, so the connect waits until
                    // DNS resolution reports completion.
                    dnsChecker = new DnsResolver(new DnsResolver.FinishedListener() {
                        @Override
                        public void onFinished() {
                            prepareLiveRoom();
                        }
                    }, userId, dnsHost);
                }
            } else {
                // A missing course data object is thrown to the caller rather than reported
                // through the handler.
                throw new NullPointerException("liveCourseData == null");
            }
        } else {
            Message message = handler.obtainMessage();
            message.obj = new Exception("网络异常加入直播间失败！");
            message.what = MSG_ENTER_FAILED;
            // With no available network the failure is posted at once, without the 500 ms delay
            // used elsewhere.
            handler.sendMessage(message);
        }
    }

    /**
     * After the base stop, this reconnects over the existing socket through startLiveLoad.
     */
    @Override
    public synchronized void stop() {
        super.stop();
        startLiveLoad();
    }

    @Override
    public synchronized void pause() {
        super.pause();
        if(dnsChecker != null) {
            dnsChecker.cancel();
        }
        LiveSocketManager.INSTANCE.removeReqTimeout();
    }

    /**
     * Only the listener is cleared here; prepareLiveRoom and startLiveLoad check it, so both do
     * nothing afterwards.
     */
    @Override
    public synchronized void release() {
        if (listener != null) {
            listener = null;
        }
        LiveSocketManager.INSTANCE.leaveRoom();
    }

    /**
     * The room is left before the failure is posted, so a late connect does not keep the user in
     * the room.
     */
    @Override
    public void onTimeout() {
        LiveSocketManager.INSTANCE.leaveRoom();
        Message message = handler.obtainMessage();
        message.obj = new Exception("加入直播间失败！");
        message.what = MSG_ENTER_FAILED;
        handler.sendMessageDelayed(message, 500);
    }
}
