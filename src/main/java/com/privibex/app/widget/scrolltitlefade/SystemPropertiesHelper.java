package com.privibex.app.widget.scrolltitlefade;

import java.lang.reflect.Method;

/**
 * Reads Android system properties through the hidden android.os.SystemProperties class.
 */
public class SystemPropertiesHelper {

    /**
     * Returns the property's value, or def when it is unset or cannot be read.
     */
    public static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
