package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder this$0;

  final SettingActivity val$target;

  /**
   * Forwards a debounced click on layout_feedback to OnClick, which dispatches by view id.
   */
  SettingActivity$$ViewBinder$3(SettingActivity$$ViewBinder binder, SettingActivity target) {
    this.this$0 = binder;
    this.val$target = target;
  }

  @Override
  public void doClick(View view) {
    this.val$target.OnClick(view);
  }
}
