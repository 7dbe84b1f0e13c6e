/*
 * Connects the six views of an advertisement row to the matching fields of an
 * AdvListAdapter.ViewHolder, and later releases them. bind has to run before the holder's fields
 * are read. unbind drops every reference so the holder no longer keeps the row's views alive.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AdvListAdapter$ViewHolder$$ViewBinder<T extends AdvListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails right away if the id is absent from source, and the quoted field name
    // appears in that error. A layout missing one of these ids therefore breaks at bind time, not
    // later as a null field.
    view = finder.findRequiredView(source, 2131493240, "field 'flItemView'");
    target.flItemView = finder.castView(view, 2131493240, "field 'flItemView'");
    view = finder.findRequiredView(source, 2131493120, "field 'ivPic'");
    target.ivPic = finder.castView(view, 2131493120, "field 'ivPic'");
    view = finder.findRequiredView(source, 2131492997, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131492997, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131493218, "field 'tvCouponAmount'");
    target.tvCouponAmount = finder.castView(view, 2131493218, "field 'tvCouponAmount'");
    view = finder.findRequiredView(source, 2131493241, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131493241, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131493242, "field 'tvCouponNum'");
    target.tvCouponNum = finder.castView(view, 2131493242, "field 'tvCouponNum'");
  }

  @Override
  public void unbind(T target) {
    target.flItemView = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvCouponAmount = null;
    target.tvStatus = null;
    target.tvCouponNum = null;
  }
}
