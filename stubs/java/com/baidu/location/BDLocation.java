// Stand-in for the Baidu location SDK (device service, not served): one fix. The city name and
// code come from the system properties privibex.location.city and privibex.location.code; with no
// city set the fix fails (TypeCriteriaException, no city).
package com.baidu.location;

public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;
    private final String cityCode;

    BDLocation(int locType, String city, String cityCode) {
        this.locType = locType;
        this.city = city;
        this.cityCode = cityCode;
    }

    /** A fix from the current settings. */
    static BDLocation fromSettings() {
        String city = System.getProperty("privibex.location.city");
        if (city == null || city.isEmpty()) {
            return new BDLocation(TypeCriteriaException, null, null);
        }
        return new BDLocation(TypeNetWorkLocation, city, System.getProperty("privibex.location.code"));
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The settings give no district, street or place description. */
    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAddrStr() {
        return city;
    }

    public String getLocationDescribe() {
        return null;
    }
}
