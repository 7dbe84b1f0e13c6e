/*
 * Sets the history screen's title bar, RecyclerView, pull-to-refresh frame and column label fields
 * in bind, looking up each view by resource id as a required view, and clears all four fields to
 * null in unbind.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AccountHistoryListActivity$$ViewBinder<T extends AccountHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131492992, "field 'listView'");
    target.listView = finder.castView(view, 2131492992, "field 'listView'");
    view = finder.findRequiredView(source, 2131492991, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, 2131492991, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, 2131492990, "field 'tvBalanceTab'");
    target.tvBalanceTab = finder.castView(view, 2131492990, "field 'tvBalanceTab'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
    target.mPtrFrameLayout = null;
    target.tvBalanceTab = null;
  }
}
