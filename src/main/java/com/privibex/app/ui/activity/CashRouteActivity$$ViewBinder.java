/*
 * Binds CashRouteActivity's title bar and fee-rate text from the layout, and sends clicks on the
 * bank-card and Alipay buttons to the activity's OnClick through debounced listeners.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

public class CashRouteActivity$$ViewBinder<T extends CashRouteActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_fee_percentage, "field 'tvFeePercentage'");
        target.tvFeePercentage = finder.castView(view, R.id.tv_fee_percentage, "field 'tvFeePercentage'");
        // The two buttons are looked up only to attach a listener; they get no field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_bank_card, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {

                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_alipay, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {

                target.OnClick(p0);
            }
        });
    }

    /**
     * Clears only the two bound fields, so activity code that outlives the view must null-check
     * them, as parseFeeRate does.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.tvFeePercentage = null;
    }
}
