package com.privibex.app.event;

/**
 * Posted when the device location was resolved to a city of the service.
 */
public class LocationEvent {

    private final String cityName;
    private final String cityCode;

    /** cityName comes without its trailing "市". */
    public LocationEvent(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityNameWithoutSuffix() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
