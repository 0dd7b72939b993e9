/*
 * Counts pause() calls against a target set through seekTo or setPlaybackSpeed, and reports that
 * count as the duration. seekTo also zeroes the count. play() compares the two and resets the live
 * controller's continue-right number to 0 when they differ.
 */
package com.sybelio.library.liveroom.counter;

import android.content.Context;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;

import d.b.a.d_2;

public class TapCounter<T> extends BaseMessageDispatcher<T> implements PlaybackControl {

    int target2 = 0;

    int count = 0;

    public TapCounter(T target) {
        super(target);
    }

    @Override
    public void onBound(Context context) {

    }

    @Override
    public void seekTo(int pos) {
        // seekTo and setPlaybackSpeed both write target2, so getPlaybackSpeed returns whichever value was set
        // last.
        target2 = pos;
        count = 0;
    }

    @Override
    public void pause() {
        count++;
    }

    @Override
    public void setPlaybackSpeed(int v) {
        target2 = v;
    }

    @Override
    public @d_2
    int getDuration() {
        return count;
    }

    @Override
    public int getPlaybackSpeed() {
        return target2;
    }

    @Override
    public void play() {
        // For example, a target of 3 after two pauses triggers the reset, while three pauses leave
        // it alone.
        if (count != target2) {
            LiveRoomState.liveController.setContinueRightNumber(0);
        }
    }
}
