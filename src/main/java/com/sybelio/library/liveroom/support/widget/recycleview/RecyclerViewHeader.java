/*
 * Header for a pull-to-refresh list. A scrolling owner sets its visible height as the user pulls
 * and its state as thresholds are crossed, comparing against getRealityHeight. The visible height
 * is the content view's layout-params height, and hasData overrides every state's label.
 */
package com.sybelio.library.liveroom.support.widget.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;

/**
 * Pull-to-refresh header: as tall as the pull (its visible height), and reading pull, release or
 * refreshing (states 0, 1, 2), or that no more items exist.
 */
public class RecyclerViewHeader extends LinearLayout {
    private final View content;
    private final TextView text;
    private final int realityHeight;
    private boolean hasData = true;

    public RecyclerViewHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.recycleview_refresh_header, this);
        content = findViewById(R.id.pullRefresh_content);
        text = (TextView) findViewById(R.id.pullRefresh_text);
        View reality = findViewById(R.id.pullRefresh_reality_content);
        // Measured with unspecified specs so the natural height is known before layout; it is read
        // once and never changes.
        reality.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        realityHeight = reality.getMeasuredHeight();
        // Starts collapsed, so getVisibleHeight reads 0 rather than a wrap or match constant.
        setVisibleHeight(0);
        setState(0);
    }

    public int getVisibleHeight() {
        return content.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Negative pulls clamp to 0: -30 becomes 0, while 120 stays 120.
        params.height = Math.max(0, height);
        content.setLayoutParams(params);
    }

    /** The header's natural height: pulling past it and letting go refreshes. */
    public int getRealityHeight() {
        return realityHeight;
    }

    public void setState(int state) {
        // When no data remains, the no-more label shows whatever state is passed.
        if (!hasData) {
            text.setText(R.string.base_no_more_item);
        } else if (state == 2) {
            text.setText(R.string.base_refresh_label);
        } else if (state == 1) {
            text.setText(R.string.base_refresh_release_label);
        } else {
            text.setText(R.string.base_refresh_pull_label);
        }
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        // Refreshes the label right away; passing true returns it to the pull label.
        setState(0);
    }
}
