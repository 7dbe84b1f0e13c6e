/*
 * Wires the nick-name screen's views for ButterKnife: bind looks up the title bar and the text
 * field by resource id, casts each into the activity's field and fails with the quoted field name
 * if one is absent; unbind clears both references.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ModifyNickNameActivity$$ViewBinder<T extends ModifyNickNameActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493056, "field 'etNickName'");
    target.etNickName = finder.castView(view, 2131493056, "field 'etNickName'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etNickName = null;
  }
}
