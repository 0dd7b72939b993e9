/*
 * Layout strategy that sizes the container to the full landscape screen and centres it in its
 * parent. The primary and secondary layouts both use this same centred layout.
 */
package com.sybelio.library.liveroom.layout2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.view.layout.LayoutStrategy;

public class CenteredLayoutStrategy extends LayoutStrategy {

    public CenteredLayoutStrategy(ViewGroupHolder holder) {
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
        // The cast needs the container to sit in a RelativeLayout, otherwise it throws
        // ClassCastException. The existing params are changed in place and then set back, which
        // requests a new layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.width = data.getLandscapeScreenWidth();
        params.height = data.getLandscapeScreenHeight();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(params);
    }
}
