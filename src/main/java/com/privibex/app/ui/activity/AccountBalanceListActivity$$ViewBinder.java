/*
 * Sets the activity's title bar and pager fields in bind, looking up each view by resource id as a
 * required view, and sets both fields back to null in unbind.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AccountBalanceListActivity$$ViewBinder<T extends AccountBalanceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131492989, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131492989, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.viewPager = null;
  }
}
