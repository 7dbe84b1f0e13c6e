/*
 * Fills the three view fields of a CommonWebActivity from its layout and nulls them on unbind.
 * Each id is looked up as a required view and cast to the field's declared type, so ll_root must
 * be a FrameLayout in this layout.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privibex.app.R;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.wb_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.wb_web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, in the same order.
    target.titleBar = null;
    target.webView = null;
    target.llRoot = null;
  }
}
