/*
 * Checks that turning off the chat-area switch in SettingView puts the teacher full screen and
 * sends 201 and then 60201 on the live dispatch. The room is entered with play_mode 1 before the
 * view is built.
 */
package com.sybelio.library.liveroom.glx.feature.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Switch;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The settings panel's chat-area switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingViewTest {

    @After
    public void tearDown() {
        // enterRoom writes static room state, and it is cleared here so later tests start without
        // it.
        LiveRoomState.reset();
    }

    @Test
    public void chatAreaSwitchOffPutsTheTeacherFullScreen() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LiveRoomState.enterRoom(activity, LoginCourseData.fromJSON(new JSONObject().put("live_id", "L1").put("play_mode", 1)));
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        List<Integer> events = new ArrayList<>();
        // The handler records every id it gets for 201 and 60201, so the list shows both which ids
        // were sent and their order.
        MessageDispatcher.getLiveDispatch().register((EventHandler) (id, data, envelope) -> events.add(id), 201, 60201);
        SettingView setting = new SettingView(activity);
        Switch chatArea = setting.findViewById(R.id.tv_video_chat);
        // A fresh SettingView starts with the switch checked.
        assertTrue(chatArea.isChecked());

        chatArea.setChecked(false);
        // The idle runs any work the switch change posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LiveRoomState.isMasterFullScreen());
        assertEquals(List.of(201, 60201), events);
        // A second SettingView starts unchecked, so the switch takes its starting state from what
        // the first one stored, not from the layout.
        assertFalse(new SettingView(activity).<Switch>findViewById(R.id.tv_video_chat).isChecked());
    }
}
