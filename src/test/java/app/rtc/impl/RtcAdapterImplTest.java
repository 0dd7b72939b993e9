/*
 * Checks RtcAdapterImpl under Robolectric. A dynamic proxy stands in for RtcCallback and records
 * every call as the method name followed by its argument list. One test runs init, join, publish,
 * leave and a second join on engine 0, then checks the recorded callbacks. Callbacks can be posted
 * to the main looper, so the test idles the looper after each step that posts them. A second test
 * checks that any other engine value only logs an error from the constructor.
 */
package app.rtc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import app.rtc.RtcCallback;
import app.rtc.RtcConfig;
import app.rtc.StreamInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RtcAdapterImplTest {

    /**
     * Each test method gets a new test object, so this record starts empty in every test.
     * Arrays.toString formats the entries, for example "onInitSDK[0]".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Answers every call with null. That fits void callback methods, but a method that returns a
     * primitive would make the proxy throw a NullPointerException.
     */
    private final RtcCallback callback = (RtcCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{RtcCallback.class}, (proxy, method, args) -> {
                calls.add(method.getName() + Arrays.toString(args));
                return null;
            });

    /**
     * Configs differ only in engine, so each test varies that one field. The context is the
     * Robolectric application.
     */
    private static RtcConfig config(int engine) {
        RtcConfig config = new RtcConfig();
        config.engine = engine;
        config.appId = "1234";
        config.appSign = "0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08,0x09,0x0a,0x0b,0x0c,0x0d,0x0e,0x0f,0x10,"
                + "0x11,0x12,0x13,0x14,0x15,0x16,0x17,0x18,0x19,0x1a,0x1b,0x1c,0x1d,0x1e,0x1f,0x20";
        config.userId = "u1";
        config.userName = "Ann";
        config.context = RuntimeEnvironment.getApplication();
        return config;
    }

    @Test
    public void zegoEngineJoinsPublishesAndLeaves() {
        RtcAdapterImpl rtc = new RtcAdapterImpl(config(0));
        rtc.setCallback(callback);
        StreamInfo room = new StreamInfo();
        room.name = "room1";
        room.url = "Room one";

        assertTrue(rtc.initSDK());
        assertTrue(rtc.joinRoom(room));
        // Runs the callbacks the join posted, so onUserJoined is recorded before the assertions
        // read the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rtc.startPublishing("s1", "Ann", 0, ""));
        shadowOf(Looper.getMainLooper()).idle();

        // Only onInitSDK is pinned to a position, the first one. The later callbacks are checked
        // only for presence, and the failure message prints the whole record.
        assertEquals("onInitSDK[0]", calls.get(0));
        assertTrue(calls.toString(), calls.contains("onUserJoined[0, room1, u1]"));
        assertTrue(calls.toString(), calls.contains("onPublishStateUpdate[0, s1, {streamID=s1}]"));
        assertTrue(rtc.leaveRoom("room1"));
        assertTrue("joins again once it has left", rtc.joinRoom(room));
        rtc.unInitSDK();
    }

    @Test
    public void otherEngineIsNotSupported() {
        new RtcAdapterImpl(config(1));

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("RtcAdapterImpl").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("not supported...", item.msg);
    }
}
