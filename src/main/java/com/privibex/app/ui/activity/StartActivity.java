/*
 * Runs the splash screen. onCreate makes the window full screen without a title and calls launch.
 * launch creates the cache and upload directories, starts a profile request when a user is logged
 * in, and posts next on handler with a 2500 ms delay. next then opens the guide when the stored
 * version code differs from the installed one; otherwise it opens home for a logged-in user, or
 * login unless a login screen is already on top. onDestroy removes the pending next, so a splash
 * closed early opens nothing.
 */
package com.privibex.app.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.TipHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.http.JsonCallBack;

import java.io.File;
import java.util.List;

public class StartActivity extends BaseActivity {

    /**
     * Created with the constructing thread's looper, so next runs on the UI thread where the
     * activity is built.
     */
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            SharedPreferences sp = getSharedPreferences("guide", Context.MODE_PRIVATE);
            PackageInfo pi = DeviceUtils.getPackageInfo(StartActivity.this);
            // Missing package info counts as version 0. Example: with stored code 3 and installed
            // code 4, next saves 4 and opens the guide; the next launch finds 4 equal to 4 and
            // goes to home or login.
            int versionCode = pi != null ? pi.versionCode : 0;
            // Show the guide once for every new app version
            if (sp.getInt("code", 0) != versionCode) {

                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("code", versionCode);
                editor.apply();
                GuideActivity.start(StartActivity.this);
            } else {
                if (UserPreferences.getInstance().isLogin()) {
                    HomeActivity.start(StartActivity.this);
                } else {
                    if (!isTopActivity("LoginActivity"))
                        LoginActivity.start(StartActivity.this);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        launch();
    }


    private void launch() {
        createAppDirectories();
        if (UserPreferences.getInstance().isLogin()) {
            // The profile request is not awaited, so next fires after the delay whether or not the
            // request has returned.
            loadUserProfile();
        }
        // After 2500 ms, next picks the next screen, unless this screen is gone by then.
        handler.postDelayed(next, 2500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    private void loadUserProfile() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile"))
                .execute(new JsonCallBack(UserInfoEntity.class) {
                    @Override
                    public void onSuccessed(boolean fromCache, Object userInfoEntity) {
                        // JsonCallBack hands the result over as Object, so it is cast back to
                        // UserInfoEntity, the class passed to JsonCallBack.
                        saveUserInfo(fromCache, (UserInfoEntity) userInfoEntity);
                    }

                    /**
                     * A null entity leaves the saved user unchanged. The flag fromCache is not
                     * used.
                     */
                    public void saveUserInfo(boolean fromCache, UserInfoEntity entity) {
                        if (entity != null) {
                            UserPreferences.getInstance().saveUser(entity);
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String message, boolean fromCache) {
                        (new TipHelper(StartActivity.this)).setMessage(message).show();
                    }
                });
    }

    private void createAppDirectories() {
        File tmpCacheDir = new File(CacheDirs.CACHE_DIR);
        if (!tmpCacheDir.exists()) {
            tmpCacheDir.mkdirs();
        }
        File tmpCacheUploadDir = new File(CacheDirs.UPLOAD_DIR);
        if (!tmpCacheUploadDir.exists()) {
            tmpCacheUploadDir.mkdirs();
        }
    }

    /**
     * Asks ActivityManager for at most one running task and tests whether the class name of its
     * top activity contains the given text. Any class whose name includes LoginActivity therefore
     * also matches.
     */
    final boolean isTopActivity(String className) {
        ActivityManager manager = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        ComponentName cn = runningTaskInfo.get(0).topActivity;
        return cn != null && cn.getClassName().contains(className);
    }

    // Key presses are not passed on while the splash screen is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
