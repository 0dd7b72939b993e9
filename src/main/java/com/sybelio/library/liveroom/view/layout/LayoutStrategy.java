/*
 * Abstract base for board layout strategies. The constructor lays out the holder's first group
 * with layoutSecondary and the session's course layout data. A layout change applies
 * layoutPrimary, and a restore applies layoutCentered, to the first non-null group of the given
 * list.
 */
package com.sybelio.library.liveroom.view.layout;

import android.view.ViewGroup;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.manager.feature.base.BoardEventHandler;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

import java.util.Collections;
import java.util.List;

/**
 * 窗口布局策略器
 * */
public abstract class LayoutStrategy extends BoardEventHandler {

    public LayoutStrategy(ViewGroupHolder viewGroupHolder) {
        super(viewGroupHolder);
        CourseActivityLayoutData layoutData = LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA;
        // Calls an abstract method during construction, so a subclass override runs before that
        // subclass's own field initialisers and must not depend on them.
        layoutSecondary(viewGroupHolder.getFirstGroup(), layoutData);
    }


    @Override
    public void onLayoutChanged(List<ViewGroup> childViewGroups, CourseActivityLayoutData layoutData) {
        layoutPrimary(firstGroup(childViewGroups), layoutData);
    }

    @Override
    public void onLayoutRestored(List<ViewGroup> viewGroups, CourseActivityLayoutData layoutData) {
        layoutCentered(firstGroup(viewGroups), layoutData);
    }


    /**
     * Removes nulls from the caller's list in place, then returns its first element or null.
     * Example: [null, A, B] becomes [A, B] and A is returned; [null] becomes empty and null is
     * returned.
     */
    private ViewGroup firstGroup(List<ViewGroup> viewGroups) {
        if (viewGroups != null && viewGroups.size() > 0) {
            viewGroups.removeAll(Collections.singleton(null));
            if (viewGroups.size() > 0) {
                return viewGroups.get(0);
            }
        }
        return null;
    }


    public abstract void layoutPrimary(ViewGroup container, CourseActivityLayoutData activityLayoutData);

    public abstract void layoutSecondary(ViewGroup container, CourseActivityLayoutData activityLayoutData);

    public abstract void layoutCentered(ViewGroup container, CourseActivityLayoutData activityLayoutData);
}
