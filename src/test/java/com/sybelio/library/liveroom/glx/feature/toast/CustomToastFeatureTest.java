/*
 * Exercises CustomToastFeature on the root board. setUp enters a room with a minimal course
 * (live_id L1, play_mode 1), creates the activity's dispatcher and feature manager, inflates the
 * course layout and registers the root board before the toast feature. Each test sends an event on
 * the default dispatch and reads the toast views by id. Those ids come from the
 * com.sybelio.library.live R class, while the layout and the container come from the liveroom R
 * class.
 */
package com.sybelio.library.liveroom.glx.feature.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.view.board.RootBoardFeature;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The room's toasts: 5001 shows a text, 5003 a title and a line under it, each gone after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class CustomToastFeatureTest {

    /**
     * Set in setUp; the toast views are looked up through it after each event.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        LiveRoomState.enterRoom(activity, LoginCourseData.fromJSON(new JSONObject().put("live_id", "L1").put("play_mode", 1)));
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        FeatureManager.init(activity);
        activity.setContentView(com.sybelio.library.liveroom.R.layout.liveroom_glx_activity_course);
        CourseRelativeLayout container = (CourseRelativeLayout) activity.findViewById(com.sybelio.library.liveroom.R.id.main_container);
        FeatureManager.get(activity).register(new RootBoardFeature(container));
        FeatureManager.get(activity).register(new CustomToastFeature(activity, BoardType.ROOT_BOARD));
    }

    @After
    public void tearDown() {
        LiveRoomState.reset();
    }

    /**
     * Posts the event and then idles the main looper, so the feature has handled it before the
     * caller's assertions, while work delayed into the future, such as the hide timer, stays
     * queued.
     */
    private void send(int event, Object data) {
        MessageDispatcher.getDefaultDispatch().sendMessage(event, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textToastShowsThenHidesAfterThreeSeconds() {
        send(5001, "已屏蔽其他同学的聊天");
        TextView text = activity.findViewById(R.id.toastView);
        assertEquals("已屏蔽其他同学的聊天", text.getText().toString());
        assertTrue(text.isShown());

        // Moving the virtual clock 3 s forward runs the queued hide; isShown turns false once the
        // view or an ancestor is no longer visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(text.isShown());
    }

    @Test
    public void styledToastShowsTitleAndSubContent() {
        send(5003, new ContentData("标记成功", "课后回放查看标记"));

        assertTrue(activity.findViewById(R.id.custimizeView).isShown());
        assertEquals("标记成功", ((TextView) activity.findViewById(R.id.toasttitle)).getText().toString());
        assertEquals("课后回放查看标记", ((TextView) activity.findViewById(R.id.tvSubContent)).getText().toString());
    }
}
