package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks on tvRecharge to OnClick, which also runs its own ClickUtil double-tap
 * check.
 */
class RechargeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final RechargeActivity$$ViewBinder binder;

  final RechargeActivity target;

  RechargeActivity$$ViewBinder$1(RechargeActivity$$ViewBinder binder, RechargeActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    target.OnClick(view);
  }
}
