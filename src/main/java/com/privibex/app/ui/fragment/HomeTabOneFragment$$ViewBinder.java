/*
 * Assigns HomeTabOneFragment's titleBar and viewPager from views found by id in the source,
 * casting each to its field type; unbind drops both references.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeTabOneFragment$$ViewBinder<T extends HomeTabOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
        target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
        view = finder.findRequiredView(source, 2131492989, "field 'viewPager'");
        target.viewPager = finder.castView(view, 2131492989, "field 'viewPager'");
    }

    /**
     * After unbind the fragment's view fields are null, so code that runs later must not touch
     * them.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.viewPager = null;
    }
}
