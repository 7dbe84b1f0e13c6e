/*
 * Swaps views in and out of the slot the original view holds in its parent, so a state view can
 * stand in for a list and later give its place back. current tracks which view is in the slot, and
 * each swap starts from it.
 */
package com.christain.appbase.widget.mvchelper.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows another view in the place of the original one (same parent, index and LayoutParams),
 * and puts the original back.
 */
public class ViewSwitchHelper {
    private final View original;
    private View current;
    private ViewGroup parent;

    public ViewSwitchHelper(View original) {
        this.original = original;
        this.current = original;
    }

    public View inflate(int layoutRes) {
        return LayoutInflater.from(original.getContext()).inflate(layoutRes, parent(), false);
    }

    public void showView(View view) {
        if (view == current) {
            return;
        }
        ViewGroup group = parent();
        int index = group.indexOfChild(current);
        group.removeViewAt(index);
        // A view still held by another parent must be removed first, as a ViewGroup refuses a
        // child that already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        group.addView(view, index, original.getLayoutParams());
        current = view;
    }

    public void restoreView() {
        showView(original);
    }

    private ViewGroup parent() {
        // Cached on first use: once the original is swapped out it has no parent, so reading it
        // later would give null.
        if (parent == null) {
            parent = (ViewGroup) original.getParent();
        }
        return parent;
    }
}
