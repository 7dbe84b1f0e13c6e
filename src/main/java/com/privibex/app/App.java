package com.privibex.app;

import android.app.Application;
import android.content.Context;

import com.privibex.app.helper.AppService;

/**
 * The application. It holds the location service and the located city that the screens share.
 */
public class App extends Application {

    private static App instance;

    /** The one location service (HomeActivity and CityPickerActivity take their fixes from it). */
    public AppService service;

    /** Name of the located city, without its trailing "市"; null until a fix was resolved. */
    public String locatedCityName;

    /** Code of the located city that goes with locatedCityName. */
    public String locatedCityCode;

    /** Set once the ad tabs have handled the located city (AdvTabFragment), so they ask only once. */
    public boolean locatedCityHandled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        service = new AppService(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
