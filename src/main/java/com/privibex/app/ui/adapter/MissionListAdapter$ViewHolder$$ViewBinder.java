/*
 * Connects the eight views of a mission row to the fields of a MissionListAdapter.ViewHolder by
 * view id, casting each view to its field's type, and clears all eight fields on unbind. bind must
 * complete before the adapter uses any of these fields.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MissionListAdapter$ViewHolder$$ViewBinder<T extends MissionListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // The ids are looked up in source one after another. A missing id makes findRequiredView fail
    // immediately, naming the quoted field, so none of the later fields get set.
    view = finder.findRequiredView(source, 2131493252, "field 'llItemView'");
    target.llItemView = finder.castView(view, 2131493252, "field 'llItemView'");
    view = finder.findRequiredView(source, 2131493246, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, 2131493246, "field 'ivIcon'");
    view = finder.findRequiredView(source, 2131493253, "field 'tvName'");
    target.tvName = finder.castView(view, 2131493253, "field 'tvName'");
    view = finder.findRequiredView(source, 2131493254, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, 2131493254, "field 'tvDesc'");
    view = finder.findRequiredView(source, 2131493255, "field 'tvGetAmount'");
    target.tvGetAmount = finder.castView(view, 2131493255, "field 'tvGetAmount'");
    view = finder.findRequiredView(source, 2131493256, "field 'tvLeaveAmount'");
    target.tvLeaveAmount = finder.castView(view, 2131493256, "field 'tvLeaveAmount'");
    view = finder.findRequiredView(source, 2131493258, "field 'tvGetCouponNum'");
    target.tvGetCouponNum = finder.castView(view, 2131493258, "field 'tvGetCouponNum'");
    view = finder.findRequiredView(source, 2131493257, "field 'tvLeaveCouponNum'");
    target.tvLeaveCouponNum = finder.castView(view, 2131493257, "field 'tvLeaveCouponNum'");
  }

  @Override
  public void unbind(T target) {
    target.llItemView = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvGetAmount = null;
    target.tvLeaveAmount = null;
    target.tvGetCouponNum = null;
    target.tvLeaveCouponNum = null;
  }
}
