/*
 * Binds the two HomeActivity views into its viewPager and indicator fields by id. Each lookup
 * fails with the quoted field name if the view is absent, and unbind sets both fields back to
 * null.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privibex.app.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_home_scrollViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_home_scrollViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.vp_home_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.vp_home_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
