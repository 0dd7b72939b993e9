package com.sybelio.library.liveroom.player.control;

/**
 * The interface Preview lifecycle.
 */
public interface PreviewLifecycle {

    /**
     * On prepare.
     */
    void onPrepare();


    /**
     * On start.
     */
    void onStart();


    /**
     * On stop.
     */
    void onStop();


    /**
     * On release.
     */
    void onRelease();
}
