/*
 * Binds the title bar, the order RecyclerView and the pull-to-refresh frame of MyOrderListActivity
 * by numeric resource id, and findRequiredView throws if any of them is missing. unbind nulls all
 * three fields so the activity stops referencing those views.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131492992, "field 'listView'");
    target.listView = finder.castView(view, 2131492992, "field 'listView'");
    view = finder.findRequiredView(source, 2131492991, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, 2131492991, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
    target.mPtrFrameLayout = null;
  }
}
