/*
 * Password-reset screen where the user types a phone number, a new password twice and a
 * verification code. The code button gets a callback that reads the typed phone, restyles the
 * button and shows errors. Submit runs validateForm, which posts mobile, password and code to the
 * reset endpoint only if every rule passes. On success the phone and password go back to the
 * caller as MOBILE and PASSWORD extras with RESULT_OK. On failure the message is shown and the
 * submit view is restored. A spinner replaces the submit text while the request runs, and
 * onDestroy cancels the code button's countdown.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.widget.VerifyCodeButton;
import com.privibex.app.widget.VerifyCodeView;

public class FindPasswordActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_twice)
    EditText etPasswordTwice;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_verify_code)
    VerifyCodeButton tvVerifyCode;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both init methods use the bound views, so they come after the layout is set.
        setContentView(R.layout.activity_find_password);
        initTitleBar();
        initVerifyCode();
    }


    private void initTitleBar() {
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.topbar_bg_gray));
        titleBar.setDividerColor(ContextCompat.getColor(context, R.color.topbar_line_gray));
        titleBar.setDividerHeight(DeviceUtils.dp2px(context, 1.0F));
        titleBar.setTitle("找回密码");
        titleBar.setLeftImageResource(R.mipmap.ic_nav_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initVerifyCode() {
        // getPhone returns the untrimmed text, so spaces the user typed reach the code request.
        // showMessage switches the button to grey colours without showing the text. reset puts
        // back the resource colours. showError shows the message in a dialog.
        tvVerifyCode.setup(this, 2, new VerifyCodeView() {
            @Override
            public String getPhone() {
                return etMobile.getText().toString();
            }

            @Override
            public void showMessage(String message) {
                tvVerifyCode.getDelegate().setBackgroundColor(Color.parseColor("#998B8B8B"));
                tvVerifyCode.setTextColor(Color.parseColor("#FF6A6A6A"));
                tvVerifyCode.getDelegate().setStrokeColor(Color.parseColor("#33B7B7B7"));
            }

            @Override
            public void reset() {
                tvVerifyCode.getDelegate().setBackgroundColor(ContextCompat.getColor(context, R.color.zxing_result_view));
                tvVerifyCode.setTextColor(ContextCompat.getColor(context, R.color.topbar_btn_blue));
                tvVerifyCode.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.topbar_line_gray));
            }

            @Override
            public void showError(String message) {
                TipDialog(message);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    void OnClick(View view) {
        // A tap that ClickUtil reports as a fast repeat for the same id is ignored, so validation
        // and the request run once per deliberate tap.
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                validateForm();
                break;

            default:
                break;
        }
    }

    private void validateForm() {
        // Lengths are taken from untrimmed text, but the passwords' from trimmed text, as they are
        // sent. The checks run in order, so only the first failing rule is shown. For example, a
        // 10-digit phone number reports a wrong number even when every other field is empty.
        int phone_length = etMobile.getText().toString().length();
        int verify_code_length = etVerifyCode.getText().toString().length();
        int pwd_1_length = etPassword.getText().toString().trim().length();
        int pwd_2_length = etPasswordTwice.getText().toString().trim().length();
        if (phone_length == 0) {
            TipDialog("请输入手机号码");
        } else if (phone_length < 11) {
            TipDialog("手机号码不正确");
        } else if (pwd_1_length == 0) {
            TipDialog("请输入密码");
        } else if (pwd_2_length == 0) {
            TipDialog("请再次输入密码");
        } else if (pwd_1_length < 6 || pwd_2_length < 6) {
            TipDialog("密码长度至少大于6个字符");
        } else if (!etPassword.getText().toString().equals(etPasswordTwice.getText().toString())) {
            TipDialog("密码输入不一致");
        } else if (verify_code_length == 0) {
            TipDialog("请输入验证码");
        } else if (verify_code_length < 4) {
            TipDialog("验证码不正确");
        } else {
            resetPassword(
                    etMobile.getText().toString().trim(),
                    etPassword.getText().toString().trim(),
                    etVerifyCode.getText().toString().trim()
            );
        }

    }

    private void resetPassword(final String mobile, final String password, String code) {
        // The submit view is locked and its text cleared so the spinner shows in its place.
        // onFailed undoes all three steps; success leaves them because the screen closes.
        tvSubmit.setClickable(false);
        tvSubmit.setText("");
        showLoading(true);
        com.lzy.okhttputils.OkHttpUtils.post(ApiUrl.buildUrl("api/user/password_reset"))
                .tag(this)
                .params("mobile", mobile)
                .params("password", password)
                .params("code", code)
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, String data) {
                        // The trimmed mobile and password that were sent are returned, not the raw
                        // field text.
                        Intent intent = new Intent();
                        intent.putExtra("MOBILE", mobile);
                        intent.putExtra("PASSWORD", password);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg, boolean isFromCache) {
                        TipDialog(msg);
                        tvSubmit.setClickable(true);
                        showLoading(false);
                        tvSubmit.setText("提交验证");
                    }
                });
    }

    private void showLoading(boolean isTrue) {
        if (isTrue) {
            ivLoading.setVisibility(View.VISIBLE);
            // A fresh rotation is loaded on each show. The linear interpolator makes the spin run
            // at constant speed rather than easing at each turn.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_spinner_rotate);
            animation.setInterpolator(new LinearInterpolator());
            ivLoading.startAnimation(animation);
        } else {
            // clearAnimation must come before hiding, or the rotation would still be attached when
            // the view is shown again.
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
        }
    }


    public static void start(Activity context) {
        // 514 is the request code that the extras above come back under.
        context.startActivityForResult(new Intent(context, FindPasswordActivity.class), 514);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check avoids a crash if the field was never bound or has been cleared.
        if (tvVerifyCode != null) {
            tvVerifyCode.cancelCountdown();
        }
    }
}
