/*
 * Adds no behaviour; it gives the course adapters one shared holder type, and itemView must not be
 * null, as RecyclerView requires.
 */
package com.sybelio.library.liveroom.support.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder base of the course lists' adapters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
