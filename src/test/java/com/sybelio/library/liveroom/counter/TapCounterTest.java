/*
 * Calls TapCounter's player-style methods directly and checks the answer streak held in the shared
 * static LiveRoomState.liveController.
 */
package com.sybelio.library.liveroom.counter;

import static org.junit.Assert.assertEquals;

import com.sybelio.library.liveroom.course.config.LiveRoomState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The vote handler counts a vote in (seekTo), each submit (pause) and the stop (play): a vote
// that ends unanswered breaks the answer streak.
@RunWith(RobolectricTestRunner.class)
public class TapCounterTest {

    private final TapCounter<Object> counter = new TapCounter<>(new Object());

    @After
    public void tearDown() {
        // The streak lives in static state, so it is put back to 0 to keep the value 4 from
        // leaking into other tests.
        LiveRoomState.liveController.setContinueRightNumber(0);
    }

    @Test
    public void anAnsweredVoteKeepsTheStreak() {
        LiveRoomState.liveController.setContinueRightNumber(4);
        counter.seekTo(1);
        counter.pause();
        counter.play();
        assertEquals(4, LiveRoomState.liveController.getContinueRightNumber());
    }

    @Test
    public void anUnansweredVoteEndsTheStreak() {
        LiveRoomState.liveController.setContinueRightNumber(4);
        // seekTo followed by play with no pause in between is the unanswered case, which zeroes
        // the streak.
        counter.seekTo(1);
        counter.play();
        assertEquals(0, LiveRoomState.liveController.getContinueRightNumber());
    }
}
