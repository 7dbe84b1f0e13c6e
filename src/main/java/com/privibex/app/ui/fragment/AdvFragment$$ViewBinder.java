/*
 * Looks up AdvFragment's list view and pull-to-refresh frame by id, casts them into the fragment's
 * fields, and sets those fields back to null when unbinding.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AdvFragment$$ViewBinder<T extends AdvFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131492992, "field 'listView'");
        target.listView = finder.castView(view, 2131492992, "field 'listView'");
        view = finder.findRequiredView(source, 2131492991, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, 2131492991, "field 'mPtrFrameLayout'");
    }

    /**
     * Clearing both references lets the views be released along with the fragment's layout; any
     * use of listView after this sees null.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.mPtrFrameLayout = null;
    }
}
