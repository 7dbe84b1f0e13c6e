package com.christain.appbase.util;

import android.content.Context;

/** Screen metrics used by title bars that draw under the status bar. */
public class ScreenUtil {

    /** Height of the system status bar in pixels, or 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }
}
