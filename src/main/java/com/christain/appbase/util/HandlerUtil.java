package com.christain.appbase.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class HandlerUtil {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
