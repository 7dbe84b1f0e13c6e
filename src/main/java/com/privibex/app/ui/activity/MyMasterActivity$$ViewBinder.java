/*
 * Wires each view field of MyMasterActivity to the view with the matching numeric resource id in
 * the source, and clears those fields again on unbind. bind must run once the layout holding these
 * ids exists. findRequiredView throws when an id is absent, naming the field from its message
 * string, and castView casts the found view to the field's declared type.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyMasterActivity$$ViewBinder<T extends MyMasterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The references set here keep their views reachable from the activity until unbind nulls
    // them.
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493080, "field 'ivMasterUserIcon'");
    target.ivMasterUserIcon = finder.castView(view, 2131493080, "field 'ivMasterUserIcon'");
    view = finder.findRequiredView(source, 2131493081, "field 'tvMasterNickName'");
    target.tvMasterNickName = finder.castView(view, 2131493081, "field 'tvMasterNickName'");
    view = finder.findRequiredView(source, 2131493082, "field 'tvMasterMobile'");
    target.tvMasterMobile = finder.castView(view, 2131493082, "field 'tvMasterMobile'");
    view = finder.findRequiredView(source, 2131493079, "field 'llHasMaster'");
    target.llHasMaster = finder.castView(view, 2131493079, "field 'llHasMaster'");
    view = finder.findRequiredView(source, 2131493083, "field 'tvNoMasterTip'");
    target.tvNoMasterTip = finder.castView(view, 2131493083, "field 'tvNoMasterTip'");
  }

  /**
   * Only the six fields are reset here, and the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivMasterUserIcon = null;
    target.tvMasterNickName = null;
    target.tvMasterMobile = null;
    target.llHasMaster = null;
    target.tvNoMasterTip = null;
  }
}
