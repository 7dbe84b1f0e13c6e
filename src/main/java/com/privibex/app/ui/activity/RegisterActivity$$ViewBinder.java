/*
 * Connects the register screen's views to the fields of a RegisterActivity and sends taps on two
 * of them to its OnClick method. bind fills the nine view fields and attaches two click listeners;
 * unbind sets the same nine fields back to null. Every lookup is required, so bind must run only
 * after a layout containing all these ids has been inflated into the source.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // casts the found view to the field's declared type, so a layout change shows up here
        // first.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.et_password_twice, "field 'etPasswordTwice'");
        target.etPasswordTwice = finder.castView(view, R.id.et_password_twice, "field 'etPasswordTwice'");
        view = finder.findRequiredView(source, R.id.et_invite_mobile, "field 'etInviteMobile'");
        target.etInviteMobile = finder.castView(view, R.id.et_invite_mobile, "field 'etInviteMobile'");
        view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
        target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
        view = finder.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'");
        target.tvVerifyCode = finder.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'");
        // This description names both the field and the handler because the same view fills
        // tvRegister and also receives the click listener below.
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'OnClick'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after the previous one, and only then forwards to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        // The back button has no field, so only its click handler is bound here.
        view = finder.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These are exactly the nine fields assigned in bind; the click listeners are not removed
        // here.
        target.titleBar = null;
        target.etMobile = null;
        target.etPassword = null;
        target.etPasswordTwice = null;
        target.etInviteMobile = null;
        target.etVerifyCode = null;
        target.tvVerifyCode = null;
        target.tvRegister = null;
        target.ivLoading = null;
    }
}
