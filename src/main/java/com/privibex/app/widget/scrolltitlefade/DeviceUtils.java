/*
 * Detects device traits. hasSmartBar reports whether Build exposes a public hasSmartBar method
 * found by reflection. getMiuiVersion parses the integer after the first "V" in the
 * ro.miui.ui.version.name system property, or returns -1 when that is absent or not a number.
 */
package com.privibex.app.widget.scrolltitlefade;

import android.os.Build;

import java.lang.reflect.Method;

public class DeviceUtils {

    public static boolean hasSmartBar() {
        try {
            // 反射调用Build.hasSmartBar()
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when the method is absent, so that case ends in the catch and
            // yields false.
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     *  返回MIUI的版本号，取不到时返回-1
     */
    public static int getMiuiVersion() {
        String version = SystemPropertiesHelper.get("ro.miui.ui.version.name", null);
        int versionNum = -1;
        if (version != null && version.contains("V")) {
            int pos = version.indexOf("V");
            // For "V12" pos is 0 and "12" parses to 12; a trailing "V" skips parsing and leaves
            // -1.
            if (pos+1 < version.length()) {
                String num = version.substring(pos+1);
                try {
                    versionNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    versionNum = -1;
                }
            }
        }
        return versionNum;
    }
}
