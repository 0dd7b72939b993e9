/*
 * Routes numbered live-room messages to one bound listener according to which listener interfaces
 * it implements. When bind succeeds, onBound gathers the ids of every message the target can
 * handle and subscribes this presenter to all of them at once on the live dispatcher, as strings.
 * Messages then arrive through EventPresenter.dispatchEvent, which calls onEvent only while a
 * target is bound. onEvent checks the target's type again, casts the payload to what the callback
 * expects and calls it. Layout callbacks get the session's course layout data from the library
 * config instead of the message payload.
 */
package com.sybelio.library.liveroom.event.listener;

import android.content.Context;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.player.PlayerProgressListener;
import com.sybelio.library.liveroom.entity.player.PlayerResetListener;
import com.sybelio.library.liveroom.event.observer.BaseMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventPresenter;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks use instanceof, so a target implementing several interfaces gets every matching callback;
 * for example, a class implementing ScreenListener and ClickListener is subscribed to 2000, 2001,
 * 2003 and 2004.
 */
public class EventDispatcher extends EventPresenter<LiveListener> {
    /**
     * The target is set later through bind, which also triggers subscription.
     */
    public EventDispatcher() {
        super();
    }

    /**
     * Stores the listener without subscribing; onBound, and so any subscription, runs only when
     * bind is called.
     */
    public EventDispatcher(LiveListener listener) {
        super(listener);
    }

