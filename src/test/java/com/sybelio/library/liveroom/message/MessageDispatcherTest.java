/*
 * Tests MessageDispatcher's per-activity buses on Robolectric's main looper. Events sent by id
 * reach handlers registered for that id until they unsubscribe, and delayed events arrive only
 * when the virtual clock reaches their delay. Socket responses fed to the observer reach only
 * listeners of their MsgType. Creating a dispatcher for a new activity clears out the stored ones.
 * Handlers record id:data strings into received, and nothing is delivered until the main looper is
 * idled.
 */
package com.sybelio.library.liveroom.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.glx.entity.MsgPackage;
import com.sybelio.library.liveroom.glx.socket.kodec.ForbidChat;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    private Activity activity;
    private final List<Object> received = new ArrayList<>();
    private final EventHandler handler = (id, data, envelope) -> received.add(id + ":" + data);

    @Before
    public void setUp() {
        // Built but not set up; its hashCode keys the stored dispatcher, as the last test checks.
        activity = Robolectric.buildActivity(Activity.class).get();
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventReachesRegisteredListenerUntilUnregistered() {
        MessageDispatcher.getDispatchFor(activity).register(handler, 5001);
        MessageDispatcher.getDispatchFor(activity).sendMessage(5001, "hi");
        idle();
        assertEquals(List.of("5001:hi"), received);

        MessageDispatcher.getDispatchFor(activity).unsubscribeObserver(handler);
        MessageDispatcher.getDispatchFor(activity).sendMessage(5001, "again");
        idle();
        assertEquals(1, received.size());
    }

    @Test
    public void delayedEventArrivesAfterItsDelay() {
        MessageDispatcher.getDispatchFor(activity).register(handler, 309);
        MessageDispatcher.getDispatchFor(activity).sendEmptyMessageDelayed(309, 500L);
        // At 499 ms the message is still one millisecond from due; the next 1 ms step reaches
        // exactly 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // sendEmptyMessageDelayed carries no data, so the handler records 309:null.
        assertEquals(List.of("309:null"), received);
    }

    @Test
    public void socketResponseReachesOnlyTheListenerOfItsType() {
        MessageListener forbid = (type, data, extra) -> received.add(type + ":" + data);
        MessageListener tag = (type, data, extra) -> received.add("wrong " + type);
        MessageDispatcher.getObserverFor(activity).subscribe(forbid, MsgType.FORBID_CHAT_BROADCAST);
        MessageDispatcher.getObserverFor(activity).subscribe(tag, MsgType.CREATE_TAG_RES);

        MsgPackage msg = new MsgPackage();
        Message<?, ?> response = new ForbidChat.Builder().user_id("u1").build();
        msg.setResponseType(MsgType.FORBID_CHAT_BROADCAST);
        msg.setResponse(response);
        // The package is handed over under its response type: forbid, subscribed to
        // FORBID_CHAT_BROADCAST, gets it, and tag, on CREATE_TAG_RES, must not.
        MessageDispatcher.getObserverFor(activity).keyForValue(msg.getResponseType(), msg);
        // an event cancelled on the same bus (the nav bar's auto-hide) leaves the queued response
        MessageDispatcher.getDispatchFor(activity).removeMessages(103);
        idle();

        // The listener receives the package's response message as data, not the MsgPackage itself.
        assertEquals(List.of("FORBID_CHAT_BROADCAST:" + response), received);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void releasingTwoAdjacentDispatchersLeavesNoneBehind() throws Exception {
        // Reflection reaches the private static SparseArray of dispatchers keyed by context hash.
        Field field = MessageDispatcher.class.getDeclaredField("instancesByContext");
        field.setAccessible(true);
        SparseArray<MessageDispatcher> stored = (SparseArray<MessageDispatcher>) field.get(null);
        // stored beside the first room's dispatcher; a new room's getOrCreate releases both
        stored.put(Integer.MIN_VALUE, new MessageDispatcher());
        Activity next = Robolectric.buildActivity(Activity.class).get();

        MessageDispatcher room = MessageDispatcher.getOrCreate(next, new KvoMsgTypeListener());

        // Only the new activity's dispatcher remains; both older entries are gone.
        assertEquals(1, stored.size());
        assertSame(room, stored.get(next.hashCode()));
    }
}
