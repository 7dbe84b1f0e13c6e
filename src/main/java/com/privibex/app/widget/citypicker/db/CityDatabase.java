package com.privibex.app.widget.citypicker.db;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.privibex.app.widget.citypicker.model.City;
import com.privibex.app.widget.wheelview.data.CityDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * All cities of the app's city data (assets cities.json), ordered by pinyin, with a search over
 * name and pinyin.
 */
public class CityDatabase {

    private final Context context;
    private final List<City> cities = new ArrayList<>();

    public CityDatabase(Context context) {
        this.context = context;
    }

    /**
     * Loads the cities; call before reading them.
     */
    public void init() {
        cities.clear();
        for (JSONObject province : CityDataProvider.objects(CityDataProvider.load(context))) {
            for (JSONObject city : CityDataProvider.objects(province.getJSONArray("cities"))) {
                cities.add(new City(city.getString("name"), city.getString("code"), city.getString("pinyin")));
            }
        }
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
    }

    /**
     * A new list each call, so callers may change it.
     */
    public List<City> getAllCities() {
        return new ArrayList<>(cities);
    }

    /**
     * Cities whose name contains the keyword or whose pinyin starts with it (any case), in pinyin
     * order.
     */
    public List<City> search(String keyword) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        List<City> result = new ArrayList<>();
        if (key.isEmpty()) {
            return result;
        }
        for (City city : cities) {
            if (city.getName().contains(key) || city.getPinyin().startsWith(key)) {
                result.add(city);
            }
        }
        return result;
    }
}
