/*
 * Binds LoginActivity's title bar, mobile and password fields, login button and WeChat row to its
 * fields. It sends clicks on the login button, the WeChat row and the forgot-password and register
 * views to its single OnClick method. Each lookup fails with the quoted description when the view
 * is absent, and unbind clears the fields again.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_login_titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tb_login_titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_login_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_login_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_login_password, "field 'etPassword'");
    // This view carries both a field and a click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'OnClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, before OnClick sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechatLogin, "field 'llWechatLogin' and method 'OnClick'");
    target.llWechatLogin = finder.castView(view, R.id.ll_wechatLogin, "field 'llWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Forgot-password and register are bound for clicks only, so they have no field and unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.tv_login_forgetPassword, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the five fields only; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etMobile = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.llWechatLogin = null;
  }
}
