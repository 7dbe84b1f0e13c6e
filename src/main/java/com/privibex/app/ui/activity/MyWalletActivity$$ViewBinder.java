/*
 * Binds the title bar and four amount TextViews of MyWalletActivity by numeric resource id, and
 * attaches click listeners to seven further views that all call the same OnClick(View) method.
 * OnClick tells the views apart by getId, so every listener forwards the clicked view unchanged. A
 * missing view makes findRequiredView throw, naming the field or method in its message.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493026, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, 2131493026, "field 'tvBalance'");
    view = finder.findRequiredView(source, 2131493086, "field 'tvTotalProfits'");
    target.tvTotalProfits = finder.castView(view, 2131493086, "field 'tvTotalProfits'");
    view = finder.findRequiredView(source, 2131493089, "field 'tvTotalRecharge'");
    target.tvTotalRecharge = finder.castView(view, 2131493089, "field 'tvTotalRecharge'");
    view = finder.findRequiredView(source, 2131493092, "field 'tvTotalCash'");
    target.tvTotalCash = finder.castView(view, 2131493092, "field 'tvTotalCash'");
    view = finder.findRequiredView(source, 2131493084, "method 'OnClick'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in right after an accepted
    // one. This is on top of the fast-click check inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Each remaining binding repeats this pattern for another id, so all seven clicks reach the
    // one OnClick switch.
    view = finder.findRequiredView(source, 2131493085, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493088, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493091, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493094, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493095, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493096, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the five fields are cleared. The click listeners stay attached to their views and still
   * point at the target.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvBalance = null;
    target.tvTotalProfits = null;
    target.tvTotalRecharge = null;
    target.tvTotalCash = null;
  }
}
