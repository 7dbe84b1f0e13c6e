/*
 * Wraps one private SharedPreferences file in a lazily built singleton that stores only strings:
 * the chosen city's name and code, plus three cached replies. Each getter reads its key with an
 * empty-string default. Each saver writes through apply, so later reads see the new value at once
 * while the disk write finishes in the background.
 */
package com.privibex.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings and cached replies, kept in SharedPreferences. Getters give "" for what was
 * never saved.
 */
public class AppPreferences {

    private static final String FILE = "app";

    private static final String KEY_LOCATION_CITY_NAME = "location_city_name";
    private static final String KEY_LOCATION_CITY_CODE = "location_city_code";
    private static final String KEY_HOME_TAB_TWO_DATA = "home_tab_two_data";
    private static final String KEY_WIFI_DETAIL_INFO = "wifi_detail_info";
    private static final String KEY_SYSTEM_TIP = "system_tip";

    private static AppPreferences instance;

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * It is synchronized so two threads cannot build two instances. It needs App.onCreate to have
     * run first, because App.getAppContext reads the App instance set there.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(App.getAppContext());
        }
        return instance;
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // Each put opens its own editor, so two separate saves are two separate applies, with no
        // grouping between them.
        prefs.edit().putString(key, value).apply();
    }

    /** The city the ads are shown for. */
    public String getLocationCityName() {
        return get(KEY_LOCATION_CITY_NAME);
    }

    public String getLocationCityCode() {
        return get(KEY_LOCATION_CITY_CODE);
    }

    /**
     * Name and code go through one editor and one apply, so a reader never sees a new name paired
     * with the previous city's code.
     */
    public void saveLocation(String name, String code) {
        prefs.edit().putString(KEY_LOCATION_CITY_NAME, name).putString(KEY_LOCATION_CITY_CODE, code).apply();
    }

    /** The WiFi offer of HomeTabTwoFragment, as JSON. */
    public String getHomeTabTwoData() {
        return get(KEY_HOME_TAB_TWO_DATA);
    }

    public void saveHomeTabTwoData(String json) {
        put(KEY_HOME_TAB_TWO_DATA, json);
    }

    /** The WiFi goods detail of OrderCreateActivity, as JSON. */
    public String getWifiDetailInfo() {
        return get(KEY_WIFI_DETAIL_INFO);
    }

    public void saveWifiDetailInfo(String json) {
        put(KEY_WIFI_DETAIL_INFO, json);
    }

    /** The system broadcast shown on HomeTabFourFragment. */
    public String getSystemTip() {
        return get(KEY_SYSTEM_TIP);
    }

    public void saveSystemTip(String tip) {
        put(KEY_SYSTEM_TIP, tip);
    }
}
