/*
 * Fetches the profile with one GET, saves the parsed user, then reports success or the error text
 * to the caller's callback.
 */
package com.privibex.app.media;

import android.app.Activity;

import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.http.JsonCallBack;

/**
 * Reloads the user's profile with its balances from the server into UserPreferences.
 */
public class AccountDataLoader {

    /**
     * callback must be non-null; it is called on both outcomes without a check.
     */
    public static void load(Activity activity, final DataCallback callback) {
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile")).tag(activity)
                .execute(new JsonCallBack<UserInfoEntity>(UserInfoEntity.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, UserInfoEntity entity) {
                        // Saving comes before onSuccess so the callback already reads the new
                        // figures from UserPreferences.
                        UserPreferences.getInstance().saveUser(entity);
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailed(int value, String error, boolean isFromCache) {
                        // On failure saveUser is not called, so the previously saved user stays in
                        // UserPreferences.
                        callback.onError(error);
                    }
                });
    }
}
