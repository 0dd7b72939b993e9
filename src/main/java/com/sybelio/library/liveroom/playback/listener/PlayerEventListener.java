package com.sybelio.library.liveroom.playback.listener;

import com.sybelio.library.liveroom.playback.PlayCommand;

/**
 * The player command behind each of speed change, seek, pause and resume is passed with the event.
 */
public interface PlayerEventListener {

    void onSpeedChange(PlayCommand command);

    void onPause(PlayCommand command);

    void onResume(PlayCommand command);

    void onSeek(PlayCommand command);
}
