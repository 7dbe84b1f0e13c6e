/*
 * Lets the user change their login password in two modes. Info mode shows the stored mobile number
 * and a link to start editing; modify mode has fields for the old password and for the new one
 * entered twice. The editing flag tracks the mode. Back, from the title bar or the hardware key,
 * leaves modify mode before it closes the screen. The confirm action checks the fields locally and
 * only then posts the old and new passwords; success returns to info mode.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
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

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.TitleBarAction;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.DialogCallback;

public class ModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;        //手机号
    @Bind(R.id.ll_show)
    LinearLayout llShow;

    @Bind(R.id.et_old_password)
    EditText etOldPassword;     //旧密码
    @Bind(R.id.et_new_password)
    EditText etNewPassword;     //新密码
    @Bind(R.id.et_new_password_twice)
    EditText etNewPasswordTwice;//确认新密码
    @Bind(R.id.ll_modify)
    LinearLayout llModify;

    //标题栏右边的提交按钮
    TextView actionTextView;
    //是否在编辑，true编辑信息，false显示信息
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // setupViews must run before showInfoMode, because showInfoMode hides actionTextView,
        // which only exists after addAction in setupViews.
        setupViews();
        showInfoMode();
    }

    private void setupViews() {
        titleBar.setTitle("修改密码");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setActionTextColor(ContextCompat.getColor(this, R.color.chat_text_color));
        TitleBarAction barAction = new TitleBarAction("确定") {
            @Override
            public void performAction(View v) {
                submitPassword();
            }
        };


        actionTextView = (TextView) titleBar.addAction(barAction);
        // The number comes from stored user preferences; no request is made for it.
        tvPhoneNum.setText(UserPreferences.getInstance().getMobile());
    }



    @OnClick({R.id.tv_show_modify})
    void OnClick(View view) {
        if (ClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_show_modify:
                showModifyMode();
                break;
        }
    }

    final void submitPassword() {
        // The checks run in order and stop at the first failure: an empty field, then a field that
        // is too short, then a mismatch between the two new entries, then a new password equal to
        // the old one. For example, old "abc123" with "abc123" in both new fields passes the first
        // three checks and is rejected by the last.
        int opl = etOldPassword.getText().toString().trim().length();
        int npl = etNewPassword.getText().toString().trim().length();
        int nptl = etNewPasswordTwice.getText().toString().trim().length();
        if (opl == 0 || npl == 0 || nptl == 0) {
            TipDialog("请输入密码");
        } else {

            // Each field needs at least 6 characters: 5 is rejected, 6 passes. Lengths are counted
            // after trimming, as the passwords are sent.
            if (opl < 6 || npl < 6 || nptl < 6) {
                TipDialog("密码长度至少大于6个字符");
            } else {
                if (!etNewPassword.getText().toString().trim().equals(etNewPasswordTwice.getText().toString().trim())) {
                    TipDialog("新密码两次输入不一致");
                } else {
                    if (etOldPassword.getText().toString().trim().equals(etNewPassword.getText().toString().trim())) {
                        TipDialog("新旧密码相同");
                    } else {
                        // Confirm stays disabled until the callback re-enables it on either
                        // outcome, so only one submit is in flight at a time.
                        actionTextView.setClickable(false);

                        DeviceUtils.hideSoftInput(this);
                        com.lzy.okhttputils.request.PostRequest request = com.lzy.okhttputils.OkHttpUtils.post(ApiUrl.buildUrl("api/user/password_change"))
                                .tag(this)
                                .params("old_password", etOldPassword.getText().toString().trim())
                                .params("new_password", etNewPassword.getText().toString().trim());
                        request.execute(new DialogCallback<String>(this, String.class) {
                            @Override
                            public void onSuccessed(boolean isFromCache, String result) {
                                showSuccess(isFromCache, result);

                            }

                            @Override
                            public void onFailed(int errorCode, String message, boolean isFromCache) {
                                TipDialog(message);
                                actionTextView.setClickable(true);
                            }

                            // Success stays on this screen. It returns to info mode, which hides
                            // the confirm action, and re-enables it for the next edit.
                            public void showSuccess(boolean isFromCache, String result) {
                                TipDialog("修改密码成功");
                                showInfoMode();
                                actionTextView.setClickable(true);
                            }
                        });
                    }
                }
            }
        }

    }

    final void showInfoMode() {
        llShow.setVisibility(View.VISIBLE);
        llModify.setVisibility(View.GONE);
        actionTextView.setVisibility(View.INVISIBLE);
        editing = false;
    }

    private void showModifyMode() {
        // Entering modify mode clears all three fields, so values from an earlier attempt are not
        // kept.
        etOldPassword.setText("");
        etNewPassword.setText("");
        etNewPasswordTwice.setText("");
        llShow.setVisibility(View.GONE);
        llModify.setVisibility(View.VISIBLE);
        actionTextView.setVisibility(View.VISIBLE);
        editing = true;
    }

    //设置键盘响应事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so it follows the same mode rule as the
        // title-bar back arrow. Returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // In modify mode the first back returns to info mode, and a second back closes the screen.
        if (editing) {
            showInfoMode();
        } else {
            finish();
        }
    }


    /**
     * Started without asking for a result; success is reported only by a tip.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

}
