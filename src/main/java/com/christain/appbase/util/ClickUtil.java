package com.christain.appbase.util;

import android.os.SystemClock;

/** Guards against taps that come too fast one after another on the same view. */
public class ClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static Integer lastViewId;
    private static long lastClickTime;

    /**
     * True when the previous accepted tap was on the same view id less than 500 ms ago; such a
     * tap should be ignored. Otherwise the tap is recorded and false is returned. A clock that
     * stood still or went back (a reset clock) starts a new record.
     */
    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        if (lastViewId != null && lastViewId == viewId && elapsed > 0 && elapsed < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
