/*
 * 注册界面：用户填写手机号码、两次密码、可选的邀请人号码和验证码。validateAndRegister 先在本地校验这些输入，通过后弹出确认框，只有用户在确认框中点了确认才会调用
 * register。注册成功后用同一组号码和密码调用 login：登录成功就打开 CompleteProfileActivity；登录失败则把号码和密码作为结果返回给启动本界面的
 * Activity，然后关闭本界面。请求进行期间，注册按钮被禁用并显示旋转加载图标，只有注册请求失败时才会恢复原样。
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

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation;
import com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation;
import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.VerifyCodeButton;
import com.privibex.app.widget.VerifyCodeView;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.et_mobile)
    EditText etMobile;

    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.et_password_twice)
    EditText etPasswordTwice;

    @Bind(R.id.et_invite_mobile)
    EditText etInviteMobile;

    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;

    @Bind(R.id.tv_verify_code)
    VerifyCodeButton tvVerifyCode;

    @Bind(R.id.tv_register)
    RoundTextView tvRegister;

    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * 以 startActivityForResult 启动，并使用固定的请求码，因此调用方会在自己的 onActivityResult 中收到 login 失败分支里设置的结果。
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 4097);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitleBar 和 initVerifyCode 都要读取界面控件字段，所以必须在 setContentView 之后调用。
        setContentView(R.layout.activity_register);

        initTitleBar();
        initVerifyCode();
    }

    private void initTitleBar() {
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.bluePriviBex));
        titleBar.setDividerColor(ContextCompat.getColor(context, R.color.transparent25White));
        // 分割线高度按当前设备把 1dp 换算成像素。
        titleBar.setDividerHeight(DeviceUtils.dp2px(context, 1.0F));
        titleBar.setTitle("注册");
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标题栏左侧图标的行为与系统返回键相同。
                onBackPressed();
            }
        });
    }


    private void initVerifyCode() {
        // getPhone 每次被调用时才读取 etMobile 的内容，所以验证码按钮拿到的总是当前输入框里的号码。
        tvVerifyCode.setup(this, 1, new VerifyCodeView() {

            @Override
            public String getPhone() {
                return etMobile.getText().toString();
            }

            @Override
            public void showMessage(String message) {
                // 为按钮设置一组固定的描边、文字和背景颜色，reset 会换回主题颜色。
                tvVerifyCode.getDelegate().setStrokeColor(Color.parseColor("#998B8B8B"));
                tvVerifyCode.setTextColor(Color.parseColor("#FF6A6A6A"));
                tvVerifyCode.getDelegate().setBackgroundColor(Color.parseColor("#33B7B7B7"));
            }

            @Override
            public void reset() {
                tvVerifyCode.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.blueDark));
                tvVerifyCode.setTextColor(ContextCompat.getColor(context, R.color.blueLight));
                tvVerifyCode.getDelegate().setBackgroundColor(ContextCompat.getColor(context, R.color.transparent25White));
            }

            @Override
            public void showError(String message) {
                // 验证码请求的错误以提示对话框的形式展示给用户。
                TipDialog(message);
            }
        });
    }


    @OnClick({R.id.ibt_back, R.id.tv_register})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                break;
            case R.id.tv_register:
                // 在绑定类的防抖点击之外，这里再用 ClickUtil.isFastClick 按 id 过滤，连续快速点击时只有第一次会进入校验。
                if (!ClickUtil.isFastClick(R.id.tv_register)) {
                    validateAndRegister();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 各项检查按固定顺序执行，遇到第一个不通过的就弹出对应提示并返回，所以每次只会显示一条提示。例如手机号只输入了 10 位，会在长度检查处停下，后面的密码检查不会执行。
     */
    private void validateAndRegister() {
        String etMobileString = etMobile.getText().toString();
        int mobileStringLength = etMobileString.length();

        String etPasswordString = etPassword.getText().toString();
        int passwordStringLength = etPasswordString.length();
        String etPasswordTwiceString = etPasswordTwice.getText().toString();
        int passwordTwiceStringLength = etPasswordTwiceString.length();

        String etInviteMobileString = etInviteMobile.getText().toString();
        int inviteMobileStringLength = etInviteMobileString.length();

        String etVerifyCodeString = etVerifyCode.getText().toString();
        int verifyCodeStringLength = etVerifyCodeString.length();

        if (mobileStringLength == 0) {
            TipDialog("请输入注册手机号码");
            return;
        }
        if (mobileStringLength < 11) {
            TipDialog("手机号码不正确");
            return;
        }
        if (passwordStringLength == 0 || passwordTwiceStringLength == 0) {
            TipDialog("请输入密码");
            return;
        }
        // 两次输入的密码都至少要有 6 个字符，并且两次内容必须完全相同。
        if (passwordStringLength < 6 || passwordTwiceStringLength < 6) {
            TipDialog("密码长度至少大于6个字符");
            return;
        }
        if (!etPasswordString.equals(etPasswordTwiceString)) {
            TipDialog("密码输入不一致");
            return;
        }
        // 邀请人号码可以不填：长度为 0 或者达到 11 位都能通过，长度在 1 到 10 之间会被拒绝，例如只输入 5 位会触发这条提示。
        if (!(inviteMobileStringLength <= 0 || inviteMobileStringLength >= 11)) {
            TipDialog("邀请手机号码不正确");
            return;
        }
        // 只有两个号码都恰好是 11 位时才比较它们是否相同。
        if (mobileStringLength == 11 && inviteMobileStringLength == 11 && etMobileString.equals(etInviteMobileString)) {
            TipDialog("邀请号码不能和注册号码相同");
            return;
        }
        if (verifyCodeStringLength == 0) {
            TipDialog("请输入验证码");
            return;
        }
        // 验证码必须正好是 4 个字符，3 位或 5 位都会被拒绝。
        if (verifyCodeStringLength != 4) {
            TipDialog("验证码输入不正确");
            return;
        }

        // 这里只弹出确认框，此时还没有发出任何网络请求。
        showInviteConfirmDialog(etMobileString, etPasswordString, etVerifyCodeString, etInviteMobileString);

    }

    final void register(final String mobile, final String password, String verifyCode, String inviteMobile) {
        // 先禁用按钮、清空按钮文字并显示加载图标，防止请求进行期间重复提交。
        tvRegister.setEnabled(false);
        tvRegister.setText("");
        showLoading(true);
        final HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", verifyCode);
        params.put("remember", "true");
        // 只有邀请人号码不为空时才加入 inviter 参数，否则请求中不带这个字段。
        if (!StringUtil.isEmpty(inviteMobile)) {
            params.put("inviter", inviteMobile);
        }
        OkHttpUtils.post(ApiUrl.buildUrl("api/user/register")).tag(this)
                .params(params)
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, String data) {
                        // 注册成功后直接用同一组号码和密码登录，此时按钮仍保持禁用，加载图标也继续显示。
                        login(mobile, password);
                    }

                    @Override
                    public void onFailed(int responseCode, String errorMsg, boolean isFromCache) {
                        // 注册失败时弹出服务端返回的错误信息，并恢复按钮的可用状态和文字，同时隐藏加载图标。
                        TipDialog(errorMsg);
                        tvRegister.setEnabled(true);
                        showLoading(false);
                        tvRegister.setText("注册");
                    }
                });
    }

    final void login(final String mobile, final String password) {
        OkHttpUtils.post(ApiUrl.buildUrl("api/user/login")).tag(this)
                .params("mobile", mobile)
                .params("password", password)
                .params("remember", "true")
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, String data) {
                        // 登录成功后打开资料完善页面，本界面在这里不会被关闭。
                        CompleteProfileActivity.start(RegisterActivity.this);
                    }

                    @Override
                    public void onFailed(int responseCode, String errorMsg, boolean isFromCache) {
                        // 登录失败时把号码和密码放进 Intent，以 RESULT_OK 返回给启动方，然后关闭本界面。
                        Intent intent = new Intent();
                        intent.putExtra("MOBILE", mobile);
                        intent.putExtra("PASSWORD", password);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * 显示旋转加载状态
     */
    private void showLoading(boolean b) {
        // 传入 true 时显示图标，并用线性插值器播放 anim_rotate 动画，使旋转速度保持恒定；传入 false 时停止动画并隐藏图标。
        if (b) {
            ivLoading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ivLoading.startAnimation(operatingAnim);
        } else {
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
        }
    }

    private void showInviteConfirmDialog(final String mobile, final String password, final String verifyCode, final String inviteMobile) {

        final ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.content("邀请人填写后不能再修改")
                .style(1)
                .titleTextSize(18f)
                .cornerRadius(5f)
                .btnText(new String[]{"修改","确认注册"})
                .btnTextSize(new float[]{16f})
                .btnTextColor(ContextCompat.getColor(this, R.color.dialog_passive_button))
                .contentTextSize(16f)
                .widthScale(0.7f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation())
                .show();

        // 按钮监听器的顺序与 btnText 中按钮文字的顺序对应：第一个按钮只关闭对话框，让用户回到表单修改；第二个按钮关闭对话框并开始注册。
        dialog.setButtonListeners(new DialogButtonListener[]{new DialogButtonListener() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new DialogButtonListener() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                register(mobile, password, verifyCode, inviteMobile);
            }
        }});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 界面销毁时取消验证码按钮的倒计时，使计时器不会在 Activity 销毁后继续运行；先判断字段不为空再调用。
        if (tvVerifyCode != null) {
            tvVerifyCode.cancelCountdown();
        }
    }
}
