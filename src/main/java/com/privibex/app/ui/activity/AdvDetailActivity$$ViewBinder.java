/*
 * Connects AdvDetailActivity to its inflated layout. bind looks up each view by numeric id in the
 * source, stores eighteen of them in the activity's package-visible fields, and attaches click
 * listeners to seven views; every listener forwards to the activity's single onClick. unbind
 * clears the same eighteen fields but leaves the listeners on the views. The field names and click
 * targets here mirror the activity's @Bind and @OnClick annotations.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife finds this binder by the activity's class name plus the $$ViewBinder suffix, so the
 * name and package have to stay in step with AdvDetailActivity.
 */
public class AdvDetailActivity$$ViewBinder<T extends AdvDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until it has been cast into
    // its field or given a listener.
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a layout that lacks any of these views stops binding instead of leaving a null field behind.
    // castView then casts to the field's declared type through generic inference, and a widget of
    // the wrong type is reported with the same description.
    view = finder.findRequiredView(source, 2131492993, "field 'llLoading'");
    target.llLoading = finder.castView(view, 2131492993, "field 'llLoading'");
    view = finder.findRequiredView(source, 2131492994, "field 'llError'");
    target.llError = finder.castView(view, 2131492994, "field 'llError'");
    view = finder.findRequiredView(source, 2131493157, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131493157, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131493155, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493155, "field 'titleBar'");
    // The description names both the field and the method because this view is stored and also
    // receives a click listener.
    view = finder.findRequiredView(source, 2131493013, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, 2131493013, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click on a bound view
    // is still pending, then calls doClick. Each listener passes the clicked view through so the
    // activity's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493156, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, 2131493156, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, 2131492996, "field 'ivImage'");
    target.ivImage = finder.castView(view, 2131492996, "field 'ivImage'");
    view = finder.findRequiredView(source, 2131492997, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131492997, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131492995, "field 'flImage'");
    target.flImage = finder.castView(view, 2131492995, "field 'flImage'");
    view = finder.findRequiredView(source, 2131492998, "field 'tvCouponTotalAmount'");
    target.tvCouponTotalAmount = finder.castView(view, 2131492998, "field 'tvCouponTotalAmount'");
    view = finder.findRequiredView(source, 2131492999, "field 'tvCouponTotalNum'");
    target.tvCouponTotalNum = finder.castView(view, 2131492999, "field 'tvCouponTotalNum'");
    view = finder.findRequiredView(source, 2131493000, "field 'tvCouponLeaveNum'");
    target.tvCouponLeaveNum = finder.castView(view, 2131493000, "field 'tvCouponLeaveNum'");
    view = finder.findRequiredView(source, 2131493003, "field 'tvAdvContent'");
    target.tvAdvContent = finder.castView(view, 2131493003, "field 'tvAdvContent'");
    view = finder.findRequiredView(source, 2131493004, "field 'tvAdvQuestionTitle'");
    target.tvAdvQuestionTitle = finder.castView(view, 2131493004, "field 'tvAdvQuestionTitle'");
    view = finder.findRequiredView(source, 2131493005, "field 'lvAdvQuestion'");
    target.lvAdvQuestion = finder.castView(view, 2131493005, "field 'lvAdvQuestion'");
    view = finder.findRequiredView(source, 2131493006, "field 'gvAdvAnswer'");
    target.gvAdvAnswer = finder.castView(view, 2131493006, "field 'gvAdvAnswer'");
    view = finder.findRequiredView(source, 2131492958, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131492958, "field 'scrollView'");
    view = finder.findRequiredView(source, 2131493007, "field 'tvCommitAnswer' and method 'onClick'");
    target.tvCommitAnswer = finder.castView(view, 2131493007, "field 'tvCommitAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of bind, five views get only a click listener and no field. They match
    // the extra ids in the activity's @OnClick list that have no @Bind field.
    view = finder.findRequiredView(source, 2131493239, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493001, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493008, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493002, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493009, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared. The listeners stay on the views and keep their reference to the
   * target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.llLoading = null;
    target.llError = null;
    target.ivLogo = null;
    target.titleBar = null;
    target.ivBack = null;
    target.tvTitleBarTitle = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.flImage = null;
    target.tvCouponTotalAmount = null;
    target.tvCouponTotalNum = null;
    target.tvCouponLeaveNum = null;
    target.tvAdvContent = null;
    target.tvAdvQuestionTitle = null;
    target.lvAdvQuestion = null;
    target.gvAdvAnswer = null;
    target.scrollView = null;
    target.tvCommitAnswer = null;
  }
}
