/*
 * Connects a HomeTabFourFragment to the views of its layout. bind looks up each view by id in
 * source and stores eight of them in fields on the target. It also gives fourteen views a click
 * listener that forwards to target.OnClick, and views that are only clicked get no field. unbind
 * later clears the eight fields but leaves the listeners in place, so each view keeps a reference
 * to the target until the view itself is dropped.
 */
package com.privibex.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

/**
 * T may be HomeTabFourFragment or a subclass; its fields and OnClick are assigned and called
 * directly, so they must not be private in the fragment.
 */
public class HomeTabFourFragment$$ViewBinder<T extends HomeTabFourFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning it does not affect listeners already set.
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source,
    // so a layout without tl_head stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tl_head, "field 'titleBar'");
    // castView casts to the field's declared type, TitleBar here; a layout element of another type
    // fails with the same description in the message.
    target.titleBar = finder.castView(view, R.id.tl_head, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_my_user_icon, "field 'ivUserIcon' and method 'OnClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_my_user_icon, "field 'ivUserIcon'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; each listener
    // passes the clicked view, so OnClick tells the sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvUserLevel' and method 'OnClick'");
    target.tvUserLevel = finder.castView(view, R.id.tv_level, "field 'tvUserLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUserName'");
    target.rlUserName = finder.castView(view, R.id.rl_username, "field 'rlUserName'");
    // Binding order follows the field list, so a missing id earlier in the list stops binding
    // before later fields are set.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'OnClick'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_user_phone, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_my_user_phone, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_my_amount, "field 'tvMyAmount' and method 'OnClick'");
    target.tvMyAmount = finder.castView(view, R.id.tv_my_amount, "field 'tvMyAmount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_system_tip, "field 'tvSystemTip'");
    target.tvSystemTip = finder.castView(view, R.id.tv_system_tip, "field 'tvSystemTip'");
    // From here on, each view is looked up only to attach a listener; none is stored, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_user_shard_friends, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_amount, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_order, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_master, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_follower, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_publish_adv, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_apprentice, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_help, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_setting, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The logout row is the last lookup; its listener reaches the same OnClick switch, which opens
    // the confirmation dialog.
    view = finder.findRequiredView(source, R.id.ll_logout, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls the eight fields set in bind so the fragment stops holding the views; the click
   * listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivUserIcon = null;
    target.tvUserLevel = null;
    target.rlUserName = null;
    target.tvUserName = null;
    target.tvPhoneNum = null;
    target.tvMyAmount = null;
    target.tvSystemTip = null;
  }
}
