package com.privibex.app.helper;

import com.privibex.app.entity.AuthorizationEntity;

/**
 * Outcome of a WeChat authorization, on the main thread: the account with its open id, or an error.
 */
public interface WechatLoginCallback {

    void onResult(boolean success, AuthorizationEntity response, String error);
}
