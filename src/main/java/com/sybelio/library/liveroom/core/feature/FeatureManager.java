/*
 * Keeps one board registry per Context, keyed by the Context's hashCode, and routes dispatcher
 * events 100, 101 and 102 to reset or unregister the boards in it. init calls destroyAll, then
 * creates and sets up a manager under the class lock and calls destroyOthers. get then looks that
 * manager up. When the Context is null or was never initialised, get falls back to a shared NOOP
 * instance; its registry stays null, so every instance call on it does nothing or returns null or
 * false. setup subscribes the manager to the Context's dispatcher, and destroy empties and drops
 * its registry.
 */
package com.sybelio.library.liveroom.core.feature;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.manager.feature.base.BoardContainer;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;

public class FeatureManager implements EventHandler {
    /**
     * Keyed by the Context's hashCode rather than the Context itself, so a lookup only needs an
     * equal hash, not the same object.
     */
    private static final SparseArray<FeatureManager> managers = new SparseArray<>(2);
    /**
     * Built with the plain constructor and never passed to setup, so its registry stays null and
     * each instance method on it is a no-op.
     */
    private static final FeatureManager NOOP = new FeatureManager();
    private FeatureRegistry registry;

    public static void init(Context ctx) {
        LiveLog.d("CourseFeatureManager", "init");
        // A null Context is only reported, through ExceptionExecute, when the test config is on.
        // No exception escapes, and init returns without creating anything.
        if(ctx == null) {
            if(LiveRoomLibraryConfig.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e ) {
                    ExceptionExecute.process(e);
                }
            }
            return;
        }

