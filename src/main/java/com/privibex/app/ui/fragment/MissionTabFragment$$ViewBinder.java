/*
 * Binds MissionTabFragment's tab indicator and pager by resource id through ButterKnife and clears
 * both in unbind; a layout missing either one fails during binding.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MissionTabFragment$$ViewBinder<T extends MissionTabFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492988, "field 'indicator'");
    target.indicator = finder.castView(view, 2131492988, "field 'indicator'");
    view = finder.findRequiredView(source, 2131492989, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131492989, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
