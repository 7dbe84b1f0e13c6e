/*
 * Finds the banner view in the guide layout, stores it on the activity, and clears it on unbind.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privibex.app.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_banner, "field 'guideBanner'");
    target.guideBanner = finder.castView(view, R.id.guide_banner, "field 'guideBanner'");
  }

  @Override
  public void unbind(T target) {
    target.guideBanner = null;
  }
}
