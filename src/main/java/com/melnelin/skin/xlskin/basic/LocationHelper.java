/*
 * Wraps a Baidu LocationClient. The constructor creates the client and applies the option from
 * getOption. Callers register BDLocationListener callbacks, then start and stop the client. start
 * and stop check isStarted, so repeated calls do nothing. Both of them and the constructor
 * synchronize on one lock that belongs to each instance, and each instance owns its own client.
 */
package com.melnelin.skin.xlskin.basic;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位辅助类
 *
 */

public class LocationHelper {

    private LocationClient locationClient = null;

    /**
     * Lock held per instance, so it only serializes calls made on the same helper.
     */
    private Object lock = new Object();

    private LocationClientOption locationOption;

    public LocationHelper(Context context) {

        // The field of a new instance is null, so each constructor creates its client here.
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getOption());
            }
        }
    }

    /**
     * Builds the option on the first call and caches it, so later calls return the same object.
     */
    public LocationClientOption getOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            locationOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
            locationOption.setIsNeedAddress(true);//返回的定位结果包含地址信息
            locationOption.setIsNeedLocationDescribe(true);//返回的定位结果包含位置描述
            locationOption.setNeedDeviceDirect(false);//不需要手机机头的方向

            locationOption.setLocationNotify(false);//不按照GPS结果频率输出
            locationOption.setIgnoreKillProcess(true);//stop时不杀死定位服务进程

            locationOption.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            locationOption.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            locationOption.SetIgnoreCacheException(false);//收集Crash信息
            locationOption.setIsNeedAltitude(false);//不需要海拔信息
        }
        return locationOption;
    }

    /**
     * Returns false and registers nothing for a null listener; otherwise registers it and returns
     * true.
     */
    public boolean registerListener(BDLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void start() {
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * A null listener is ignored.
     */
    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * Stops the client only if it was started; registered listeners stay registered.
     */
    public void stop() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }
}
