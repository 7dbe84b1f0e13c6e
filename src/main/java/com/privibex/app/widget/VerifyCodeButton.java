/*
 * Button that requests an SMS verification code for the phone number held by a VerifyCodeView,
 * then counts down before it can be pressed again. A click passes a fast-click filter, and
 * sendVerifyCode checks the number and posts it to one of three endpoints chosen by verifyType.
 * Success starts a countdown that reposts this Runnable every second on the view's handler. setup
 * must be called before the first click, because requests, messages and the reset all go through
 * the stored view and activity.
 */
package com.privibex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.http.DialogCallback;

public class VerifyCodeButton extends RoundTextView implements View.OnClickListener, Runnable {

    VerifyCodeView view;
    private int verifyType;
    private Activity activity;

    private String phone;
    /**
     * counting guards run, so a tick that was already posted does nothing once the countdown is
     * cancelled or finished.
     */
    private boolean counting = false;
    private int totalSeconds = 60;
    private int remainingSeconds;
    private String countdownFormat;

    public VerifyCodeButton(Context context) {
        super(context);
        init();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        countdownFormat = getResources().getString(R.string.countdown_format);
        //默认点击事件
        setOnClickListener(this);
    }


    /**
     * This clears counting and removes pending ticks; unlike endCountdown, it leaves the button
     * disabled and its text unchanged.
     */
    public void cancelCountdown() {
        counting = false;
        getHandler().removeCallbacks(this);
    }

    public void setup(Activity activity, int verifyType, VerifyCodeView view) {
        this.activity = activity;
        this.verifyType = verifyType;
        this.view = view;
    }

    public void sendVerifyCode() {
        // The button is disabled before validation so repeat taps cannot send a second request;
        // invalid input and failed requests re-enable it.
        this.setEnabled(false);
        phone = view.getPhone();
        // 手机号须为11位
        if (phone == null || phone.length() != 11) {
            setEnabled(true);
            // An empty number gets the enter-number message; a null number, or one of the wrong
            // length such as 10 digits, gets the correct-number message.
            if (phone != null && phone.length() == 0)
                view.showError("请输入手机号码");
            else
                view.showError("请输入正确手机号码");
            return;
        }
        // verifyType 1, 2 and 3 select the register, password_reset and wechat-binding code paths.
        // All three send the number as mobile, tag the request with the activity and handle
        // results the same way.
        switch (verifyType) {
            case 1:
                OkHttpUtils.post(ApiUrl.buildUrl("api/user/register/code"))
                        .tag(activity)
                        .params("mobile", phone)
                        .execute(new DialogCallback<String>(activity, String.class) {
                            @Override
                            public void onSuccessed(boolean isFromCache, String result) {
                                startCountdown();
                            }

                            @Override
                            public void onFailed(int code, String errorMessage, boolean isFromCache) {
                                // On failure the button is re-enabled and given a retry label, and
                                // the server's message goes to the view.
                                VerifyCodeButton.this.setEnabled(true);
                                VerifyCodeButton.this.setText("重新获取");
                                view.showError(errorMessage);
                            }
                        });
                break;
            case 2:
                OkHttpUtils.post(ApiUrl.buildUrl("api/user/password_reset/code"))
                        .tag(activity)
                        .params("mobile", phone)
                        .execute(new DialogCallback<String>(activity, String.class) {
                            @Override
                            public void onSuccessed(boolean isFromCache, String result) {
                                startCountdown();
                            }

                            @Override
                            public void onFailed(int code, String errorMessage, boolean isFromCache) {
                                VerifyCodeButton.this.setEnabled(true);
                                VerifyCodeButton.this.setText("重新获取");
                                view.showError(errorMessage);
                            }
                        });
                break;
            case 3:
                OkHttpUtils.post(ApiUrl.buildUrl("api/user/wechat-binding/code"))
                        .tag(activity)
                        .params("mobile", phone)
                        .execute(new DialogCallback<String>(activity, String.class) {
                            @Override
                            public void onSuccessed(boolean isFromCache, String result) {
                                startCountdown();
                            }

                            @Override
                            public void onFailed(int code, String errorMessage, boolean isFromCache) {
                                VerifyCodeButton.this.setEnabled(true);
                                VerifyCodeButton.this.setText("重新获取");
                                view.showError(errorMessage);
                            }
                        });
                break;
            default:
                break;
        }
    }

    public void startCountdown() {
        counting = true;
        // Restarting resets the count to totalSeconds; the first value is shown at once and the
        // next tick runs one second later.
        remainingSeconds = totalSeconds;
        scheduleTick();
        view.showMessage("验证码已发送");
    }

    private void endCountdown() {
        counting = false;
        this.setEnabled(true);
        // This restores the idle label, re-enables the button and lets the view reset its own
        // state.
        this.setText("发送验证码");
        view.reset();
    }

    private void scheduleTick() {
        updateButtonText();
        // postDelayed queues this object's run on the view's message queue, so every tick runs on
        // the UI thread.
        postDelayed(this, 1000);
    }

    private void updateButtonText() {
        setText(String.format(countdownFormat, remainingSeconds));
    }

    @Override
    public void run() {
        if (counting) {
            // With totalSeconds at 60, the label goes 60, 59 … 0, and the tick after 0 ends the
            // countdown about 61 seconds after the start.
            if (remainingSeconds != 0) {
                remainingSeconds--;
                scheduleTick();
            } else {
                endCountdown();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil.isFastClick reports for this view's id are ignored.
        if (!ClickUtil.isFastClick(getId())) {
            sendVerifyCode();
        }
    }

}
