package com.privibex.app.helper;

import android.app.Activity;

import com.privibex.app.widget.citypicker.db.CityDatabase;
import com.privibex.app.widget.citypicker.model.City;

import java.util.List;

/**
 * Turns a city name (from a location fix or a pick) into the city and code of the app's city data.
 */
public class LocationHelper {

    /**
     * Looks the city up by name; a trailing "市" on either side is ignored. The callback runs before
     * this returns.
     */
    public static void switchCity(Activity activity, String city, LocationCallback callback) {
        String name = trimSuffix(city);
        if (name.length() > 0) {
            CityDatabase database = new CityDatabase(activity);
            database.init();
            List<City> cities = database.search(name);
            if (cities != null) {
                for (City item : cities) {
                    if (name.equals(trimSuffix(item.getName()))) {
                        callback.onSuccess(item.getName(), item.getCode());
                        return;
                    }
                }
            }
        }
        callback.onFailure("暂不支持该城市");
    }

    private static String trimSuffix(String city) {
        if (city == null) return "";
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
