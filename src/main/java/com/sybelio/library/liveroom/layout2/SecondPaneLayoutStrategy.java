/*
 * Lays out the second pane at the second-pane width, pinned to the parent's bottom-right corner.
 * Primary, secondary and centred calls all use this layout. Its height depends on whether
 * three-screen mode is on.
 */
package com.sybelio.library.liveroom.layout2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.view.layout.LayoutStrategy;

public class SecondPaneLayoutStrategy extends LayoutStrategy {

    public SecondPaneLayoutStrategy(ViewGroupHolder holder) {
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
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.width = data.getLandscapeSecondWidth();

        if (!LiveRoomState.isThreeScreen()) {
            params.height = data.getLandscapeScreenHeight();
        } else {
            // In three-screen mode the teacher's height is taken off. For example, 1080 - 300 =
            // 780, which leaves the top 300 free above the bottom-aligned pane.
            params.height = data.getLandscapeScreenHeight() - data.getLandscapeTeacherHeight();
        }
        // addRule changes the existing params, so rules added on earlier calls stay in place.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.setLayoutParams(params);
    }
}
