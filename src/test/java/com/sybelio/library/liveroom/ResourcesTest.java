/*
 * Inflates the live room library's layouts, one animation and one string under Robolectric, to
 * check that the generated R ids resolve to resources of the expected kind. Layouts are inflated
 * on a plain Activity after live_NormalActivityTheme is set on it, so themed attributes and
 * widgets resolve. Views are then looked up by id and checked by class. The second R class in
 * com.sybelio.library.live must resolve to the same resources.
 */
package com.sybelio.library.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.liveroom.support.widget.GifImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The aapt-built apk answers the first commit's R numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Each test method gets its own activity. Each test sets the theme before inflating, so the
     * inflater resolves attributes against it.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void layoutResolvesItsViewsByTheRIds() {
        activity.setTheme(R.style.live_NormalActivityTheme);
        // The null parent means no layout params are applied to the root. The checks only look at
        // ids and view classes.
        View root = LayoutInflater.from(activity).inflate(R.layout.liveroom_glx_live_control_info_view, null);

        // instanceof is false for a null lookup, so each check proves both that the id is in this
        // layout and what kind of view it names.
        assertTrue(root.findViewById(R.id.iv_root) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.rl_user_rank) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.tv_user_rank) instanceof TextView);
        assertTrue(root.findViewById(R.id.tv_video_line) instanceof TextView);
        // the same numbers through the copy of R that the glx features import
        View notice = LayoutInflater.from(activity).inflate(com.sybelio.library.live.R.layout.liveroom_glx_notice, null);
        assertTrue(notice.findViewById(com.sybelio.library.live.R.id.iv2) instanceof ImageView);
    }

    @Test
    public void appCompatWidgetsInflateUnderTheRoomTheme() {
        activity.setTheme(R.style.live_NormalActivityTheme);
        View root = LayoutInflater.from(activity).inflate(R.layout.liveroom_glx_link_mic, null);

        // The library's own GifImageView must be instantiated from the layout XML under this
        // theme.
        assertTrue(root.findViewById(R.id.link_mic_icon) instanceof GifImageView);
        assertTrue(root.findViewById(R.id.btn_link_mic_confirm) instanceof TextView);
    }

    @Test
    public void animAndStringKeepTheirNumbers() {
        // anim is type 0x01 in R.java, which aapt v1 cannot write directly
        assertTrue(AnimationUtils.loadAnimation(activity, R.anim.liveroom_glx_slide_in_from_right)
                instanceof TranslateAnimation);
        // The text is compared as a literal, so an id that points at any other string fails.
        assertEquals("发送内容不能为空", activity.getString(R.string.liveroom_glx_send_empty));
    }
}