    /**
     * Every case in this switch has a matching id added in onBound, so a new case also needs a
     * subscription there, or the message is never delivered here.
     */
    @Override
    public void onEvent(int messageId, LiveListener target, Object data, MessageEnvelope<Integer> messageEnvelope) {

        // Read from the session config on each delivery, so layout callbacks see its current
        // value, not anything carried by the message.
        CourseActivityLayoutData layoutData = LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA;
        // Logs the target class and message id only when listener logging is enabled in the
        // support config.
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d("KVO::" + target.getClass().getSimpleName(), "event:" + messageId);
        }
        // Each case repeats the type check because a message may reach this target even when it
        // implements another interface; casts happen only after the type matches, except in case
        // 201.
        switch (messageId) {
            case 113:
                if (target instanceof LoginListener) {
                    LoginListener listener = (LoginListener) target;
                    // The payload must be a LoginCourseData or null; any other type throws
                    // ClassCastException.
                    LoginCourseData loginData = (LoginCourseData) data;
                    listener.onLogin(loginData);
                }
                break;
            case 20:
                if (target instanceof ReconnectListener) {
                    ReconnectListener listener = (ReconnectListener) target;
                    listener.onReconnect();
                }
                break;
            case 111: {
                if (target instanceof DataListener) {
                    ((DataListener) target).onDataReady();
                }
            }
            break;
            case 201: {
                // This cast runs before the type check, so message 201 must carry a Boolean or
                // null whatever the target is; null reaches onPlayback as false.
                Boolean isPlayback = (Boolean) data;
                if (target instanceof PlaybackListener) {
                    ((PlaybackListener) target).onPlayback(layoutData, isPlayback == null ? false : isPlayback);
                }
            }
            break;
            case 301: {
                // Like 203, 204, 205, 206, 302, 108 and 109, this passes the session layout data
                // read above, not the message payload.
                if (target instanceof ProgressListener) {
                    ProgressListener listener = (ProgressListener) target;
                    listener.onProgress(layoutData);
                }
            }
            break;
            case 203: {
                if (target instanceof StartListener) {
                    StartListener listener = (StartListener) target;
                    listener.onCourseStart(layoutData);
                }
            }
            break;
            case 103: {
                if (target instanceof ReadyListener) {
                    ReadyListener listener = (ReadyListener) target;
                    listener.onReady();
                }
            }
            break;
            case 204: {
                if (target instanceof ScheduleListener) {
                    ScheduleListener listener = (ScheduleListener) target;
                    listener.onSchedule(layoutData);
                }
            }
            break;
            case 205: {
                // Messages 205 and 206 both go to a RecordListener, to onRecordStart and
                // onRecordStop respectively.
                if (target instanceof RecordListener) {
                    RecordListener listener = (RecordListener) target;
                    listener.onRecordStart(layoutData);
                }
            }
            break;
            case 206: {
                if (target instanceof RecordListener) {
                    RecordListener listener = (RecordListener) target;
                    listener.onRecordStop(layoutData);
                }
            }
            break;
            case 110: {
                if (target instanceof ResumeListener) {
                    ResumeListener listener = (ResumeListener) target;
                    listener.onResume();
                }
            }
            break;
            case 302: {
                if (target instanceof SwitchListener) {
                    SwitchListener listener = (SwitchListener) target;
                    listener.onSwitch(layoutData);
                }
            }
            break;
            case 303: {
                if (target instanceof EndListener) {
                    EndListener listener = (EndListener) target;
                    listener.onEnd();
                }
            }
            break;
            case 108: {
                if (target instanceof LayoutChangeListener) {
                    LayoutChangeListener listener = (LayoutChangeListener) target;
                    listener.onLayoutChanged(layoutData);
                }
            }
            break;
            case 109: {
                if (target instanceof LayoutLoadListener) {
                    LayoutLoadListener listener = (LayoutLoadListener) target;
                    listener.onLayoutLoaded(layoutData);
                }
            }
            break;
            case 2004: {
                if (target instanceof ClickListener) {
                    ClickListener listener = (ClickListener) target;
                    listener.onClick2();
                }
            }
            break;
            // Message 2005 always hides, passing false with no PlayerEvent, whatever payload it
            // carries.
            case 2005: {
                if (target instanceof ToggleListener) {
                    ToggleListener listener = (ToggleListener) target;
                    listener.onToggle(false, null);
                }
            }
            break;
            // Message 2007 shows, passing true with its payload cast to PlayerEvent.
            case 2007: {
                if (target instanceof ToggleListener) {
                    ToggleListener listener = (ToggleListener) target;
                    listener.onToggle(true, (PlayerEvent) data);
                }
            }
            break;
            case 2008: {
                // IntListener does not extend LiveListener, so this matches only a target
                // implementing both interfaces.
                if (target instanceof IntListener) {
                    IntListener listener = (IntListener) target;
                    // A null payload becomes 0; otherwise the Integer is unboxed, so a payload of
                    // 48 reaches onIntValue as 48.
                    int height = data == null ? 0 : (Integer) data;
                    listener.onIntValue(height);
                }
            }
            break;
            case 60147: {
                if (target instanceof SignalListener) {
                    SignalListener listener = (SignalListener) target;
                    listener.onSignal();
                }
            }
            break;
            case 5001:
                // Messages 5001 and 5003 share ContentListener; the payload must be a String for
                // 5001 and a ContentData for 5003.
                if (target instanceof ContentListener) {
                    ContentListener listener = (ContentListener) target;
                    listener.onTitle((String) data);
                }
                break;
            case 5003:
                if (target instanceof ContentListener) {
                    ContentListener listener = (ContentListener) target;
                    listener.onContent((ContentData) data);
                }
                break;
            case 60088:
                if (target instanceof StatusListener) {
                    StatusListener listener = (StatusListener) target;
                    listener.onStatus();
                }
                break;
            case 60089:
                if (target instanceof PingListener) {
                    PingListener listener = (PingListener) target;
                    listener.onPing();
                }
                break;
            case 70002:
                if (target instanceof PlayerProgressListener) {
                    // Unlike case 2008 there is no null check, so message 70002 needs a non-null
                    // Integer payload; the second argument is always 0.
                    int progress = (Integer) data;
                    ((PlayerProgressListener) target).onProgress(progress, 0);
                }
                break;
            case 70003:
                if (target instanceof PlayerResetListener) {
                    ((PlayerResetListener) target).onReset();
                }
                break;
            // Message 70005 also targets PlayerProgressListener, calling onComplete instead of
            // onProgress.
            case 70005:
                if (target instanceof PlayerProgressListener) {
                    ((PlayerProgressListener) target).onComplete();
                }
                break;
            case 70016:
                // the eye protection setting decides which callback is delivered
                if (LiveRoomLibraryConfig.SETTING_CONFIG.getProtectEye()) {
                    if (target instanceof EyeProtectListener) {
                        ((EyeProtectListener) target).onEyeProtectOn();
                    }
                    // This break keeps an enabled setting from also reaching onEyeProtectOff
                    // below.
                    break;
                }
                if (target instanceof EyeProtectListener) {
                    ((EyeProtectListener) target).onEyeProtectOff();
                }
                break;
            // ScreenListener is split over three messages: 2000 calls onScreenOff, 2001 onScreenOn
            // and 2003 onScreenShare.
            case 2000:
                if (target instanceof ScreenListener) {
                    ScreenListener listener = (ScreenListener) target;
                    listener.onScreenOff();
                }
                break;
            case 2001:
                if (target instanceof ScreenListener) {
                    ScreenListener listener = (ScreenListener) target;
                    listener.onScreenOn();
                }
                break;
            case 2002:
                if (target instanceof TextListener) {
                    TextListener listener = (TextListener) target;
                    listener.onText((String) data);
                }
                break;
            case 2003:
                if (target instanceof ScreenListener) {
                    ScreenListener listener = (ScreenListener) target;
                    listener.onScreenShare();
                }
                break;
            case 2009:
                // ShowListener and DismissListener do not extend LiveListener, so cases 2009 and
                // 2010 match only targets that also implement it.
                if (target instanceof ShowListener) {
                    ShowListener listener = (ShowListener) target;
                    listener.onShow();
                }
                break;
            case 2010:
                if (target instanceof DismissListener) {
                    DismissListener listener = (DismissListener) target;
                    listener.onDismiss();
                }
                break;
            case 60000:
                // The payload must be a String or null, as in cases 2002 and 5001.
                if (target instanceof MessageListener) {
                    MessageListener listener = (MessageListener) target;
                    listener.onMessage((String) data);
                }
                break;
            case 308:
                if (target instanceof ResultListener) {
                    ResultListener listener = (ResultListener) target;
                    listener.onResult();
                }
                break;
            case 306:
                if (target instanceof ActionListener) {
                    ActionListener listener = (ActionListener) target;
                    listener.onAction();
                }
                break;
            case 60163:
                if (target instanceof FinishListener) {
                    FinishListener listener = (FinishListener) target;
                    listener.onFinish();
                }
                break;
            case 5002:
                if (target instanceof SyncListener) {
                    SyncListener listener = (SyncListener) target;
                    listener.onSync();
                }
                break;
            // Ids with no case here are ignored without any callback.
            default:
                break;
        }
    }

    /**
     * Converts each id by string concatenation, so [301, 302] becomes {"301", "302"}, and an empty
     * list gives an empty array.
     */
    public String[] toStringArray(List<Integer> datas) {
        String[] stringsDatas = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            stringsDatas[i] = datas.get(i) + "";
        }
        return stringsDatas;
    }

    /**
     * Called by bind with a non-null target; the Context argument is not used here.
     */
    @Override
    public void onBound(Context context) {
        // With nothing bound, no subscription is made.
        if (target != null) {
            // Ids are added in the order of the checks below; a target implementing none of the
            // interfaces still subscribes with an empty array.
            List<Integer> subscribers = new ArrayList<>();
            if (target instanceof ProgressListener) {
                subscribers.add(301);
            }
            if (target instanceof SwitchListener) {
                subscribers.add(302);
            }
            if (target instanceof LayoutChangeListener) {
                subscribers.add(108);
            }
            if (target instanceof LayoutLoadListener) {
                subscribers.add(109);
            }
            if (target instanceof StartListener) {
                subscribers.add(203);
            }
            if (target instanceof ReadyListener) {
                subscribers.add(103);
            }
            if (target instanceof ScheduleListener) {
                subscribers.add(204);
            }
            if (target instanceof RecordListener) {
                // One interface can contribute several ids, here the record start and stop
                // messages.
                subscribers.add(205);
                subscribers.add(206);
            }
            if (target instanceof ToggleListener) {
                subscribers.add(2005);
                subscribers.add(2007);
            }
            if (target instanceof SignalListener) {
                subscribers.add(60147);
            }
            if (target instanceof EndListener) {
                subscribers.add(303);
            }
            if (target instanceof StatusListener) {
                subscribers.add(60088);
            }
            if (target instanceof PingListener) {
                subscribers.add(60089);
            }
            if (target instanceof FinishListener) {
                subscribers.add(60163);
            }
            if (target instanceof ResumeListener) {
                subscribers.add(110);
            }
            if (target instanceof IntListener) {
                subscribers.add(2008);
            }
            if (target instanceof ShowListener) {
                subscribers.add(2009);
            }
            if (target instanceof DismissListener) {
                subscribers.add(2010);
            }
            if (target instanceof ContentListener) {
                subscribers.add(5001);
                subscribers.add(5003);
            }
            if (target instanceof SyncListener) {
                subscribers.add(5002);
            }
            if (target instanceof EyeProtectListener) {
                subscribers.add(70016);
            }
            if (target instanceof ScreenListener) {
                subscribers.add(2000);
                subscribers.add(2001);
                subscribers.add(2003);
            }
            if (target instanceof ClickListener) {
                subscribers.add(2004);
            }
            if (target instanceof MessageListener) {
                subscribers.add(60000);
            }
            if (target instanceof TextListener) {
                subscribers.add(2002);
            }
            if (target instanceof DataListener) {
                subscribers.add(111);
            }
            // PlayerProgressListener is checked twice, adding 70002 here and 70005 further down.
            if (target instanceof PlayerProgressListener) {
                subscribers.add(70002);
            }
            if (target instanceof PlayerResetListener) {
                subscribers.add(70003);
            }
            if (target instanceof PlayerProgressListener) {
                subscribers.add(70005);
            }
            if (target instanceof ResultListener) {
                subscribers.add(308);
            }
            if (target instanceof ActionListener) {
                subscribers.add(306);
            }
            if (target instanceof ReconnectListener) {
                subscribers.add(20);
            }
            if (target instanceof PlaybackListener) {
                subscribers.add(201);
            }
            if (target instanceof LoginListener) {
                subscribers.add(113);
            }
            // Subscribes to all collected ids in a single SubscriptionTask, with this presenter as
            // subscriber.
            MessageDispatcher.getLiveDispatch().enqueueSubscribe(new BaseMessageDispatcher.SubscriptionTask(toStringArray(subscribers), this));
        }
    }
}