        // Tears down the held managers before the double-checked lookup below creates and sets up
        // a manager for this Context under the class lock.
        destroyAll();
        if (managers.get(ctx.hashCode()) == null) {
            synchronized (FeatureManager.class) {
                if (managers.get(ctx.hashCode())== null) {
                    FeatureManager manager = new FeatureManager();
                    managers.put(ctx.hashCode(), manager);
                    manager.setup(ctx);
                }
                // Runs only when the outer check saw no manager. It drops and destroys every entry
                // whose key differs from this Context's hash.
                destroyOthers(ctx);
            }
        }
    }

    /**
     * The fresh registry is empty, so clear releases nothing here. Unsubscribing before
     * registering keeps the manager from being subscribed twice on this Context's dispatcher.
     */
    private void setup(Context ctx) {
        registry = new FeatureRegistry();
        clear();
        MessageDispatcher.getDispatchFor(ctx).unsubscribeObserver(this);
        // These three event types are the only ones dispatchEvent acts on.
        MessageDispatcher.getDispatchFor(ctx).register(this, 100, 101, 102);
    }

    private static void destroyAll() {
        LiveLog.d("CourseFeatureManager", "onDestroyAll");
        for (int i = 0; i < managers.size(); i++) {
            int key = managers.keyAt(i);
            FeatureManager manager = managers.get(key);
            managers.remove(key);
            manager.destroy();
        }
    }

    private static void destroyOthers(Context ctx) {
        LiveLog.d("CourseFeatureManager", "onDestroyNotThis");
        if(ctx == null) return;
        for (int i = 0; i < managers.size(); i++) {
            int key = managers.keyAt(i);
            if(key == ctx.hashCode()) continue;
            FeatureManager manager = managers.get(key);
            managers.remove(key);
            manager.destroy();
        }
    }

    /**
     * Both a null Context and an unknown one yield NOOP rather than null, so callers can chain
     * calls without null checks.
     */
    public static FeatureManager get(Context ctx) {
        if(ctx == null) {
            if(LiveRoomLibraryConfig.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e ) {
                    ExceptionExecute.process(e);
                }
            }
            return NOOP;
        }
        FeatureManager manager = managers.get(ctx.hashCode());
        if(manager == null) {
            if(LiveRoomLibraryConfig.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e ) {
                    ExceptionExecute.process(e);
                }
            }
            return NOOP;
        }
        return manager;
    }

    @Deprecated
    public BoardContainer getFeature(BoardType type) {
        return getFeature(type.name());
    }

    /**
     * Returns null for NOOP, for a destroyed manager, and for a tag that was never registered.
     */
    public BoardContainer getFeature(String tag) {
        if (registry == null) {
            return null;
        }
        return registry.get(tag);
    }

    @Deprecated
    public void unregister(BoardType type) {
        unregister(type.name());
    }

    /**
     * Resets the named board through onResetNamed and leaves it registered.
     */
    @Deprecated
    private void unregisterNamed(BoardType type) {
        onResetNamed(type.name());
    }

    public void unregister(BoardContainer container) {
        if (registry != null) {
            registry.unregister(container);
        }
    }

    public void unregister(final String tag) {
        if (registry != null) {
            registry.unregister(tag);
        }
    }

    /**
     * Releases every board, unsubscribes from getLiveDispatch(), then nulls the registry so later
     * calls through a held reference become no-ops.
     */
    private void destroy() {
        clear();
        MessageDispatcher.getLiveDispatch().unsubscribeObserver(this);
        if(registry != null) {
            registry = null;
        }
    }

    /**
     * Double-checked under the class lock: the map entry is removed before destroy runs, so get
     * returns NOOP from then on.
     */
    public static void remove(Context ctx) {
        if(ctx == null) {
            if(LiveRoomLibraryConfig.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e ) {
                    ExceptionExecute.process(e);
                }
            }
            return;
        }
        if (managers.get(ctx.hashCode()) != null) {
            synchronized (FeatureManager.class) {
                if (managers.get(ctx.hashCode()) != null) {
                    FeatureManager manager = managers.get(ctx.hashCode());
                    managers.remove(ctx.hashCode());
                    manager.destroy();
                }
            }
        }
    }

    /**
     * A null container goes through get((Context) null), so it gets the same test-mode report and
     * NOOP result.
     */
    public static FeatureManager get(ViewGroup container) {
        if (container == null) {
            return get((Context) null);
        }
        return get(container.getContext());
    }

    /**
     * Passes the whole array on to registerAll with no null or isValid check, unlike the
     * single-container overload below.
     */
    public FeatureManager register(BoardContainer... containers) {
        if (registry != null) {
            registry.registerAll(containers);
        }
        return this;
    }

    /**
     * Null containers and those whose isValid() is false are skipped silently. Returns this for
     * chaining.
     */
    public FeatureManager register(BoardContainer container) {
        if (registry != null) {
            if(container != null && container.isValid()) {
                registry.register(container);

            }
        }
        return this;
    }

    @Deprecated
    public boolean contains(BoardType type) {
        return contains(type.name());
    }

    public boolean contains(final String tagIndicator) {
        if (registry != null) {
            return registry.contains(tagIndicator);
        }
        return false;
    }

    /**
     * Releases and removes all boards but keeps the registry object and the dispatcher
     * subscription.
     */
    public void clear() {
        if (registry != null) {
            registry.releaseAll();
        }
    }

    @Override
    public void dispatchEvent(int eventType, Object args, MessageEnvelope<Integer> feedback) {
        switch (eventType) {
            case 100:
                onReset();

                break;
            case 101:
                if (args != null && args instanceof String) {
                    onResetNamed((String) args);
                }
                break;
            case 102:
                if (args != null && args instanceof String) {
                    unregister((String) args);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Event 100: every registered board resets the views it shows.
     */
    private void onReset() {
        if (registry != null) {
            registry.resetAll();
        }
    }

    /**
     * Event 101: the board registered under name resets its views; an unknown name does nothing.
     */
    private void onResetNamed(String name) {
        BoardContainer container = getFeature(name);
        if (container != null) {
            container.onReset();
        }
    }
}
