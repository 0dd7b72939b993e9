package com.sybelio.library.liveroom.support.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base of the course lists, over {@link BaseViewHolder}s.
 */
public abstract class RecyclerViewAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
}
