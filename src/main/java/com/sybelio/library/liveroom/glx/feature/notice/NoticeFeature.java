/*
 * Board holder for the notice bar: binding a target group creates one notice view and adds it to
 * the root view at full width and wrapped height. getName returns the NOTICE_BOARD name whatever
 * type was passed to the constructor.
 */
package com.sybelio.library.liveroom.glx.feature.notice;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

/**
 * 公告栏
 */
public class NoticeFeature extends ViewGroupHolder {

    public NoticeFeature(Context context, BoardType type) {
        super(context, type);
    }

    @Override
    public String getName() {
        return BoardType.NOTICE_BOARD.name();
    }

    @Override
    public void onViewBound(ViewGroup target) {
        super.onViewBound(target);

        if (target != null) {
            OpenClassNoticeView view =
                    new OpenClassNoticeView(target.getContext());
            onGroupBound(view);
        }
    }

    @Override
    public void onGroupBound(ViewGroup view) {
        // Without a root view the new view is neither tracked in viewGroups nor added.
        if (rootView != null) {
            viewGroups.add(view);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.addView(view, params);
        }
    }
}
