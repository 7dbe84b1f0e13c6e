package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privibex.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every id bound here
    // must exist in it.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.switch_message, "field 'switchMessage'");
    target.switchMessage = finder.castView(view, R.id.switch_message, "field 'switchMessage'");
    // All four rows share one OnClick method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_pwd, "method 'OnClick'");
    view.setOnClickListener(new SettingActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.layout_cache, "method 'OnClick'");
    view.setOnClickListener(new SettingActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'OnClick'");
    view.setOnClickListener(new SettingActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.layout_about, "method 'OnClick'");
    view.setOnClickListener(new SettingActivity$$ViewBinder$4(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared. The click listeners stay attached to their views.
    target.titleBar = null;
    target.switchMessage = null;
  }
}
