package com.privibex.app.helper;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.UserPreferences;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.dialog.LoadingDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Uploads a picture file as the user's avatar and keeps the new avatar URL in UserPreferences.
 */
public class AvatarUploader {

    private final Activity activity;
    private final boolean showLoading;
    private final AvatarUploadListener listener;
    private LoadingDialog loadingDialog;

    public AvatarUploader(Activity activity, AvatarUploadListener listener) {
        this(activity, true, listener);
    }

    /**
     * showLoading puts a loading dialog up for the time of the upload.
     */
    public AvatarUploader(Activity activity, boolean showLoading, AvatarUploadListener listener) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.listener = listener;
    }

    /**
     * Posts the file at path under "avatar", with the given params, to url. The reply's "avatar"
     * is saved and handed to the listener.
     */
    public void upload(String path, String url, HttpParams params) {
        params.put("avatar", new File(path));
        if (showLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity, false);
            }
            loadingDialog.show();
        }
        OkHttpUtils.post(url).tag(activity).params(params).execute(new JsonCallBack<String>(String.class) {
            @Override
            public void onSuccessed(boolean isFromCache, String json) {
                String avatar = JSON.parseObject(json).getString("avatar");
                UserPreferences.getInstance().saveAvatar(avatar);
                listener.onAvatarUploaded(true, avatar);
            }

            @Override
            public void onFailed(int value, String error, boolean isFromCache) {
                listener.onAvatarUploaded(false, error);
            }

            @Override
            public void onAfter(boolean isFromCache, String json, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, json, call, response, e);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
