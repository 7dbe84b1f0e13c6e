/*
 * Binds the three text views of one history row to the ViewHolder's fields by id, failing through
 * the finder if any of them is missing. unbind nulls the same fields so the holder lets go of its
 * views.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AccountHistoryListAdapter$ViewHolder$$ViewBinder<T extends AccountHistoryListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493236, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131493236, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131493237, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, 2131493237, "field 'tvDetail'");
    view = finder.findRequiredView(source, 2131493026, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, 2131493026, "field 'tvBalance'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind must be nulled here, or the holder keeps a reference to its old
    // view.
    target.tvTime = null;
    target.tvDetail = null;
    target.tvBalance = null;
  }
}
