/*
 * Stand-in for the Baidu location SDK (a location service, not rebuilt): one location result, as
 * LocationClient builds it from Android's LocationManager and Geocoder.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    float radius;
    double latitude;
    double longitude;
    String countryCode;
    String country;
    String province;
    String cityCode;
    String city;
    String district;
    String street;

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** The address as one string, country first: 中国广东省深圳市南山区... */
    public String getAddrStr() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{country, province, city, district, street}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
