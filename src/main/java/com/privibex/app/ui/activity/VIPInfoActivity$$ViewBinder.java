/*
 * Fills the VIP info screen's four view fields from the layout and clears them again. bind looks
 * up each view by id in source, failing if it is absent, and casts it to the field's type. unbind
 * sets the same fields back to null so the target no longer holds the views.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VIPInfoActivity$$ViewBinder<T extends VIPInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493073, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, 2131493073, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, 2131493153, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, 2131493153, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, 2131493154, "field 'llUpLevel'");
    target.llUpLevel = finder.castView(view, 2131493154, "field 'llUpLevel'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvPhoneNum = null;
    target.tvUserLevel = null;
    target.llUpLevel = null;
  }
}
