/*
 * Lays out the first pane at full height, using the same layout for primary, secondary and centred
 * calls. In three-screen mode the pane fills its parent. Otherwise it takes the first-pane width
 * and keeps a right margin as wide as the second pane.
 */
package com.sybelio.library.liveroom.layout2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.view.layout.LayoutStrategy;

public class FirstPaneLayoutStrategy extends LayoutStrategy {

    public FirstPaneLayoutStrategy(ViewGroupHolder holder) {
        super(holder);
    }

    @Override
    public void layoutPrimary(ViewGroup container, CourseActivityLayoutData data) {
        layoutCentered(container, data);
    }

    @Override
    public void layoutSecondary(ViewGroup container, CourseActivityLayoutData data) {
        layoutCentered(container, data);
    }

    @Override
    public void layoutCentered(ViewGroup container, CourseActivityLayoutData data) {
        // Needs RelativeLayout params, or the cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (LiveRoomState.isThreeScreen()) {
            // 无第二屏幕边距
            params.setMargins(0, 0, 0, 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // 有第二屏幕边距
            params.setMargins(0, 0, data.getLandscapeSecondWidth(), 0);
            // For example, a first width of 1200 and a second width of 600 give a 1200-wide pane
            // with 600 left free on its right.
            params.width = data.getLandscapeFirstWidth();
        }

        container.setLayoutParams(params);
    }
}
