/*
 * Connects the avatar, nickname and mobile views of a MyFollowerListAdapter.ViewHolder by view id,
 * failing at bind time if any id is missing from source, and sets all three fields back to null on
 * unbind.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyFollowerListAdapter$ViewHolder$$ViewBinder<T extends MyFollowerListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493054, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, 2131493054, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, 2131493148, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, 2131493148, "field 'tvNickName'");
    view = finder.findRequiredView(source, 2131493259, "field 'tvUserMobile'");
    target.tvUserMobile = finder.castView(view, 2131493259, "field 'tvUserMobile'");
  }

  @Override
  public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.tvUserMobile = null;
  }
}
