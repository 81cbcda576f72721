/*
 * Receives location fixes, logs their details and stores city, district, province and coordinates
 * on the fragment for later weather requests. The label shows the raw city and district. The names
 * are trimmed at the first "市" and "区" only afterwards, so the weather query gets the short forms.
 * Weather is requested from here whenever a city is known.
 */
package com.melnelin.skin.xlskin.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.StringUtils;

class LocationListener implements BDLocationListener {
    final BluetoothFragment fragment;

    LocationListener(BluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix or a server-error fix is dropped, and the fragment keeps its previous
        // location fields.
        if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
            return;
        }
        StringBuffer sb = new StringBuffer(256);
        sb.append("\nradius : ");
        sb.append(bdLocation.getRadius()); // 获得用于连续定位模式下
        // 可信区域的半径。
        // 单位：米。若radius<=0,则没有相关数据。
        sb.append("\nCountryCode : ");
        sb.append(bdLocation.getCountryCode()); // 国家码
        sb.append("\nCountry : ");
        sb.append(bdLocation.getCountry()); // 国家名称
        sb.append("\ncitycode : ");
        sb.append(bdLocation.getCityCode()); // 城市编码
        sb.append("\ncity : ");
        sb.append(bdLocation.getCity()); // 城市
        sb.append("\nDistrict : ");
        sb.append(bdLocation.getDistrict()); // 区
        sb.append("\nStreet : ");
        sb.append(bdLocation.getStreet()); // 街道
        sb.append("\naddr : ");
        sb.append(bdLocation.getAddrStr()); // 地址信息
        LogUtils.log(fragment.logTag, "定位信息：　　" + sb.toString());

        fragment.city = bdLocation.getCity();
        fragment.district = bdLocation.getDistrict();

        if (!TextUtils.isEmpty(fragment.city)) {
            fragment.textCity.setText(fragment.city + fragment.district);
        } else {
            fragment.textCity.setText("");
        }

        // substring stops at the first "市", so "深圳市" becomes "深圳" and any text after the marker is
        // also dropped.
        if (!StringUtils.isBlank(fragment.city) && fragment.city.contains("市")) {
            fragment.city = fragment.city.substring(0, fragment.city.indexOf("市"));
        }

        if (!StringUtils.isBlank(fragment.district) && fragment.district.contains("区")) {
            fragment.district = fragment.district.substring(0, fragment.district.indexOf("区"));
        }

        // With no district, the trimmed city stands in for it.
        if (TextUtils.isEmpty(fragment.district)) {//city
            fragment.district = fragment.city;
        }

        String addrStr = bdLocation.getAddrStr();
        String country = bdLocation.getCountry();
        int index;
        // The province is the text before "省" in the address, after the country name if it is there.
        if (addrStr != null && addrStr.contains("省")) {
            // index is -1 when the country is null or not found before "省", and the province then
            // starts at 0. Otherwise it starts right after the country name: "中国广东省深圳市" with
            // country "中国" gives index 0 and province "广东".
            index = country == null ? -1 : addrStr.substring(0, addrStr.indexOf("省")).indexOf(country);
            fragment.province = addrStr.substring(index < 0 ? 0 : index + country.length(), addrStr.indexOf("省"));
        } else {
            fragment.province = "";
        }

        fragment.longitude = bdLocation.getLongitude();//经度
        fragment.latitude = bdLocation.getLatitude();//纬度

        if (!TextUtils.isEmpty(fragment.city)) {
            fragment.loadWeatherData(fragment.province, fragment.city, fragment.district, fragment.longitude, fragment.latitude);
        }

    }
}
