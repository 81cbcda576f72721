/*
 * Turns a location fix from the Baidu location SDK into the province and city shown on the
 * location screen, then sends them to the server. A fix is used only when it is non-null, is not a
 * server error, and carries both an address and a country; any other fix gets a toast asking the
 * user to locate again. Province and city text lose their administrative suffixes, are stored on
 * the activity, are shown in its views and are passed to saveLocation.
 */
package com.melnelin.skin.xlskin.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.StringUtils;

class LocationReceiveListener implements BDLocationListener {
    final SelectLocationActivity activity;

    LocationReceiveListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getLocType() != BDLocation.TypeServerError && location.getAddrStr() != null && location.getCountry() != null) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("\nradius : ");
            sb.append(location.getRadius());// 获取定位精准度
            sb.append("\nCountryCode : ");
            sb.append(location.getCountryCode());// 获取国家编码
            sb.append("\nCountry : ");
            sb.append(location.getCountry());// 获取国家名称
            sb.append("\ncitycode : ");
            sb.append(location.getCityCode());// 获取城市编码
            sb.append("\ncity : ");
            sb.append(location.getCity());// 获取城市
            sb.append("\nDistrict : ");
            sb.append(location.getDistrict());// 获取区县
            sb.append("\nStreet : ");
            sb.append(location.getStreet());// 获取街道信息
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            LogUtils.info(activity.TAG, "sb.toString() = " + sb.toString());
            String city = location.getCity();
            String district = location.getDistrict();
            // Cuts the city at its first 市, so 北京市 becomes 北京; a name without 市 stays whole.
            if (!StringUtils.isBlank(city) && city.contains("市")) {
                city = city.substring(0, city.indexOf("市"));
            }
            if (!StringUtils.isBlank(district) && district.contains("区")) {
                district = district.substring(0, district.indexOf("区"));
            }
            String addr = location.getAddrStr();
            activity.country = location.getCountry();
            // The province is the text in the full address between the country name and the first
            // 省, else 自治区, else 市. For 中国广东省广州市, the country 中国 ends at index 2 and 省 sits at
            // index 4, so the result is 广东.
            String mark = addr.contains("省") ? "省" : addr.contains("自治区") ? "自治区" : "市";
            // Needed because the 市 fallback is picked without checking that the address contains
            // it; without that character the whole address is kept.
            if (addr.contains(mark)) {
                addr = addr.substring(addr.indexOf(activity.country) + activity.country.length(), addr.indexOf(mark));
            }
            activity.countries.setText(activity.country);
            activity.progressBar.setVisibility(View.GONE);
            activity.province.setText(addr + " " + city);
            activity.provinceName = addr;
            activity.city = city;
            // The short location label is set only when a city was found, while the province field
            // above is set even when city is empty.
            if (!TextUtils.isEmpty(city)) {
                activity.txtLocation.setText(addr + " " + city);
            }
            String url = "https://console.skin.example:9080/skinapp/mobile/userInfo/updateLocation?";
            activity.saveLocation(url, activity.country, activity.provinceName, activity.city);
        } else {
            activity.showToast("定位失败，请重新定位！");
            activity.txtLocation.setText("使用当前位置");
        }
    }
}
