/*
 * Drives StudyPetFeature inside a Robolectric activity. It sets up the library config, the message
 * dispatcher, the feature manager and the SVGA parser, then inflates the course layout and
 * registers the container board before the pet feature, and sets a pet type. A live dispatch event
 * then makes the pet appear. Tapping the pet reveals a close button, and tapping that removes the
 * pet view. LiveRoomState is reset after each test because the setup writes into it.
 */
package com.sybelio.library.liveroom.glx.feature.studypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.sybelio.library.liveroom.R;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.support.svga.SVGAParserUtil;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.view.board.ContainerBoardFeature;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyPetFeatureTest {

    @After
    public void tearDown() {
        LiveRoomState.reset();
    }

    /** Runs the main looper while the animations are parsed off it. */
    private static void settle(Duration step) throws InterruptedException {
        // Ten rounds of 500 ms give the main looper five seconds of virtual time, while the 20 ms
        // real sleeps let work running on other threads post its results back before the next
        // idle.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
    }

    @Test
    public void theWelcomeGoesOnToThePetAndATapOnItShowsItsCloseButton() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LiveRoomLibraryConfig.init(activity, null);
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        FeatureManager.init(activity);
        SVGAParserUtil.getInstance().init(activity);
        activity.setContentView(R.layout.liveroom_glx_activity_course);
        CourseRelativeLayout board = activity.findViewById(R.id.main_container);
        FeatureManager.get(activity).register(new ContainerBoardFeature(board));
        FeatureManager.get(activity).register(new StudyPetFeature(activity, BoardType.CONTAINER_BOARD));
        LiveRoomState.liveController.petType = "SN-SUIT";

        // as LiveOpenClassActivity.onLoadFinished sends it on the first entry before the class
        MessageDispatcher.getLiveDispatch().keyOf(70011, 110);
        settle(Duration.ofMillis(500));
        View show = board.findViewById(R.id.pet_show);
        assertEquals(View.VISIBLE, show.getVisibility());

        show.performClick();
        View close = board.findViewById(R.id.rl_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Idling runs whatever the close click posted to the main looper, so the view has been
        // removed before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(board.findViewById(R.id.pet_show));
    }
}
