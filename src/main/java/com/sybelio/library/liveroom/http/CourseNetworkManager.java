/*
 * Static network-state tracking. registerObserver re-reads the state, adds the observer, and on
 * first use installs one default-network callback. The system's network events are posted to the
 * main thread, where onChanged re-reads the active network and notifies observers only if the type
 * differs from the last one notified. unregisterObserver leaves the callback installed. Only
 * unregisterAllObserver removes it.
 */
package com.sybelio.library.liveroom.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.utils.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态：connectType -1 无网络，0 移动网络，1 wifi；网络变化时在主线程通知观察者
 */
public class CourseNetworkManager {

    /**
     * Rewritten by every refresh, including calls from isNetworkConnected and getNetworkDesc, on
     * whichever thread runs them.
     */
    public static int connectType = -1;

    /**
     * Seeded when the callback is installed, so a first event that does not change the type
     * notifies no one.
     */
    private static volatile int notifiedType = -1;

    private static final List<CourseNetworkChangedObserver> observers = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ConnectivityManager.NetworkCallback networkCallback;

    public static synchronized void registerObserver(CourseNetworkChangedObserver observer) {
        refresh();
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
        if (networkCallback == null) {
            notifiedType = connectType;
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Both events run the same check. For example, losing wifi with no other
                    // network gives -1, and observers receive (-1, "none").
                    mainHandler.post(CourseNetworkManager::onChanged);
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(CourseNetworkManager::onChanged);
                }
            };
            // registerDefaultNetworkCallback requires API level 24 or higher.
            connectivity().registerDefaultNetworkCallback(networkCallback);
        }
    }

    public static synchronized void unregisterObserver(CourseNetworkChangedObserver observer) {
        observers.remove(observer);
    }

    public static synchronized void unregisterAllObserver() {
        observers.clear();
        if (networkCallback != null) {
            connectivity().unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    public static boolean isNetworkConnected() {
        return refresh() != -1;
    }

    public static String getNetworkDesc() {
        switch (refresh()) {
            case 1:
                return "wifi";
            case 0:
                return "mobile";
            default:
                return "none";
        }
    }

    /** 只在类型变化时通知 */
    private static void onChanged() {
        int type = refresh();
        if (notifiedType == type) {
            return;
        }
        notifiedType = type;
        List<CourseNetworkChangedObserver> list;
        // Observers are copied under the class lock, so an observer can unregister during its own
        // callback.
        synchronized (CourseNetworkManager.class) {
            list = new ArrayList<>(observers);
        }
        for (CourseNetworkChangedObserver observer : list) {
            // getNetworkDesc re-reads the active network for each observer instead of reusing
            // type.
            observer.networkStateChange(type, getNetworkDesc());
        }
    }

    private static int refresh() {
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            connectType = -1;
        } else {
            // Any connected network that is not wifi, including ethernet, counts as 0.
            connectType = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
        }
        return connectType;
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) ContextProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
