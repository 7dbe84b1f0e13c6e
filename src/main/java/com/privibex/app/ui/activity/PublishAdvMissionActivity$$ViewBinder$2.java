package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as the first listener but for the second button; both end in the single OnClick.
 */
class PublishAdvMissionActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final PublishAdvMissionActivity$$ViewBinder binder;

  final PublishAdvMissionActivity target;

  PublishAdvMissionActivity$$ViewBinder$2(PublishAdvMissionActivity$$ViewBinder binder, PublishAdvMissionActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    target.OnClick(view);
  }
}
