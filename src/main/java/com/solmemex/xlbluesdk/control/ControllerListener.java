package com.solmemex.xlbluesdk.control;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import java.util.ArrayList;

public interface ControllerListener {
   void onStart();
   void onComplete();
   void onConnected();
   void onError(int errorType);
   void onDisconnected();
   void onProgress(int percent, int part);
   void onStatus(int hardwareStatus);
   // localTime is the yyyyMMddHHmmss timestamp decoded from the first four bytes of dataAll
   void onTimedData(int data_1, int data_2,byte[] dataAll, String localTime);
   void onScanResult(ArrayList<ScannedDevice> list);
   void onData(byte[] bytes);
   void onSensorPair(float data_1, float data_2);
   void onMeasurement( float elevation,   int unitsMass, int unitsDistance, int unitsTemperature);
}
