/*
 * Connects an OrderPayActivity's views to its fields and routes taps on five views to its OnClick
 * method, then clears those fields again. bind finds each view by resource id in the given source,
 * then casts it to the field's type; the quoted description names the field or method when a
 * required view is missing. Four of the five click views are looked up only to attach a listener
 * and have no field. unbind undoes only the field assignments, so it is meant to follow a bind on
 * the same target.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on the activity so that bind and unbind can write its package-private view fields
 * directly.
 */
public class OrderPayActivity$$ViewBinder<T extends com.privibex.app.ui.activity.OrderPayActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493120, "field 'ivPic'");
    target.ivPic = finder.castView(view, 2131493120, "field 'ivPic'");
    view = finder.findRequiredView(source, 2131493098, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131493098, "field 'tvProductName'");
    view = finder.findRequiredView(source, 2131493121, "field 'tvProductBuyNum'");
    target.tvProductBuyNum = finder.castView(view, 2131493121, "field 'tvProductBuyNum'");
    view = finder.findRequiredView(source, 2131493122, "field 'tvProductTocity'");
    target.tvProductTocity = finder.castView(view, 2131493122, "field 'tvProductTocity'");
    view = finder.findRequiredView(source, 2131493123, "field 'tvProductOrderNo'");
    target.tvProductOrderNo = finder.castView(view, 2131493123, "field 'tvProductOrderNo'");
    view = finder.findRequiredView(source, 2131493124, "field 'tvOrderCreateAt'");
    target.tvOrderCreateAt = finder.castView(view, 2131493124, "field 'tvOrderCreateAt'");
    view = finder.findRequiredView(source, 2131493117, "field 'tvTotalPriceBig'");
    target.tvTotalPriceBig = finder.castView(view, 2131493117, "field 'tvTotalPriceBig'");
    view = finder.findRequiredView(source, 2131493118, "field 'tvTotalPriceSmall'");
    target.tvTotalPriceSmall = finder.castView(view, 2131493118, "field 'tvTotalPriceSmall'");
    view = finder.findRequiredView(source, 2131493126, "field 'ivCheckBalance'");
    target.ivCheckBalance = finder.castView(view, 2131493126, "field 'ivCheckBalance'");
    view = finder.findRequiredView(source, 2131493127, "field 'tvAccountBalance'");
    target.tvAccountBalance = finder.castView(view, 2131493127, "field 'tvAccountBalance'");
    view = finder.findRequiredView(source, 2131493130, "field 'ivCheckWechatPay'");
    target.ivCheckWechatPay = finder.castView(view, 2131493130, "field 'ivCheckWechatPay'");
    view = finder.findRequiredView(source, 2131493132, "field 'ivCheckAlipay'");
    target.ivCheckAlipay = finder.castView(view, 2131493132, "field 'ivCheckAlipay'");
    // The pay button is both a field and a click target, so the one found view is cast for the
    // field and also given the listener.
    view = finder.findRequiredView(source, 2131493133, "field 'tvPay' and method 'OnClick'");
    target.tvPay = finder.castView(view, 2131493133, "field 'tvPay'");
    // DebouncingOnClickListener drops repeat taps that arrive before the earlier one has been
    // handled; the activity applies its own per-id fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views only forward taps to OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, 2131493128, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493125, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493129, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493131, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivPic = null;
    target.tvProductName = null;
    target.tvProductBuyNum = null;
    target.tvProductTocity = null;
    target.tvProductOrderNo = null;
    target.tvOrderCreateAt = null;
    target.tvTotalPriceBig = null;
    target.tvTotalPriceSmall = null;
    target.ivCheckBalance = null;
    target.tvAccountBalance = null;
    target.ivCheckWechatPay = null;
    target.ivCheckAlipay = null;
    target.tvPay = null;
  }
}
