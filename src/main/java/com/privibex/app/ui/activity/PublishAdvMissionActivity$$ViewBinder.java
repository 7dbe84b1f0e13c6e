/*
 * Connects a PublishAdvMissionActivity instance to its views. bind looks up each required view by
 * numeric id through the finder and stores the title bar and banner in the target's fields. Clicks
 * on two more views go to the target's OnClick through a debouncing listener. unbind clears the
 * two stored fields so the activity stops holding those views.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PublishAdvMissionActivity$$ViewBinder<T extends PublishAdvMissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493134, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, 2131493134, "field 'ivBanner'");
    view = finder.findRequiredView(source, 2131493135, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, 2131493136, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivBanner = null;
  }
}
