/*
 * Connects the row container and the amount text of a CouponIncomeListAdapter.ViewHolder by view
 * id, and sets both fields back to null on unbind so the holder stops referencing the row's views.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CouponIncomeListAdapter$ViewHolder$$ViewBinder<T extends CouponIncomeListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493250, "field 'llItemView'");
    target.llItemView = finder.castView(view, 2131493250, "field 'llItemView'");
    view = finder.findRequiredView(source, 2131493218, "field 'tvCouponAmount'");
    target.tvCouponAmount = finder.castView(view, 2131493218, "field 'tvCouponAmount'");
  }

  @Override
  public void unbind(T target) {
    target.llItemView = null;
    target.tvCouponAmount = null;
  }
}
