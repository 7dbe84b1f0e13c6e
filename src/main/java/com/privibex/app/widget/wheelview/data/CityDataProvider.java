package com.privibex.app.widget.wheelview.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privibex.app.entity.CityEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district lists from the assets file cities.json: an array of provinces
 * (code, name, cities), each city with code, name, pinyin and districts (code, name).
 */
public class CityDataProvider {

    private static JSONArray provinces;

    private final Context context;

    public CityDataProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads and parses the data file once; the city picker's database reads it here too.
     */
    public static synchronized JSONArray load(Context context) {
        if (provinces == null) {
            try (InputStream in = context.getAssets().open("cities.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                provinces = JSON.parseArray(out.toString("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read cities.json", e);
            }
        }
        return provinces;
    }

    public List<CityEntity> getProvinces() {
        return load(context).toJavaList(CityEntity.class);
    }

    /**
     * The cities of the province with this code, or an empty list.
     */
    public List<CityEntity> getCities(String provinceCode) {
        for (JSONObject province : objects(load(context))) {
            if (province.getString("code").equals(provinceCode)) {
                return province.getJSONArray("cities").toJavaList(CityEntity.class);
            }
        }
        return new ArrayList<>();
    }

    /**
     * The districts of the city with this code, or an empty list.
     */
    public List<CityEntity> getDistricts(String cityCode) {
        for (JSONObject province : objects(load(context))) {
            for (JSONObject city : objects(province.getJSONArray("cities"))) {
                if (city.getString("code").equals(cityCode)) {
                    return city.getJSONArray("districts").toJavaList(CityEntity.class);
                }
            }
        }
        return new ArrayList<>();
    }

    public static List<JSONObject> objects(JSONArray array) {
        return array.toJavaList(JSONObject.class);
    }
}
