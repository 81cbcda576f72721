/*
 * Callback contract an app implements to hear from XlController: link start and end, error codes,
 * acknowledgements, firmware-update progress and parsed readings.
 */
package com.solmemex.xlbluesdk.control;

import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import java.util.ArrayList;

public interface ControllerListener {
   void onStart();
   void onComplete();
   void onNotTouched();
   void onError(int errorType);
   void onAcknowledged();
   /**
    * In the shown code status is 0 on update error, 1 on completion with progress 100, 2 when
    * started and 3 while transferring with the percentage.
    */
   void onProgress(int status, int progress);
   void onStatus(int battery);
   // localTime is the yyyyMMddHHmmss timestamp decoded from the first four bytes of times
   void onTimedData(int versionMain, int versionSec,byte[] times, String localTime);
   void onScanResult(ArrayList<ScannedDevice> list);
   void onData(byte[] bytes);
   void onSensorPair(float water, float oil);
   void onMeasurement( float temperature,   int humidity, int uvHigh, int uv);
}
