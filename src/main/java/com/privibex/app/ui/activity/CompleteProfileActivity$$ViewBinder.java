/*
 * Binds the profile screen's view fields and click handling. bind looks up each view by id from
 * the source and stores it in the matching target field. For the two gender icons, the avatar, the
 * birthday and the submit view it also attaches a listener that forwards to target.OnClick. The
 * title bar, nickname field and loading icon get no listener. unbind clears all eight fields, so
 * it should only follow bind, and the target must not use those views afterwards.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class CompleteProfileActivity$$ViewBinder<T extends CompleteProfileActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id has no view,
    // so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493053, "field 'ivMale' and method 'OnClick'");
    target.ivMale = finder.castView(view, 2131493053, "field 'ivMale'");
    // DebouncingOnClickListener ignores further clicks on any view it guards until the main thread
    // runs its reset, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493054, "field 'ivUserIcon' and method 'OnClick'");
    target.ivUserIcon = finder.castView(view, 2131493054, "field 'ivUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493055, "field 'ivFemale' and method 'OnClick'");
    target.ivFemale = finder.castView(view, 2131493055, "field 'ivFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493056, "field 'etNickName'");
    target.etNickName = finder.castView(view, 2131493056, "field 'etNickName'");
    view = finder.findRequiredView(source, 2131493057, "field 'tvBirthday' and method 'OnClick'");
    target.tvBirthday = finder.castView(view, 2131493057, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493024, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = finder.castView(view, 2131493024, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493025, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, 2131493025, "field 'ivLoading'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay attached to the views.
    target.titleBar = null;
    target.ivMale = null;
    target.ivUserIcon = null;
    target.ivFemale = null;
    target.etNickName = null;
    target.tvBirthday = null;
    target.tvSubmit = null;
    target.ivLoading = null;
  }
}
