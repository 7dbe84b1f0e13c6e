/*
 * Connects SettingActivity to its layout through ButterKnife. bind looks up the title bar and the
 * message switch by id and stores them in the target's fields. It then gives four row layouts
 * debouncing click listeners that all forward to target.OnClick, which tells the rows apart by
 * view id. unbind clears only the two fields, and the click listeners stay attached.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.switch_message, "field 'switchMessage'");
    target.switchMessage = finder.castView(view, R.id.switch_message, "field 'switchMessage'");
    view = finder.findRequiredView(source, R.id.layout_pwd, "method 'OnClick'");
    // Each row gets its own listener instance, but all four call the same target method with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cache, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "method 'OnClick'");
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
    target.switchMessage = null;
  }
}
