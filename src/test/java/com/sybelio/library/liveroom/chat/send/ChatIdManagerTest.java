/*
 * Checks ChatIdManager.isChatLock on back-to-back calls: a bracketed emoji sent twice in a row is
 * locked the second time, a different emoji is not, and plain text is never locked however often
 * it repeats.
 */
package com.sybelio.library.liveroom.chat.send;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The emoji spam lock that a quick reply goes through before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatIdManagerTest {

    @Test
    public void sameEmojiTwiceWithinFourSecondsLocksButTextNever() {
        ChatIdManager manager = new ChatIdManager();

        assertFalse(manager.isChatLock("[666]"));
        assertTrue(manager.isChatLock("[666]"));
        assertFalse(manager.isChatLock("[OK]"));
        assertFalse(manager.isChatLock("666"));
        assertFalse(manager.isChatLock("666"));
    }
}
