package com.privibex.app.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.privibex.app.entity.AuthorizationEntity;

import java.util.HashMap;

/**
 * Asks WeChat (through ShareSDK) to authorize the user and hands back the WeChat open id.
 */
public class WechatLogin implements PlatformActionListener {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WechatLoginCallback callback;

    public WechatLogin(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(WechatLoginCallback callback) {
        this.callback = callback;
    }

    /**
     * loginType is the caller's code for the login (11, WeChat); WeChat is the only platform here.
     */
    public void authorize(int loginType) {
        ShareSDK.initSDK(activity);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        String openId = platform.getDb().getUserId();
        if (TextUtils.isEmpty(openId)) {
            deliver(false, null, "微信授权失败");
        } else {
            AuthorizationEntity entity = new AuthorizationEntity();
            entity.setThirdAccount(openId);
            deliver(true, entity, null);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        deliver(false, null, "微信授权失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        deliver(false, null, "已取消微信授权");
    }

    /** The SDK may answer on any thread; the callback always runs on the main thread. */
    private void deliver(final boolean success, final AuthorizationEntity entity, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(success, entity, error);
                }
            }
        });
    }
}
