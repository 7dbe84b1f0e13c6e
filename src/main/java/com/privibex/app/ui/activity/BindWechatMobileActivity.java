/*
 * Binds an open id to a mobile number through the api/wechat/binding endpoint, then sends the user
 * to the home or profile-completion screen. The open id arrives as the "ID" extra from start and
 * survives recreation through onSaveInstanceState; without it the screen shows a tip and finishes.
 * Tapping submit runs validateAndSubmit, which on valid input calls submitBinding to POST the
 * binding. That call's success triggers fetchProfile, which GETs the profile and picks the next
 * screen. While a request runs, submit is disabled and blank with a spinner in ivLoading, and
 * either failure callback restores them.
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
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.VerifyCodeButton;
import com.privibex.app.widget.VerifyCodeView;

public class BindWechatMobileActivity extends BaseActivity
{
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_invite_mobile)
    EditText etInviteMobile;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_verify_code)
    VerifyCodeButton tvVerifyCode;
    @Bind(R.id.tv_submit)
    RoundTextView tvSubmit;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Set in onCreate from saved state or the intent and sent as open_id; falls back to an empty
     * string when the key holds nothing.
     */
    private String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat_mobile);
        // setupTitleBar and setupVerifyCode run only on the two paths that found an open id; the
        // error path finishes without touching the bound views.
        if(savedInstanceState != null){
            openId = savedInstanceState.getString("ID", "");
            setupTitleBar();
            setupVerifyCode();
        } else {
            Intent intent = getIntent();
            if(intent.hasExtra("ID")){
                openId = intent.getExtras().getString("ID", "");
                setupTitleBar();
                setupVerifyCode();
            } else {
                new TipHelper(BindWechatMobileActivity.this).setMessage("页面打开错误").show();
                finish();
            }
        }
    }

    private void setupTitleBar(){
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_title_bar_bg_color));
        titleBar.setDividerColor(ContextCompat.getColor(context, R.color.app_divider_1px_color));
        titleBar.setDividerHeight(DeviceUtils.dp2px(context, 1.0f));
        titleBar.setTitle("绑定微信手机号");
        titleBar.setLeftImageResource(R.drawable.ic_reserve_title_bar_back);
        titleBar.setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    private void setupVerifyCode(){
        // These callbacks let the button read the typed phone, restyle itself and report errors;
        // getPhone returns the raw, untrimmed text.
        tvVerifyCode.setup(this, 3, new VerifyCodeView()
        {
            @Override
            public String getPhone()
            {
                 return etMobile.getText().toString();
            }

            @Override
            public void showMessage(String message)
            {
                // Applies a fixed palette parsed from hex strings; reset below returns to the
                // app's main, white and divider colors.
                tvVerifyCode.getDelegate().setBackgroundColor(Color.parseColor("#998B8B8B"));
                tvVerifyCode.setTextColor(Color.parseColor("#FF6A6A6A"));
                tvVerifyCode.getDelegate().setStrokeColor(Color.parseColor("#33B7B7B7"));
            }

            @Override
            public void reset()
            {
                tvVerifyCode.getDelegate().setBackgroundColor(ContextCompat.getColor(context, R.color.app_main_color));
                tvVerifyCode.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvVerifyCode.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.app_divider_1px_color));
            }

            @Override
            public void showError(String message)
            {
                TipDialog(message);
            }
        });
    }

    @OnClick({R.id.tv_submit})
    void OnClick(View v){
        if(ClickUtil.isFastClick(v.getId())){
            return;
        }
        switch(v.getId()){
            case R.id.tv_submit:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit(){
        // Lengths are measured on untrimmed text while submitBinding receives trimmed values, so
        // leading or trailing spaces count toward each minimum.
        int mobileSize = etMobile.getText().toString().length();
        int inviteMobileSize = etInviteMobile.getText().toString().length();
        int codeSize = etVerifyCode.getText().toString().length();
        if(mobileSize == 0){
            TipDialog("请输入手机号码");
            return;
        }
        // Only a minimum is checked: 10 characters fails, 11 or more passes, with no upper bound
        // or digit check.
        if(mobileSize < 11){
            TipDialog("手机号码不正确");
            return;
        }
        if(codeSize == 0){
            TipDialog("请输入验证码");
            return;
        }
        if(codeSize < 4){
            TipDialog("验证码不正确");
            return;
        }
        // The inviter is optional: length 0 passes and is later left out of the request, length 1
        // to 10 is rejected, and 11 or more passes.
        if(inviteMobileSize > 0 && inviteMobileSize < 11){
            TipDialog("邀请人号码不正确");
            return;
        }
        submitBinding(etMobile.getText().toString().trim(), etInviteMobile.getText().toString().trim(),
                etVerifyCode.getText().toString().trim());
    }

    private void submitBinding(String mobile, String inviteMobile, String verifyCode){
        // Blocks repeat submits and swaps the label for the spinner; only the failure callbacks
        // restore the button, and the success path leaves it this way while fetchProfile runs.
        tvSubmit.setClickable(false);
        tvSubmit.setText("");
        setLoading(true);
        HttpParams params = new HttpParams();
        params.put("open_id", openId);
        params.put("mobile", mobile);
        // An empty inviter is left out of the request entirely rather than sent as an empty value.
        if(!StringUtil.isEmpty(inviteMobile)) {
            params.put("inviter", inviteMobile);
        }
        params.put("code", verifyCode);
        OkHttpUtils.post(ApiUrl.buildUrl("api/wechat/binding"))
           .tag(this)
           .params(params)
           .execute(new JsonCallBack<String>(String.class)
           {
               @Override
               public void onSuccessed(boolean isFromCache, String result)
               {
                   // The binding's result string is not read; success only moves on to loading the
                   // profile.
                   fetchProfile();
               }

               @Override
               public void onFailed(int errno, String errMsg, boolean isFromCache)
               {
                   TipDialog(errMsg);
                   tvSubmit.setClickable(true);//可以继续点击绑定
                   setLoading(false);//取消旋转量
                   tvSubmit.setText("绑定手机号");
               }
           });
    }

    final void fetchProfile(){
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile"))
           .tag(this)
           .execute(new JsonCallBack<UserInfoEntity>(UserInfoEntity.class) {
               @Override
               public void onSuccessed(boolean fromCache, UserInfoEntity result)
               {
                   handleProfile(fromCache, result);
               }

               // Treats the user as registered when the entity is non-null and any one of avatar,
               // nick_name or birth is non-empty. For example, only nick_name set goes to
               // HomeActivity, while all three empty or a null entity goes to
               // CompleteProfileActivity.
               private void handleProfile(boolean fromCache, UserInfoEntity entity){
                   boolean isRegister = false;
                   if(entity != null){
                       // Saved before either start call; a null entity saves nothing.
                       UserPreferences.getInstance().saveUser(entity);
                       if(!(StringUtil.isEmpty(entity.getAvatar())
                               && StringUtil.isEmpty(entity.getNick_name())
                               && StringUtil.isEmpty(entity.getBirth()))){
                           isRegister = true;
                       }
                   }
                   if(isRegister) {
                       HomeActivity.start(BindWechatMobileActivity.this);
                   } else {
                       CompleteProfileActivity.start(BindWechatMobileActivity.this);
                   }
               }

               @Override
               public void onFailed(int errno, String errMsg, boolean isFromCache)
               {
                   // Mirrors submitBinding's failure handling, so a failed profile fetch also
                   // re-enables submit for another try.
                   TipDialog(errMsg);
                   tvSubmit.setClickable(true);//可以继续点击绑定
                   setLoading(false);//取消旋转量
                   tvSubmit.setText("绑定手机号");
               }
           });
    }

    /**
     * Loads R.anim.rotate_loading fresh on each call and sets a linear interpolator, so the spin
     * runs at constant speed. Hiding clears the animation before setting GONE.
     */
    final void setLoading(boolean isLoading)
    {
        if(isLoading){
            ivLoading.setVisibility(View.VISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
            LinearInterpolator linear = new LinearInterpolator();
            rotate.setInterpolator(linear);
            ivLoading.startAnimation(rotate);
        } else {
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Puts openId under "ID", the same key onCreate and onSaveInstanceState use.
     */
    public static void start(Activity activity, String openId)
    {
        Intent intent = new Intent(activity, BindWechatMobileActivity.class);
        intent.putExtra("ID", openId);
        activity.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets the savedInstanceState branch of onCreate restore the open id after recreation.
        outState.putString("ID", openId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Checks for the null that the binder's unbind leaves in tvVerifyCode before cancelling
        // the countdown.
        if(tvVerifyCode != null) {
            tvVerifyCode.cancelCountdown();
        }
    }
}
