/*
 * Connects HomeTabTwoFragment's view fields and click handler to the inflated layout through
 * ButterKnife. bind looks up each required view by resource id in source, casts it to the field's
 * type and stores it on the target, then wires two views to the target's OnClick. unbind clears
 * those fields so the fragment no longer holds the views. Every lookup is required, so a layout
 * missing any of these ids fails during bind instead of leaving a null field.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class HomeTabTwoFragment$$ViewBinder<T extends HomeTabTwoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the binding in the error raised when the view is absent.
    view = finder.findRequiredView(source, 2131492958, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131492958, "field 'scrollView'");
    view = finder.findRequiredView(source, 2131493206, "field 'imageBanner'");
    target.imageBanner = finder.castView(view, 2131493206, "field 'imageBanner'");
    view = finder.findRequiredView(source, 2131493207, "field 'tvWifiTitle'");
    target.tvWifiTitle = finder.castView(view, 2131493207, "field 'tvWifiTitle'");
    view = finder.findRequiredView(source, 2131493208, "field 'tvWifiPrice'");
    target.tvWifiPrice = finder.castView(view, 2131493208, "field 'tvWifiPrice'");
    view = finder.findRequiredView(source, 2131493209, "field 'tvWifiPurchasePrice'");
    target.tvWifiPurchasePrice = finder.castView(view, 2131493209, "field 'tvWifiPurchasePrice'");
    view = finder.findRequiredView(source, 2131493210, "field 'tvSaleNum'");
    target.tvSaleNum = finder.castView(view, 2131493210, "field 'tvSaleNum'");
    view = finder.findRequiredView(source, 2131493212, "field 'ivWifiDetailOne'");
    target.ivWifiDetailOne = finder.castView(view, 2131493212, "field 'ivWifiDetailOne'");
    view = finder.findRequiredView(source, 2131493213, "field 'ivWifiDetailTwo'");
    target.ivWifiDetailTwo = finder.castView(view, 2131493213, "field 'ivWifiDetailTwo'");
    view = finder.findRequiredView(source, 2131493214, "field 'ivWifiDetailThree'");
    target.ivWifiDetailThree = finder.castView(view, 2131493214, "field 'ivWifiDetailThree'");
    view = finder.findRequiredView(source, 2131493215, "field 'ivWifiDetailFour'");
    target.ivWifiDetailFour = finder.castView(view, 2131493215, "field 'ivWifiDetailFour'");
    // This view is stored in llBuy and also gets the click listener.
    view = finder.findRequiredView(source, 2131493217, "field 'llBuy' and method 'OnClick'");
    target.llBuy = finder.castView(view, 2131493217, "field 'llBuy'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the target's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This view only gets the click listener; no field holds it.
    view = finder.findRequiredView(source, 2131493211, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.scrollView = null;
    target.imageBanner = null;
    target.tvWifiTitle = null;
    target.tvWifiPrice = null;
    target.tvWifiPurchasePrice = null;
    target.tvSaleNum = null;
    target.ivWifiDetailOne = null;
    target.ivWifiDetailTwo = null;
    target.ivWifiDetailThree = null;
    target.ivWifiDetailFour = null;
    target.llBuy = null;
  }
}
