/*
 * Takes PlayCommands two ways: interceptCommand answers with a boolean, while onCommand also
 * receives a list of views.
 */
package com.sybelio.library.liveroom.playback.listener;

import android.view.View;

import com.sybelio.library.liveroom.playback.PlayCommand;

import java.util.List;

public interface PlayerViewListener {

    boolean interceptCommand(PlayCommand command);

    void onCommand(PlayCommand command, List<View> viewList);
}
