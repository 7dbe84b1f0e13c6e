/*
 * Connects a RechargeActivity instance to its views. bind finds each required view by numeric id
 * through the finder and stores the title bar, the mobile and platform labels, the amount field
 * and the recharge button in the target's fields. The recharge button also gets a debouncing click
 * listener that forwards to the target's OnClick, so it is both a field and a click source. unbind
 * nulls all five fields.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493137, "field 'tvRechargeUserMobile'");
    target.tvRechargeUserMobile = finder.castView(view, 2131493137, "field 'tvRechargeUserMobile'");
    view = finder.findRequiredView(source, 2131493138, "field 'tvRechargePlatform'");
    target.tvRechargePlatform = finder.castView(view, 2131493138, "field 'tvRechargePlatform'");
    view = finder.findRequiredView(source, 2131493139, "field 'etRechargeAmount'");
    target.etRechargeAmount = finder.castView(view, 2131493139, "field 'etRechargeAmount'");
    view = finder.findRequiredView(source, 2131493140, "field 'tvRecharge' and method 'OnClick'");
    target.tvRecharge = finder.castView(view, 2131493140, "field 'tvRecharge'");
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
    target.tvRechargeUserMobile = null;
    target.tvRechargePlatform = null;
    target.etRechargeAmount = null;
    target.tvRecharge = null;
  }
}
