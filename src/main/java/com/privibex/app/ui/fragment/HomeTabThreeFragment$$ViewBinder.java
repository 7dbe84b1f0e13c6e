/*
 * Looks up the title bar, grid and pull-to-refresh views of a HomeTabThreeFragment by id and casts
 * each onto its matching field, reporting through the finder when a required view is missing.
 * unbind clears the same three fields.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privibex.app.R;

public class HomeTabThreeFragment$$ViewBinder<T extends HomeTabThreeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view tree.
        target.titleBar = null;
        target.gridView = null;
        target.ptrLayout = null;
    }
}
