/*
 * Binds the order screen's views to the activity's fields and routes taps on six views to its
 * single OnClick handler. bind looks up each view by resource id inside source, casts it into the
 * matching target field, and puts debouncing listeners on the tappable views. unbind later nulls
 * the twenty fields so the activity stops referencing the views. Every lookup needs the layout
 * already inflated in source.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

/**
 * T is bounded by OrderCreateActivity so this code can write its package-private fields and call
 * its package-private OnClick directly, which works only because both classes share a package.
 */
public class OrderCreateActivity$$ViewBinder<T extends OrderCreateActivity> implements ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from source, and the quoted description is
   * what that error names. A layout lacking one of these ids therefore fails here instead of later
   * with a null field.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. castView checks the view against the field's declared
    // type, so an id that points at a different widget type also fails during binding.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress'");
    target.tvContactAddress = finder.castView(view, R.id.tv_contact_address, "field 'tvContactAddress'");
    view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'ivProductPic'");
    target.ivProductPic = finder.castView(view, R.id.iv_product_pic, "field 'ivProductPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_color_size, "field 'tvProductColorSize'");
    target.tvProductColorSize = finder.castView(view, R.id.tv_product_color_size, "field 'tvProductColorSize'");
    view = finder.findRequiredView(source, R.id.tv_product_price_big, "field 'tvProductPriceBig'");
    target.tvProductPriceBig = finder.castView(view, R.id.tv_product_price_big, "field 'tvProductPriceBig'");
    view = finder.findRequiredView(source, R.id.tv_product_price_small, "field 'tvProductPriceSmall'");
    target.tvProductPriceSmall = finder.castView(view, R.id.tv_product_price_small, "field 'tvProductPriceSmall'");
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductNum = finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
    view = finder.findRequiredView(source, R.id.et_product_num, "field 'etProductNum'");
    target.etProductNum = finder.castView(view, R.id.et_product_num, "field 'etProductNum'");
    view = finder.findRequiredView(source, R.id.tv_product_num_desc, "field 'tvProductNumDesc'");
    target.tvProductNumDesc = finder.castView(view, R.id.tv_product_num_desc, "field 'tvProductNumDesc'");
    view = finder.findRequiredView(source, R.id.tv_product_total_money_big, "field 'tvProductTotalMoneyBig'");
    target.tvProductTotalMoneyBig = finder.castView(view, R.id.tv_product_total_money_big, "field 'tvProductTotalMoneyBig'");
    view = finder.findRequiredView(source, R.id.tv_product_total_money_small, "field 'tvProductTotalMoneySmall'");
    target.tvProductTotalMoneySmall = finder.castView(view, R.id.tv_product_total_money_small, "field 'tvProductTotalMoneySmall'");
    view = finder.findRequiredView(source, R.id.tv_product_postage_fee, "field 'tvProductPostageFee'");
    target.tvProductPostageFee = finder.castView(view, R.id.tv_product_postage_fee, "field 'tvProductPostageFee'");
    view = finder.findRequiredView(source, R.id.tv_total_price_big, "field 'tvTotalPriceBig'");
    target.tvTotalPriceBig = finder.castView(view, R.id.tv_total_price_big, "field 'tvTotalPriceBig'");
    view = finder.findRequiredView(source, R.id.tv_total_price_small, "field 'tvTotalPriceSmall'");
    target.tvTotalPriceSmall = finder.castView(view, R.id.tv_total_price_small, "field 'tvTotalPriceSmall'");
    // The pay button is bound both as a field and as a click source, so its description names
    // both. The listener below is set on this same view object.
    view = finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGotoPay' and method 'OnClick'");
    target.tvGotoPay = finder.castView(view, R.id.tv_go_to_pay, "field 'tvGotoPay'");
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread runs
    // its re-enable post. This stacks with ClickUtil.isFastClick in OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the one OnClick method, which switches on the view id. A new
        // tappable view needs both a listener here and a case there.
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_check_privibex, "field 'ivCheckPrivibex'");
    target.ivCheckPrivibex = finder.castView(view, R.id.iv_check_privibex, "field 'ivCheckPrivibex'");
    view = finder.findRequiredView(source, R.id.iv_check_self, "field 'ivCheckSelf'");
    target.ivCheckSelf = finder.castView(view, R.id.iv_check_self, "field 'ivCheckSelf'");
    // The remaining five views are looked up only for their clicks and are not stored on the
    // target, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_num_reduce, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_num_plus, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_postage_privibex, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_postage_self, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Clears the same twenty fields that bind filled, while the click listeners stay on the views.
   * Code in the activity must not read these fields after this call or it will meet null.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactAddress = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductColorSize = null;
    target.tvProductPriceBig = null;
    target.tvProductPriceSmall = null;
    target.tvProductNum = null;
    target.etProductNum = null;
    target.tvProductNumDesc = null;
    target.tvProductTotalMoneyBig = null;
    target.tvProductTotalMoneySmall = null;
    target.tvProductPostageFee = null;
    target.tvTotalPriceBig = null;
    target.tvTotalPriceSmall = null;
    target.tvGotoPay = null;
    target.ivCheckPrivibex = null;
    target.ivCheckSelf = null;
  }
}
