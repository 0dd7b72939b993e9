package com.sybelio.library.liveroom.playback.listener;

import com.sybelio.library.liveroom.playback.PlayCommand;

/**
 * The player command behind each of start, pause, resume and stop is passed with the event.
 */
public interface PlayerEventListener {

    void onStart(PlayCommand command);

    void onPause(PlayCommand command);

    void onResume(PlayCommand command);

    void onStop(PlayCommand command);
}
