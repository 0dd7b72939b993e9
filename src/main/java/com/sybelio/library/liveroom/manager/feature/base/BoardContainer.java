/*
 * Defaults map registry needs onto the board's own methods: the tag is its name, and prepare runs
 * verifyInitialized. Validity means a root view was found, and the container for other features'
 * views is the first group. onReset and addView build only on these, so an implementation supplies
 * the abstract methods and inherits the rest.
 */
package com.sybelio.library.liveroom.manager.feature.base;

import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

/**
 * A board: a named holder of view groups under a root view, registered in the FeatureManager by
 * its tag and prepared there.
 */
public interface BoardContainer {

    String getName();

    boolean hasRootView();

    boolean isEmpty();

    ViewGroup getFirstGroup();

    /**
     * Layers run from 0 to getGroupCount() - 1, the range onReset walks.
     */
    ViewGroup getGroup(int layer);

    int getGroupCount();

    ViewGroup getLastGroup();

    void verifyInitialized();

    void onViewBound(ViewGroup viewGroup);

    void onGroupBound(ViewGroup viewGroup);

    void onBoardAttached(String name);

    void attachGroup(ViewGroup viewGroup);

    void addToRoot(ViewGroup appendChild, int index);

    void addToViewByTag(ViewGroup appendChild, Object tag);

    void addToViewByTagAt(ViewGroup appendChild, Object tag, int index);

    void addToViewById(int immeViewId, ViewGroup appendChild);

    void addToViewByIdAt(int immeViewId, ViewGroup appendChild, int index);

    void addChildView(ViewGroup parent, ViewGroup appendViewGroup, int index);

    void removeChildView(ViewGroup viewGroup, boolean isAttach);

    void removeAllViews(boolean isAttach);

    View findViewByTag(Object tag);

    View findViewById2(int layoutId);

    void destroy();

    void release();

    /** The registry key: the board's name. */
    default String getTag() {
        return getName();
    }

    /** Run on registering: the board binds its views. */
    default void prepare() {
        verifyInitialized();
    }

    /** Only a board that found its root view can be registered. */
    default boolean isValid() {
        return hasRootView();
    }

    /** The group other features put their views in. */
    default ViewGroup getContainerView() {
        return getFirstGroup();
    }

    /**
     * Resets the course views this board shows.
     */
    default void onReset() {
        // Groups that are not CourseRelativeLayout are skipped; with no groups nothing happens.
        for (int i = 0; i < getGroupCount(); i++) {
            ViewGroup group = getGroup(i);
            if (group instanceof CourseRelativeLayout) {
                ((CourseRelativeLayout) group).onReset();
            }
        }
    }

    default void addView(View view) {
        ViewGroup container = getContainerView();
        // With no first group the view is not added and no error is raised.
        if (container != null) {
            container.addView(view);
        }
    }
}
