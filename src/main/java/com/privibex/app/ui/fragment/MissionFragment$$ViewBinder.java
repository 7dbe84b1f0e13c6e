/*
 * Binds MissionFragment's list and pull-to-refresh container by resource id through ButterKnife,
 * and unbind clears both fields. Both views are required, so a layout missing either one fails
 * during binding.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MissionFragment$$ViewBinder<T extends MissionFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492992, "field 'listView'");
    target.listView = finder.castView(view, 2131492992, "field 'listView'");
    view = finder.findRequiredView(source, 2131492991, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, 2131492991, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mPtrFrameLayout = null;
  }
}
