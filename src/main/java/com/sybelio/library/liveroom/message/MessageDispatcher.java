/*
 * Keeps one event dispatcher per Context, keyed by the context's hashCode in a static SparseArray,
 * plus a shared fallback that this class never initialises. getOrCreate builds a dispatcher, and
 * init wires the caller's object emitter and a new integer emitter to one MessageBus and registers
 * both on a new ObserverRegistry; the locked path then releases every other stored dispatcher. The
 * static getters use the application context for ONE_AND_SIX_LIVE and the configured activity
 * otherwise. They hand out that dispatcher's emitters, or fresh null emitters when none are set.
 */
package com.sybelio.library.liveroom.message;

import android.content.Context;
import android.util.SparseArray;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.f.d.MessageBus;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.observer.MessageSink;
import com.sybelio.library.liveroom.event.observer.ObserverRegistry;
import com.sybelio.library.liveroom.event.observer.TypedMessageSink;
import com.sybelio.library.liveroom.observable.typed.IntegerEventEmitter;
import com.sybelio.library.liveroom.observable.typed.NullIntegerEmitter;
import com.sybelio.library.liveroom.observable.typed.NullObjectEmitter;
import com.sybelio.library.liveroom.observable.typed.ObjectEventEmitter;
import com.sybelio.utils.ContextProvider;

public class MessageDispatcher {

    /**
     * Keyed by Context.hashCode(), so a lookup must pass the same context, or one with an equal
     * hash, that getOrCreate stored.
     */
    private static final SparseArray<MessageDispatcher> instancesByContext = new SparseArray<>(2);
    /**
     * Returned by every lookup whose context is null or not stored. Its fields stay null, so
     * getters on it yield null emitters, and pause and deliverMessage do nothing.
     */
    private static final MessageDispatcher fallback = new MessageDispatcher();
    /**
     * Integer emitter built in init on the same MessageBus as primaryObserver; null before init
     * and after releaseResources.
     */
    private IntegerEventEmitter secondaryObserver;
    private MessageBus listener;
    /**
     * Caller-supplied object emitter set in init; null before init and after releaseResources.
     */
    private ObjectEventEmitter primaryObserver;
    /**
     * Registry that both emitters are registered on; it is stopped, restarted and dropped by
     * releaseResources.
     */
    private ObserverRegistry eventBus;

