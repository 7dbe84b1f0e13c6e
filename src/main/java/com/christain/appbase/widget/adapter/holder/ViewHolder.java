package com.christain.appbase.widget.adapter.holder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Holds a list row and caches the views looked up in it; kept as the row's tag. */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row inflated from layoutId. */
    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}
