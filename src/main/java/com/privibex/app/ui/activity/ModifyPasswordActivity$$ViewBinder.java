/*
 * Wires the password screen for ButterKnife. bind looks up seven views by resource id and casts
 * them into the activity's fields, failing with the quoted name if a view is missing. It then
 * attaches a click listener that forwards to the activity's OnClick. unbind clears the seven
 * fields but leaves the listener in place.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493073, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, 2131493073, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, 2131493072, "field 'llShow'");
    target.llShow = finder.castView(view, 2131493072, "field 'llShow'");
    view = finder.findRequiredView(source, 2131493076, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, 2131493076, "field 'etOldPassword'");
    view = finder.findRequiredView(source, 2131493077, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, 2131493077, "field 'etNewPassword'");
    view = finder.findRequiredView(source, 2131493078, "field 'etNewPasswordTwice'");
    target.etNewPasswordTwice = finder.castView(view, 2131493078, "field 'etNewPasswordTwice'");
    view = finder.findRequiredView(source, 2131493075, "field 'llModify'");
    target.llModify = finder.castView(view, 2131493075, "field 'llModify'");
    view = finder.findRequiredView(source, 2131493074, "method 'OnClick'");
    // The debouncing listener ignores repeated clicks until it re-enables itself, on top of the
    // activity's own fast-click check in OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The clicked view is not held in a field, so nothing needs clearing for it.
    target.titleBar = null;
    target.tvPhoneNum = null;
    target.llShow = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordTwice = null;
    target.llModify = null;
  }
}
