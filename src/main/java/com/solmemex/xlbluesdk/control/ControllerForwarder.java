/*
 * Fans each connection event out to every non-null ControllerListener held by the owning
 * XlController, reading the shared listeners list by index at call time. It also writes the
 * controller's connected and connectRequested flags on start and complete events. It checks
 * dfuInProgress so that start, complete and scan events raised during a firmware update neither
 * change those flags nor reach listeners. Timed data is the one event it transforms: a packed
 * timestamp in the first four bytes becomes a digit string before forwarding.
 */
package com.solmemex.xlbluesdk.control;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.connection.ConnectionListener;

import java.util.ArrayList;

class ControllerForwarder implements ConnectionListener {

    /**
     * Owner whose listeners list and flags this class reads and writes directly;
     * XlController.registerCallbacks passes itself here.
     */
    final XlController controller;

    ControllerForwarder(XlController owner) {
        controller = owner;
    }
    @Override
    public void onNotTouched() {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onNotTouched();
            }
        }
    }

    @Override
    public void onSensorPair(float water, float oil) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onSensorPair(water,oil);
            }
        }
    }

    @Override
    public void onMeasurement(float temperature, int humidity , int uvHigh, int uv) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onMeasurement(temperature,humidity,uvHigh,uv);
            }
        }
    }
    @Override
    public void onStatus(int battery) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onStatus(battery);
            }
        }
    }

    @Override
    public void onTimedData(int versionMain, int versionSec, byte[] times) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                // times must hold at least four bytes, joined most significant bit first into a
                // 32-character bit string, so byte 0x05 contributes "00000101"; the string is
                // rebuilt for each listener.
                String time = XlController.toBitString(times[0])+XlController.toBitString(times[1])+XlController.toBitString(times[2])+XlController.toBitString(times[3]);

                String yearLast=time.substring(0, 6);
                // The six-bit field ranges 0..63, so the year is 2000..2063 and always four
                // digits.
                int yearInt=Integer.parseInt(yearLast, 2)+2000;

                // Month is bits 6-9, day 10-14, hour 15-19, minute 20-25 and second 26-31; each is
                // parsed as unsigned binary and padded to two digits, so month bits 0011 give
                // "03".
                String monthLast=time.substring(6,10);
                int monthInt=Integer.parseInt(monthLast, 2);
                if(monthInt<10){
                    monthLast="0"+monthInt;
                }else{
                    monthLast=""+monthInt;
                }
                String dayLast=time.substring(10,15);
                int dayInt=Integer.parseInt(dayLast, 2);
                if(dayInt<10){
                    dayLast="0"+dayInt;
                }else{
                    dayLast=""+dayInt;
                }
                String hourLast=time.substring(15, 20);
                int hourInt=Integer.parseInt(hourLast, 2);
                if(hourInt<10){
                    hourLast="0"+hourInt;
                }else{
                    hourLast=""+hourInt;
                }
                String minLast=time.substring(20, 26);
                int minInt=Integer.parseInt(minLast, 2);
                if(minInt<10){
                    minLast="0"+minInt;
                }else{
                    minLast=""+minInt;
                }
                String secondLast=time.substring(26);
                int secondInt=Integer.parseInt(secondLast, 2);
                if(secondInt<10){
                    secondLast="0"+secondInt;
                }else{
                    secondLast=""+secondInt;
                }
                // Always 14 characters; fields are not range-checked, so a month field of 15 is
                // written as "15".
                String  timestamp=yearInt+""+monthLast+""+dayLast+""+hourLast+""+minLast+secondLast;
                controller.listeners.get(i).onTimedData(versionMain, versionSec, times, timestamp);
            }
        }
    }

    @Override
    public void onScanResult(ArrayList<ScannedDevice> list) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                // Scan results are dropped while a firmware update runs.
                if(!controller.dfuInProgress)
                controller.listeners.get(i).onScanResult(list);
            }
        }
    }

    @Override
    public void onData(byte[] payload) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onData(payload);
            }
        }
    }

    @Override
    public void onAcknowledged() {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onAcknowledged();
            }
        }
    }

    @Override
    public void onError(int code) {
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                controller.listeners.get(i).onError(code);
            }
        }
    }

    @Override
    public void onComplete() {
        // Both flags are cleared before any listener is called, so a listener calling
        // getConnectState from onComplete already gets 0.
        if(!controller.dfuInProgress) {
            controller.connectRequested = false;
            controller.connected = false;
        }
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                if(!controller.dfuInProgress) {
                controller.listeners.get(i).onComplete();
                }
            }
        }
    }

    @Override
    public void onStart() {
        // The flags change before listeners are told, so getConnectState returns 1 inside their
        // onStart; during an update nothing changes and no listener is called.
        if(!controller.dfuInProgress){
            controller.connected = true;
            controller.connectRequested = false;
        }
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                if(!controller.dfuInProgress){
                controller.listeners.get(i).onStart();}
            }
        }
    }

}
