package com.sybelio.library.liveroom.support.activity;

import androidx.fragment.app.FragmentActivity;

import com.sybelio.library.liveroom.loading.LoadingLifecycle;

/**
 * 直播间 Activity 基类：入口页、直播页与回放页共用
 */
public class BaseLiveFragmentActivity extends FragmentActivity {

    /**
     * The room loader while one exists; LiveRoomState.canShowLiveUi asks it whether the room is
     * still being entered. The entry page has none.
     */
    public LoadingLifecycle getLoadingLifecycle() {
        return null;
    }
}
