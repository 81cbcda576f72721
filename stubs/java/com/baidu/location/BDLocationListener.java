/*
 * Stand-in for the Baidu location SDK (a location service, not rebuilt): the listener that
 * LocationClient hands each result to.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
