/*
 * Keeps its own copy of the items and serves them to an adapter view. getView takes the recycled
 * row's ViewHolder, or inflates a new row through it, then hands the holder, position and item to
 * the subclass's convert, which fills the row.
 */
package com.christain.appbase.widget.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.christain.appbase.widget.adapter.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items of one row layout; subclasses fill a row in convert. */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final int layoutId;
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Replaces the items (null clears them) and redraws the list. */
    public void setData(List<T> items) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // show only after another setData.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so convert must set every view of the row, or
        // old values stay visible.
        ViewHolder holder = ViewHolder.get(convertView, parent, layoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, int position, T item);
}
