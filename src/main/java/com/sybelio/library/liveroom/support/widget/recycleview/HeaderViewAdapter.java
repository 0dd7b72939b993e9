/*
 * Wraps another RecyclerView adapter and places header views before its items. Each header is
 * stored in a sparse array under a key of HEADER_TYPE_BASE plus its insertion index. That key
 * serves as the view type for the header's position and is used again in onCreateViewHolder to
 * return a holder around the stored view. Non-header positions are shifted down by the header
 * count and delegated to the inner adapter for view type, creation and binding. Adding a header
 * does not notify observers, so headers should be added before data is shown or followed by a
 * notify call.
 */
package com.sybelio.library.liveroom.support.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.liveroom.collection.LiveSparseArray;

public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner view types must avoid keys from 100000 upward, or onCreateViewHolder would return a
     * header holder for them.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private LiveSparseArray<View> headerViews = new LiveSparseArray<>();
    private RecyclerView.Adapter innerAdapter;

    public HeaderViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    private boolean isFooterPosition(int position) {
        // getItemCount adds no footer slots, so this is false for every position below
        // getItemCount.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // The position is used as an index into the header array; headers bound to no data, so
            // onBindViewHolder skips them.
            return headerViews.keyAt(position);
        } else {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (headerViews.get(viewType) != null) {
            return new HeaderViewHolder(headerViews.get(viewType));
        }
        RecyclerView.ViewHolder innerViewHolder = innerAdapter.onCreateViewHolder(parent, viewType);

        return innerViewHolder;
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        // Keys grow with the array size: the first header gets 100000 and the second 100001.
        headerViews.put(headerViews.size() + HEADER_TYPE_BASE, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
