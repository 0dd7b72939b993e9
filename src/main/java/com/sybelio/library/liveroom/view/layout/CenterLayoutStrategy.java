/*
 * Layout strategy in which all three layout calls do the same thing: size the container to the
 * landscape screen width and height and centre it in its RelativeLayout parent.
 */
package com.sybelio.library.liveroom.view.layout;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class CenterLayoutStrategy extends LayoutStrategy {

    public CenterLayoutStrategy(ViewGroupHolder viewGroupHolder) {
        super(viewGroupHolder);
    }

    @Override
    public void layoutPrimary(ViewGroup container, CourseActivityLayoutData activityLayoutData) {
        layoutCentered(container, activityLayoutData);
    }

    @Override
    public void layoutSecondary(ViewGroup container, CourseActivityLayoutData activityLayoutData) {
        layoutCentered(container, activityLayoutData);
    }

    @Override
    public void layoutCentered(ViewGroup container, CourseActivityLayoutData activityLayoutData) {
        // The container must be non-null and hold RelativeLayout.LayoutParams, or this cast or
        // call throws. Example: a landscape size of 1920 by 1080 gives params 1920 wide and 1080
        // high with CENTER_IN_PARENT added.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.width = activityLayoutData.getLandscapeScreenWidth();
        params.height = activityLayoutData.getLandscapeScreenHeight();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(params);
    }
}
