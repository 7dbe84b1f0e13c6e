/*
 * Connects a CashActivity to its inflated layout. bind looks up each view by id, casts it to the
 * field's type and stores it on the target, and also attaches the confirm button's click handler.
 * unbind sets the same sixteen fields back to null.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

/**
 * Binds the withdrawal form's fields and routes the confirm button's clicks to OnClick.
 */
public class CashActivity$$ViewBinder<T extends CashActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is missing from the layout.
     * Removing any of these ids from the layout therefore makes binding fail at once instead of
     * leaving the field null.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the view found last also gets a listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.tv_available_cash, "field 'tvAvailableCash'");
        target.tvAvailableCash = finder.castView(view, R.id.tv_available_cash, "field 'tvAvailableCash'");
        view = finder.findRequiredView(source, R.id.et_cash_amount, "field 'etCashAmount'");
        target.etCashAmount = finder.castView(view, R.id.et_cash_amount, "field 'etCashAmount'");
        view = finder.findRequiredView(source, R.id.et_contact_mobile, "field 'etContactMobile'");
        target.etContactMobile = finder.castView(view, R.id.et_contact_mobile, "field 'etContactMobile'");
        view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
        target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
        view = finder.findRequiredView(source, R.id.et_bankcard_user_name, "field 'etBankcardUserName'");
        target.etBankcardUserName = finder.castView(view, R.id.et_bankcard_user_name, "field 'etBankcardUserName'");
        view = finder.findRequiredView(source, R.id.et_bankcard_bank_name, "field 'etBankcardBankName'");
        target.etBankcardBankName = finder.castView(view, R.id.et_bankcard_bank_name, "field 'etBankcardBankName'");
        view = finder.findRequiredView(source, R.id.et_bankcard_branch_name, "field 'etBankcardBranchName'");
        target.etBankcardBranchName = finder.castView(view, R.id.et_bankcard_branch_name, "field 'etBankcardBranchName'");
        view = finder.findRequiredView(source, R.id.et_bankcard_bank_number, "field 'etBankcardBankNumber'");
        target.etBankcardBankNumber = finder.castView(view, R.id.et_bankcard_bank_number, "field 'etBankcardBankNumber'");
        // The bankcard container is bound alongside its four inputs, so the activity holds the
        // whole group as one view as well as each field.
        view = finder.findRequiredView(source, R.id.ll_bankcard_cash, "field 'llBankcardCash'");
        target.llBankcardCash = finder.castView(view, R.id.ll_bankcard_cash, "field 'llBankcardCash'");
        view = finder.findRequiredView(source, R.id.et_alipay_user_name, "field 'etAlipayUserName'");
        target.etAlipayUserName = finder.castView(view, R.id.et_alipay_user_name, "field 'etAlipayUserName'");
        view = finder.findRequiredView(source, R.id.et_alipay_account, "field 'etAlipayAccount'");
        target.etAlipayAccount = finder.castView(view, R.id.et_alipay_account, "field 'etAlipayAccount'");
        // The Alipay container is bound alongside its two inputs, in the same way as the bankcard
        // group.
        view = finder.findRequiredView(source, R.id.ll_alipay_cash, "field 'llAlipayCash'");
        target.llAlipayCash = finder.castView(view, R.id.ll_alipay_cash, "field 'llAlipayCash'");
        view = finder.findRequiredView(source, R.id.tv_fee_percentage, "field 'tvFeePercentage'");
        target.tvFeePercentage = finder.castView(view, R.id.tv_fee_percentage, "field 'tvFeePercentage'");
        // The description names both the field and OnClick because this one view serves both, so a
        // missing id reports both uses in the error.
        view = finder.findRequiredView(source, R.id.tv_sure_cash, "field 'tvSureCash' and method 'OnClick'");
        target.tvSureCash = finder.castView(view, R.id.tv_sure_cash, "field 'tvSureCash'");
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has re-enabled them, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view, which here is always the confirm button, is passed to
                // target.OnClick.
                target.OnClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind set. A field added to bind must also be cleared here, or the
     * activity keeps holding that view after unbinding.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.tvBalance = null;
        target.tvAvailableCash = null;
        target.etCashAmount = null;
        target.etContactMobile = null;
        target.etNote = null;
        target.etBankcardUserName = null;
        target.etBankcardBankName = null;
        target.etBankcardBranchName = null;
        target.etBankcardBankNumber = null;
        target.llBankcardCash = null;
        target.etAlipayUserName = null;
        target.etAlipayAccount = null;
        target.llAlipayCash = null;
        target.tvFeePercentage = null;
        target.tvSureCash = null;
    }
}