    /**
     * Returns the dispatcher stored for context, creating and initialising it with observer when
     * none is stored. A null context returns null, after reporting an exception through
     * ExceptionExecute in test mode.
     */
    public static MessageDispatcher getOrCreate(Context context, ObjectEventEmitter observer) {
        if (context == null) {
            if (LiveRoomLibraryConfig.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e) {
                    ExceptionExecute.process(e);
                }
            }
            return null;
        }
        // Stored instances are kept, so the check below finds an existing dispatcher for this
        // context and returns it.
        MessageDispatcher instance;
        /*从内存里面取出对应的实例，通过context的hash唯一标识作为key*/
        instance = instancesByContext.get(context.hashCode());
        if (instance != null) {
            // Returns the stored instance when the unsynchronised read finds one.
            return instance;
        }
        synchronized (MessageDispatcher.class) {
            // Read again under the lock, since another caller may have stored an instance between
            // the first read and entering this block.
            instance = instancesByContext.get(context.hashCode());
            if (instance != null) {
                // Unlike the unlocked early return above, this path prunes the other entries even
                // when the instance already exists.
                releaseOthers(context);
                return instance;
            }
            instance = new MessageDispatcher();
            // Stored before init runs; init then calls setMessageBus on observer, so observer must
            // be non-null.
            instancesByContext.put(context.hashCode(), instance);
            instance.init(observer);
            releaseOthers(context);
            return instance;
        }
    }

    /**
     * Looks up the course or default dispatcher and returns its integer emitter. It builds a new
     * null emitter on each call when that field is unset, as on the fallback.
     */
    private static MessageSink getDispatch(boolean course) {
        /*首先通过当前context找到对应的实例对象，然后获取其subject，如果不存在则新建对象用于消息传递*/
        IntegerEventEmitter dispatch = selectInstance(course).secondaryObserver;
        if (dispatch != null) {
            return dispatch;
        }
        return new NullIntegerEmitter();
    }

    /**
     * Same selection as getDispatch but returns the object emitter; callers never receive null.
     */
    public static TypedMessageSink<Object> getObserver(boolean course) {
        /*首先通过当前context找到对应的实例对象，然后获取其subject，如果不存在则新建对象用于消息传递*/
        ObjectEventEmitter observer = selectInstance(course).primaryObserver;
        if (observer != null) {
            return observer;
        }
        return new NullObjectEmitter<>();
    }

    /**
     * Uses the given context instead of the configured one; a null or unknown context yields the
     * fallback and so a null emitter.
     */
    public static MessageSink getDispatchFor(Context context) {
        MessageDispatcher instance = resolveInstance(context);
        if (instance.secondaryObserver != null) {
            return instance.secondaryObserver;
        }
        return new NullIntegerEmitter();
    }

    public static MessageSink getDefaultDispatch() {
        return getDispatch(false);
    }

    public static MessageSink getLiveDispatch() {
        return getDispatch(true);
    }

    /**
     * 业务事件传递器
     */
    public static MessageDispatcher getCourseDispatcher() {
        MessageDispatcher instance;
        Context context;
        // Passes onScreen true to lookupInstance, so a null context returns the fallback without
        // reporting, even in test mode.
        if (CourseVideoType.ONE_AND_SIX_LIVE.equals(LiveRoomLibraryConfig.courseVideoType)) {
            context = ContextProvider.getApplicationContext();
            instance = lookupInstance(context, true);
        } else {
            context = LiveRoomLibraryConfig.getActivity();
            instance = lookupInstance(context, true);
        }
        return instance;
    }

    public static TypedMessageSink<Object> getDefaultObserver() {
        return getObserver(false);
    }

    public static TypedMessageSink<Object> getLiveObserver() {
        return getObserver(true);
    }

    public static TypedMessageSink<Object> getObserverFor(Context context) {
        MessageDispatcher instance = resolveInstance(context);
        if (instance.primaryObserver != null) {
            return instance.primaryObserver;
        }
        return new NullObjectEmitter<>();
    }

    /**
     * Removes and releases every stored dispatcher except the one for context. Example: with
     * entries at indices 0, 1 and 2 and context's at 1, the loop removes 2, skips 1 and removes 0.
     * If context's key is absent, indexOfKey is negative and all entries are removed.
     */
    private static void releaseOthers(Context context) {
        if (context == null) {
            return;
        }
        int i = 0;
        final int key = context.hashCode();
        int indexOfCollection = instancesByContext.indexOfKey(key);
        MessageDispatcher processInstance;
        // Walks backwards so a removal never shifts an entry not yet visited or the kept index.
        for (i = instancesByContext.size() - 1; i >= 0; i--) {
            if (indexOfCollection == i) {
                continue;
            }
            processInstance = instancesByContext.valueAt(i);
            instancesByContext.removeAt(i);
            processInstance.releaseResources();
        }
    }

    /**
     * In test mode a null context is reported through ExceptionExecute before the fallback is
     * returned; otherwise the fallback comes back silently.
     */
    private static MessageDispatcher resolveInstance(Context context) {
        if (LiveRoomLibraryConfig.isTest()) {
            return lookupInstance(context, false);
        } else {
            return lookupInstance(context, true);
        }
    }

    public static MessageDispatcher getDefaultInstance() {
        Context context;
        MessageDispatcher instance;
        // Same context choice as getCourseDispatcher, but goes through resolveInstance, so a null
        // context is reported in test mode.
        if (CourseVideoType.ONE_AND_SIX_LIVE.equals(LiveRoomLibraryConfig.courseVideoType)) {
            context = ContextProvider.getApplicationContext();
            instance = resolveInstance(context);
        } else {
            context = LiveRoomLibraryConfig.getActivity();
            instance = resolveInstance(context);
        }
        return instance;
    }

    /**
     * Stops and restarts the registry before dropping it, drops both emitters, then releases the
     * MessageBus they shared. All four fields end null.
     */
    private void releaseResources() {
        if (eventBus != null) {
            eventBus.onStop();
            eventBus.onStart();
            eventBus = null;
        }
        if (primaryObserver != null) {
            primaryObserver = null;
        }
        if (secondaryObserver != null) {
            secondaryObserver = null;
        }
        if (listener != null) {
            listener.release();
            listener = null;
        }
    }

    /**
     * Both emitters share the single MessageBus created here. defaultObserver must be non-null,
     * since setMessageBus is called on it before it is registered.
     */
    public void init(ObjectEventEmitter defaultObserver) {
        eventBus = new ObserverRegistry(true);
        listener = new MessageBus();
        defaultObserver.setMessageBus(this.listener);
        this.primaryObserver = defaultObserver;
        eventBus.register(this.primaryObserver);
        this.secondaryObserver = new IntegerEventEmitter(this.listener);
        eventBus.register(this.secondaryObserver);
    }

    /**
     * true takes getCourseDispatcher and false takes getDefaultInstance. Both choose the same
     * context; they differ only in whether a null context is reported in test mode.
     */
    private static MessageDispatcher selectInstance(boolean course) {
        MessageDispatcher instance;
        if (course) {
            instance = MessageDispatcher.getCourseDispatcher();
        } else {
            instance = MessageDispatcher.getDefaultInstance();
        }
        return instance;
    }

    /**
     * Never returns null: a null context and a key not in the map both give the fallback. Only a
     * null context with onScreen false reports an exception.
     */
    private static MessageDispatcher lookupInstance(Context context, boolean onScreen) {
        if (context == null) {
            if (!onScreen) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e) {
                    ExceptionExecute.process(e);
                }
            }
            return fallback;
        } else {
            // Logs the looked-up context only when the support config enables dispatch logging.
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                LiveLog.d("CommonMessageObserver", "==CourseMessageDispatch with  context:" + context);
            }
            MessageDispatcher instance = instancesByContext.get(context.hashCode());
            if (instance == null) {
                instance = fallback;
            }
            return instance;
        }
    }

    /**
     * Removes and releases the dispatcher stored for context. A null context returns early,
     * reporting first in test mode; an unknown context changes nothing.
     */
    public static void removeInstance(Context context) {
        if (context == null) {
            if (LiveRoomLibraryConfig.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e) {
                    ExceptionExecute.process(e);
                }
            }
            return;
        }
        MessageDispatcher instance;
        /*从内存里面取出对应的实例，通过context的hash唯一标识作为key*/
        instance = instancesByContext.get(context.hashCode());
        if (instance == null) {
            return;
        }
        synchronized (MessageDispatcher.class) {
            // Checked again under the lock so that two removals for the same context do not both
            // release one instance.
            instance = instancesByContext.get(context.hashCode());
            if (instance == null) {
                return;
            }
            /*直接从内存中而响应的对象移除*/
            instance = instancesByContext.get(context.hashCode());
            instancesByContext.remove(context.hashCode());
            instance.releaseResources();
        }
    }

    /**
     * 暂停分发器
     */
    public void pause() {
        // Only stops the registry; the instance stays in the map with its emitters set, unlike
        // releaseResources.
        if (eventBus != null) {
            eventBus.onStop();
        }
    }

    /**
     * Calls unsubscribeObserver for source on each emitter that is set. BaseFeature.release passes
     * itself here, and on the fallback nothing happens.
     */
    public void deliverMessage(EventSource source) {
        if (primaryObserver != null) {
            primaryObserver.unsubscribeObserver(source);
        }
        if (secondaryObserver != null) {
            secondaryObserver.unsubscribeObserver(source);
        }
    }
}
