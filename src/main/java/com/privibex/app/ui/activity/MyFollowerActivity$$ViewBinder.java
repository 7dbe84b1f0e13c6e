/*
 * Wires the follower-list screen for ButterKnife. bind finds the title bar, the list view and the
 * pull-to-refresh layout by resource id and casts each into the activity's field, failing with the
 * quoted name if one is missing. unbind sets all three back to null.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyFollowerActivity$$ViewBinder<T extends MyFollowerActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131492992, "field 'listView'");
    target.listView = finder.castView(view, 2131492992, "field 'listView'");
    view = finder.findRequiredView(source, 2131492991, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, 2131492991, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
    target.mPtrFrameLayout = null;
  }
}
