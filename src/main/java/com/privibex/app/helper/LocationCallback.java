package com.privibex.app.helper;

/**
 * Result of a city lookup: the city's name and its code, or an error text.
 */
public interface LocationCallback {

    void onSuccess(String cityName, String cityCode);

    void onFailure(String error);
}
