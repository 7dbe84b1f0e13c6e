package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the first bound button to the activity's OnClick, which switches on
 * the view id.
 */
class PublishAdvMissionActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final PublishAdvMissionActivity$$ViewBinder binder;

  final PublishAdvMissionActivity target;

  PublishAdvMissionActivity$$ViewBinder$1(PublishAdvMissionActivity$$ViewBinder binder, PublishAdvMissionActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    target.OnClick(view);
  }
}
