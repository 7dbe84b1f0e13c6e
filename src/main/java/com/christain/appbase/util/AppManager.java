package com.christain.appbase.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** App-wide navigation. */
public class AppManager {

    private static final String LOGIN_ACTIVITY = "com.privibex.app.ui.activity.LoginActivity";
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Opens the login screen in a fresh task and finishes the activities of the current one. */
    public void exitToLogin(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, LOGIN_ACTIVITY));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
