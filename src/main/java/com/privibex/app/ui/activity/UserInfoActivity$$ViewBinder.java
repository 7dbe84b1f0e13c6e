/*
 * Wires the activity's views and click handlers. bind looks up each required view in source by
 * integer id, casts it and assigns it to the matching package-visible field on the target. It
 * attaches debouncing listeners that all forward to the target's single OnClick(View) method,
 * which then branches on the clicked view's id. Every lookup is required, so the content view must
 * already hold all fifteen ids before bind runs. unbind later clears the view fields but leaves
 * the listeners on the views.
 */
package com.privibex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.christain.appbase.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and target receives them. The quoted description
   * strings only name the field or method in the error raised when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    // The avatar view is both a field and a click target, so it gets a field assignment and a
    // listener from the same lookup.
    view = finder.findRequiredView(source, 2131493054, "field 'ivUserIcon' and method 'OnClick'");
    target.ivUserIcon = finder.castView(view, 2131493054, "field 'ivUserIcon'");
    // The debouncing listener ignores a rapid repeat tap before calling doClick. OnClick receives
    // the clicked view itself, so its getId() decides which branch runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493073, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, 2131493073, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, 2131493148, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, 2131493148, "field 'tvNickName'");
    view = finder.findRequiredView(source, 2131493150, "field 'tvSex'");
    target.tvSex = finder.castView(view, 2131493150, "field 'tvSex'");
    view = finder.findRequiredView(source, 2131493057, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, 2131493057, "field 'tvBirthday'");
    view = finder.findRequiredView(source, 2131493114, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, 2131493114, "field 'tvContactName'");
    view = finder.findRequiredView(source, 2131493115, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, 2131493115, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, 2131493116, "field 'tvContactAddress'");
    target.tvContactAddress = finder.castView(view, 2131493116, "field 'tvContactAddress'");
    view = finder.findRequiredView(source, 2131493153, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, 2131493153, "field 'tvUserLevel'");
    // This and the next four ids only get listeners and have no field on the activity. That is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, 2131493147, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493149, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493151, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493061, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493152, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind so the activity stops referencing its views. The
   * click listeners stay attached to the views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivUserIcon = null;
    target.tvPhoneNum = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactAddress = null;
    target.tvUserLevel = null;
  }
}
