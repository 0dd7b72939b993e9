/*
 * Lets a presenter refill a list view and toggle pulling without knowing its type. updateData only
 * forwards to updateRankList, so an implementer writes one method.
 */
package com.sybelio.library.liveroom.support.widget;

import java.util.List;

/**
 * A list the presenter refills and whose pull to refresh it turns on or off.
 */
public interface PullToRefreshable {

    void setPullToRefreshEnable(boolean enable);

    void updateRankList(List list);

    /** The presenter's name for {@link #updateRankList}. */
    default void updateData(List list) {
        updateRankList(list);
    }
}
