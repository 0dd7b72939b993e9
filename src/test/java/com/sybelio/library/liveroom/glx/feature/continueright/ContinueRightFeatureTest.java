/*
 * Checks the streak animation. ContinueRightFeature sits in the interaction board, and
 * CONTINUE_RIGHT_P2P packages are pushed straight into the live observer, with no socket involved.
 * The board is then searched for a ContinueRightView. SVGAParserUtil is initialised next to the
 * dispatcher and feature manager, before the feature is registered.
 */
package com.sybelio.library.liveroom.glx.feature.continueright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.R;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.feature.board.InteractionBoardFeature;
import com.sybelio.library.liveroom.glx.entity.MsgPackage;
import com.sybelio.library.liveroom.glx.socket.kodec.ContinueRightP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.support.svga.SVGAParserUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinueRightFeatureTest {

    private Activity activity;
    private ViewGroup board;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The login data is null because these tests send no course or user.
        LiveRoomLibraryConfig.init(activity, null);
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        FeatureManager.init(activity);
        SVGAParserUtil.getInstance().init(activity);
        activity.setContentView(R.layout.liveroom_glx_activity_course);
        board = activity.findViewById(R.id.interaction_board_container);
        FeatureManager.get(activity).register(new InteractionBoardFeature(board));
        FeatureManager.get(activity).register(new ContinueRightFeature(activity, BoardType.CONTAINER_INTERACTION_BOARD));
    }

    /** The teacher's streak message as the signalling client hands it on. */
    private void streak(int count) throws InterruptedException {
        MsgPackage msg = new MsgPackage();
        msg.setResponseType(MsgType.CONTINUE_RIGHT_P2P);
        msg.setResponse(new ContinueRightP2P.Builder().continue_right_num(count).build());
        // keyForValue hands the package to whatever subscribed to its response type.
        MessageDispatcher.getLiveObserver().keyForValue(msg.getResponseType(), msg);
        // the animation is parsed off the main thread
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private ContinueRightView shown() {
        // Returns the first ContinueRightView among the board's direct children, or null when none
        // is shown.
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof ContinueRightView) return (ContinueRightView) board.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aStreakOfThreePlaysForFiveSecondsAndOfTwoDoesNot() throws Exception {
        // A count of 2 must add nothing to the board, while the count of 3 below must play.
        streak(2);
        assertNull(shown());

        streak(3);
        ContinueRightView view = shown();
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_constinue_right).getVisibility());
        assertEquals(3, view.displayCount);

        // Looper time moves 5 s forward, after which the view must have been removed from the
        // board.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shown());
    }
}
