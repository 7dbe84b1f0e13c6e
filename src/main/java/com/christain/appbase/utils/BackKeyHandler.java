package com.christain.appbase.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.christain.appbase.util.TipHelper;

/** "Press back again to exit": a second back press within 2 s leaves the app. */
public class BackKeyHandler {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity activity;
    private long firstPressTime;
    private boolean pressedOnce;

    public BackKeyHandler(Activity activity) {
        this.activity = activity;
    }

    /** Consumes back: the first press shows a tip, a second one within 2 s finishes the app's activities. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (pressedOnce && now - firstPressTime < EXIT_INTERVAL) {
            activity.finishAffinity();
            return true;
        }
        pressedOnce = true;
        firstPressTime = now;
        new TipHelper(activity).setMessage("再按一次退出程序").show();
        return true;
    }
}
