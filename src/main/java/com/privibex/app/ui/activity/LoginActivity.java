/*
 * Signs the user in by mobile and password or through WeChat, then loads the profile to choose the
 * next screen. Password login validates the fields, disables the button, shows a shared loading
 * dialog and posts the credentials; any success leads to fetchUserProfile. WeChat login authorises
 * through WechatLogin and posts the returned account id. An unbound account goes to
 * BindWechatMobileActivity, and a bound one also goes to fetchUserProfile. fetchUserProfile saves
 * the profile and picks HomeActivity or CompleteProfileActivity. The screen stays registered with
 * ActivityStackManager while it exists, and back exits the app.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.utils.ActivityStackManager;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.AuthorizationEntity;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.helper.WechatLogin;
import com.privibex.app.helper.WechatLoginCallback;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.tb_login_titleBar) TitleBar titleBar;
    @Bind(R.id.et_login_mobile) EditText etMobile;
    @Bind(R.id.et_login_password) EditText etPassword;
    @Bind(R.id.tv_login) TextView tvLogin;
    @Bind(R.id.ll_wechatLogin) LinearLayout llWechatLogin;
    /**
     * Created on first use and shared by both login flows and the profile request.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Paired with removeActivity in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.themeColor));
        titleBar.setDividerColor(ContextCompat.getColor(context, R.color.dividerColor));
        titleBar.setDividerHeight(DeviceUtils.dp2px(context, 1.0F));
        titleBar.setTitle("登录");
        titleBar.setLeftImageResource(R.drawable.ic_arrow_back_white_24dp);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the arrow exits the app like the back key.
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_login_forgetPassword,
            R.id.tv_login,
            R.id.tv_login_register,
            R.id.ll_wechatLogin})
    void OnClick(View view) {
       // Returns without acting when ClickUtil.isFastClick flags this view id.
       if (ClickUtil.isFastClick(view.getId())) {return;}
        switch (view.getId()) {
            case R.id.tv_login_forgetPassword:
                FindPasswordActivity.start(this);
                break;
            case R.id.tv_login_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.ll_wechatLogin:
                // Stays unclickable until the callback below runs. The callback re-enables it even
                // when the screen is finishing.
                llWechatLogin.setClickable(false);
                if (wechatLogin == null) {
                    wechatLogin = new WechatLogin(this);
                }
                // The callback is replaced on every tap. The WechatLogin instance is reused until
                // onDestroy clears it.
                wechatLogin.setCallback(new WechatLoginCallback() {
                    @Override
                    public void onResult(boolean success, AuthorizationEntity response, String error) {
                        // A finishing screen ignores the result, so no login request or tip is
                        // started for it.
                        if (!isFinishing()) {
                            if (success) {loginWithWechat(response.getThirdAccount());}
                            else {new TipHelper(LoginActivity.this).setMessage(error).show();}
                        }
                        llWechatLogin.setClickable(true);
                    }
                });
                wechatLogin.authorize(11);
                // Shown as soon as authorize is called, before any result arrives.
                new TipHelper(LoginActivity.this).setMessage("登录操作正在后台进行...").show();
                break;
        }
    }

    private void submitLogin() {
        // Checks run in order and stop at the first failure. For example, a 10-character mobile
        // gets the wrong-number tip. An 11-character mobile with a 5-character password gets the
        // minimum-length tip.
        int mobileLength = etMobile.getText().toString().length();
        int passwordLength = etPassword.getText().toString().length();
        if(mobileLength == 0){
            TipDialog("请输入手机号码");
            return;
        }
        if(mobileLength != 11){
            TipDialog("手机号码不正确");
            return;
        }
        if (passwordLength == 0){
            TipDialog("请输入密码");
            return;
        }
        if (passwordLength < 6){
            TipDialog("密码长度至少大于6个字符");
            return;
        }
        // Only a failure callback turns it back on. On success it stays off, because the flow
        // navigates away.
        tvLogin.setClickable(false);
        DeviceUtils.hideSoftInput(this);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
        OkHttpUtils.post(ApiUrl.buildUrl("api/user/login"))
                .tag(this)
                .params("mobile", etMobile.getText().toString().trim())
                .params("password", etPassword.getText().toString().trim())
                .params("remember", "true")
                .execute(new JsonCallBack<String>(String.class) {
                        @Override
                        public void onSuccessed(boolean isFromCache, String response) {
                            onLoginResponse(isFromCache, response);
                        }

                        // The response body is not read. Any success goes straight to the profile
                        // request, which keeps the dialog open until it ends.
                        public void onLoginResponse(boolean isFromCache, String response) {
                            fetchUserProfile();
                        }

                        @Override
                        public void onFailed(int errorCode, String error, boolean isFromCache) {
                            dismissLoadingDialog();
                            TipDialog(error);
                            tvLogin.setClickable(true);
                        }
            });
    }

    private WechatLogin wechatLogin;

    private void loginWithWechat(final String openId) {
        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this, true);}
        if (!loadingDialog.isShowing()) { loadingDialog.show();}
        OkHttpUtils.post(ApiUrl.buildUrl("api/wechat/login"))
                .tag(this)
                .params("open_id", openId)
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, String response) {
                        onWechatLoginResponse(isFromCache, response);
                    }

                    public void onWechatLoginResponse(boolean isFromCache, String response) {
                        try {
                            // 检查用户是否已经绑定手机号码
                            boolean isBinding = new JSONObject(response).optBoolean("user_binding_status", false);
                            // A response without user_binding_status counts as unbound and goes to
                            // binding with the same openId. The dialog is closed first because
                            // that path makes no further request.
                            if (!isBinding) {
                                dismissLoadingDialog();
                                BindWechatMobileActivity.start(LoginActivity.this, openId);
                            } else {
                                fetchUserProfile();
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON ends the flow with a tip. The WeChat row was
                            // already re-enabled by its own callback.
                            e.printStackTrace();
                            dismissLoadingDialog();
                            new TipHelper(LoginActivity.this).setMessage("登录数据解析错误").show();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String error, boolean isFromCache) {
                        dismissLoadingDialog();
                        TipDialog(error);
                    }
                });
    }

    /**
     * Final step shared by both flows. It closes the loading dialog on either result.
     */
    final void fetchUserProfile() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile"))
                .tag(this)
                .execute(new JsonCallBack<UserInfoEntity>(UserInfoEntity.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, UserInfoEntity userProfile) {
                        onProfileResponse(isFromCache, userProfile);
                    }

                    public void onProfileResponse(boolean isFromCache, UserInfoEntity userProfile) {
                        dismissLoadingDialog();
                        // 登录后是否需要跳转至完善用户基本信息Activity
                        // 如果没有填写必要信息，则跳转。否则是直接跳转至主界面
                        boolean isCompleteInfo = false;
                        // A null profile is not saved and counts as incomplete.
                        if (userProfile != null) {
                            // The profile is saved before navigating, so the next screen can read
                            // it from UserPreferences.
                            UserPreferences.getInstance().saveUser(userProfile);
                            // Any one of avatar, nick name or birth is enough. For example, a
                            // profile with only a nick name goes to HomeActivity, and one with all
                            // three empty goes to CompleteProfileActivity.
                            isCompleteInfo = !StringUtil.isEmpty(userProfile.getAvatar()) ||
                                    !StringUtil.isEmpty(userProfile.getNick_name()) ||
                                    !StringUtil.isEmpty(userProfile.getBirth());
                        }
                        if (isCompleteInfo) {
                            HomeActivity.start(LoginActivity.this);
                        } else { CompleteProfileActivity.start(LoginActivity.this); }
                    }

                    @Override
                    public void onFailed(int errorCode, String error, boolean isFromCache) {
                        dismissLoadingDialog();
                        TipDialog(error);
                        // In the password flow this undoes the disable from submitLogin; in the
                        // WeChat flow the button was never disabled.
                        tvLogin.setClickable(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. For request code 514 or 4097 carrying both MOBILE
        // and PASSWORD extras, the fields are filled and the full validation and login run at
        // once.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 514:
                case 4097:
                    if (data != null && data.hasExtra("MOBILE") && data.hasExtra("PASSWORD")) {
                        etMobile.setText(data.getExtras().getString("MOBILE"));
                        etPassword.setText(data.getExtras().getString("PASSWORD"));
                        submitLogin();
                    }
                    break;
            }
        }
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to onBackPressed instead of the default close.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the whole app through ActivityStackManager instead of only finishing this screen.
        ActivityStackManager.getInstance().exitApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen builds a new WechatLogin on its next WeChat tap.
        wechatLogin = null;
        ActivityStackManager.getInstance().removeActivity(this);
    }

    public static void start(Activity activity) {
        // Same pattern as HomeActivity.start: the caller is finished and the swap fades.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
