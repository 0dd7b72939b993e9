/*
 * Base list adapter backed by a List, whose row views are built by a subclass in createItemView.
 * getCount and getItem treat a null list as empty, and the row id is simply the position.
 */
package com.sybelio.library.liveroom.support.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayBaseAdapter<T> extends BaseAdapter {
	protected List<T> items = new ArrayList<T>();

	public ArrayBaseAdapter() {
	}

	public void setItems(List<T> items) {
		// Keeps the caller's list reference and sends no change notification, so the caller must
		// refresh the view afterwards.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public T getItem(int position) {
		// A position out of range, or a null list, yields null rather than an exception.
		return (position >= 0 && position < getCount()) ? items.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
