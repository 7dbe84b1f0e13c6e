package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.christain.appbase.util.DeviceUtils;
import com.privibex.app.UserPreferences;

class StartActivity$1 implements Runnable {
  final StartActivity this$0;

  StartActivity$1(StartActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void run() {
    SharedPreferences sp = this.this$0.getSharedPreferences("guide", Context.MODE_PRIVATE);
    PackageInfo pi = DeviceUtils.getPackageInfo(this.this$0);
    // Without package info the version is 0, which equals the stored default, so the guide is
    // skipped.
    int versionCode = pi != null ? pi.versionCode : 0;
    // Show the guide once for every new app version
    if (sp.getInt("code", 0) != versionCode) {

      // The version is stored before the guide opens, so the guide shows once per version.
      SharedPreferences.Editor editor = sp.edit();
      editor.putInt("code", versionCode);
      editor.apply();
      GuideActivity.start(this.this$0);
    } else {
      if (UserPreferences.getInstance().isLogin()) {
        HomeActivity.start(this.this$0);
      } else {
        // Avoids stacking a second login screen if one is already on top.
        if (!this.this$0.isTopActivity2("LoginActivity"))
          LoginActivity.start(this.this$0);
      }
    }
  }
}
