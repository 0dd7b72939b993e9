/*
 * Builds a plain activity with the library config, a message dispatcher and FeatureManager, then
 * inflates the course layout and takes its main container. Board features registered with the
 * manager receive dispatcher messages. Each message is followed by idling the main looper so its
 * handlers have run before the assertions.
 */
package com.sybelio.library.liveroom.core.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.sybelio.library.liveroom.R;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.feature.demo.DemoFeature;
import com.sybelio.library.liveroom.feature.demo.DemoView;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.view.board.ContainerBoardFeature;
import com.sybelio.library.liveroom.view.board.RootBoardFeature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureManagerTest {

    private Activity activity;
    private CourseRelativeLayout container;

    /** A course view that counts its resets. */
    static class ResetCounter extends CourseRelativeLayout {
        /**
         * Counts reset() calls. The override does not call super, so the layout's own reset never
         * runs.
         */
        int resets;

        ResetCounter(Context context) {
            super(context);
        }

        @Override
        public void reset() {
            resets++;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Order matters for setUp: the container is looked up only after setContentView, and
        // FeatureManager.get in the tests relies on init having run for this activity.
        LiveRoomLibraryConfig.init(activity, null);
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        FeatureManager.init(activity);
        activity.setContentView(R.layout.liveroom_glx_activity_course);
        container = (CourseRelativeLayout) activity.findViewById(R.id.main_container);
    }

    /**
     * Sends on this activity's dispatcher and idles the main looper so the message has been
     * handled when the method returns.
     */
    private void send(int event, Object data) {
        MessageDispatcher.getDispatchFor(activity).sendMessage(event, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void featureShowsItsViewInItsBoardsContainer() {
        FeatureManager.get(activity).register(new ContainerBoardFeature(container));
        DemoFeature demo = new DemoFeature(activity, BoardType.CONTAINER_BOARD);
        FeatureManager.get(activity).register(demo);

        // One message on the default dispatch is enough for the demo feature to place exactly one
        // DemoView in the container, and for the manager to know it as DEMO.
        MessageDispatcher.getDefaultDispatch().sendMessage(5001, "payload");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof DemoView);
        assertTrue(FeatureManager.get(activity).contains("DEMO"));
    }

    @Test
    public void resetReachesTheViewsOfEveryBoardOrOfTheNamedOne() {
        RootBoardFeature root = new RootBoardFeature(container);
        FeatureManager.get(activity).register(root);
        ResetCounter view = new ResetCounter(activity);
        // Binding puts the view into the root board's container as its first child.
        root.onGroupBound(view);
        assertEquals(view, container.getChildAt(0));

        // Event 100 without data resets every board's views. Event 101 with a board name resets
        // only that board, so STATUS_BOARD leaves the count at 1 and ROOT_BOARD raises it to 2.
        send(100, null);
        assertEquals(1, view.resets);
        send(101, BoardType.STATUS_BOARD.name());
        assertEquals(1, view.resets);
        send(101, BoardType.ROOT_BOARD.name());
        assertEquals(2, view.resets);
    }
}
