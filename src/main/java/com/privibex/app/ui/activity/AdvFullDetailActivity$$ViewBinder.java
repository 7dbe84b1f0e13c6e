/*
 * Wires AdvFullDetailActivity's views and clicks through ButterKnife. bind looks up each required
 * view by resource id in the source and casts it into the target's matching field. Clicks on five
 * of those views all go to the target's single OnClick method. unbind clears the seven view fields
 * but leaves the click listeners on their views. bind has to run before the target uses any of
 * these fields.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import com.privibex.app.R;

public class AdvFullDetailActivity$$ViewBinder<T extends com.privibex.app.ui.activity.AdvFullDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws instead of returning null,
        // so a layout missing any of these ids stops binding at that lookup.
        View view;
        view = finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
        target.rlMain = finder.castView(view, R.id.rlMain, "field 'rlMain'");
        view = finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
        target.llLoading = finder.castView(view, R.id.llLoading, "field 'llLoading'");
        view = finder.findRequiredView(source, R.id.llError, "field 'llError'");
        target.llError = finder.castView(view, R.id.llError, "field 'llError'");
        view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
        target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // iv_coupon is both a field and a click target, so the view found here is cast into
        // ivCoupon and also given a listener. The description names both uses for the error text.
        view = finder.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon' and method 'OnClick'");
        target.ivCoupon = finder.castView(view, R.id.iv_coupon, "field 'ivCoupon'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // passed on, so a quick burst of taps reaches doClick once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.OnClick(p0);
                }
            });
        // ivBack, tvReload, tvWeb and tvShare have no field. They are looked up only to attach a
        // listener, and each one calls the same OnClick, which branches on the view id.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tvReload, "method 'OnClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tvWeb, "method 'OnClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tvShare, "method 'OnClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.OnClick(p0);
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Once these are cleared, any later use of them in the target gets null.
        target.rlMain = null;
        target.llLoading = null;
        target.llError = null;
        target.ivLogo = null;
        target.tvError = null;
        target.viewpager = null;
        target.ivCoupon = null;
    }
}
