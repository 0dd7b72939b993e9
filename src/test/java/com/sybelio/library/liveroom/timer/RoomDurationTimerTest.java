/*
 * Checks formatDuration on whole seconds: two-digit minutes and seconds below an hour, with an
 * unpadded hour field added from 3600 s on.
 */
package com.sybelio.library.liveroom.timer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RoomDurationTimerTest {

    @Test
    public void durationShowsMinutesAndSecondsAcrossTheMinuteAndHour() {
        assertEquals("00:59", RoomDurationTimer.formatDuration(59));
        assertEquals("01:00", RoomDurationTimer.formatDuration(60));
        assertEquals("59:59", RoomDurationTimer.formatDuration(3599));
        assertEquals("1:00:00", RoomDurationTimer.formatDuration(3600));
    }
}
