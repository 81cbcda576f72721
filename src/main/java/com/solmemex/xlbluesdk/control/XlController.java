/*
 * Process-wide entry point held as an eagerly created singleton: an app calls initialize, adds
 * listeners, scans, connects, then sends requests or starts a firmware update. Requests reach the
 * BleConnection only after two guards, first connected and then no update running, and a failing
 * guard reports a numeric error to all listeners. The flags and listeners list are package-visible
 * because ControllerForwarder and DfuEventHandler read and update them from callbacks. Codes used
 * here are 3 not connected, 4 update running, 5 already connected, 6 from BleCheck and 7 connect
 * pending, matching the constants in BleConnection.
 */
package com.solmemex.xlbluesdk.control;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.solmemex.xlbluesdk.ble.check.BleCheck;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;
import com.solmemex.xlbluesdk.control.connection.BleConnection;

import java.util.ArrayList;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import no.nordicsemi.android.service.DfuService;

public class XlController {

    private BleConnection connection;
    private Context context;
    /**
     * Device from the last accepted connectDevice call; the update methods read its address and
     * name, so they rely on connectDevice having run.
     */
    private ScannedDevice scanEntity;
    /**
     * Fan-out loops here and in the callback classes skip null entries.
     */
    ArrayList<ControllerListener> listeners = new ArrayList<>();
    boolean connectRequested;
    boolean connected;
    boolean dfuInProgress;
    private static final XlController  instance = new XlController();

    public static XlController getInstance(){

        return instance;
    }

    /**
     * Produces eight characters, most significant bit first: 5 gives "00000101".
     */
    public static String toBitString(byte b) {
        String temp = "";
        for (int i = 0; i < 8; i++) {
            // Shifting right then left clears the lowest bit, so equality with b means that bit
            // was 0; prepending puts the lowest bit last.
            byte itemp = (byte) (b >> 1);
            itemp = (byte) (itemp << 1);
            if (itemp == b) {
                temp = "0" + temp;
            } else {
                temp = "1" + temp;
            }
            // Drops the examined bit; a negative byte stays negative under the arithmetic shift,
            // but with eight rounds every bit is still read, so -1 gives "11111111".
            b = (byte) (itemp >> 1);
        }
        return temp;
    }
    /**
     * Forwards an update status and percentage to every non-null listener's onProgress.
     */
    void notifyStatus(int update, int percent){
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) != null) {
                listeners.get(i).onProgress(update,percent);
            }
        }
    }
    /**
     * Needs context and connection already set, hence it runs at the end of initialize.
     */
    private void registerCallbacks() {
        DfuServiceListenerHelper.registerProgressListener(context,new DfuEventHandler(this));
        connection.setListener(new ControllerForwarder(this));
    }

    private boolean checkConnected() {
        if (!connected) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onError(3);
                }
            }
        }
        return connected;
    }

    private boolean checkNotDfu() {
        if (dfuInProgress) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onError(4);
                }
            }
        }
        return !dfuInProgress;
    }

    public void sendStatusRequest(int priority) {
        // checkConnected runs first, so when disconnected listeners get only error 3 and the
        // update check is skipped.
        if (checkConnected())
            if (checkNotDfu())
                connection.requestStatus(priority);
    }

    public void sendSetting(int measurementIntervalMin, boolean buzzerEnable, byte activePointerMode, byte activePointerStartMin, byte activePointerShockMs, int priority) {
        if (checkConnected())
            if (checkNotDfu())
                connection.sendSetting(measurementIntervalMin, buzzerEnable, activePointerMode, activePointerStartMin, activePointerShockMs, priority);
    }

    public void sendData(int priority, byte[] request) {
        if (checkConnected())
            if (checkNotDfu())
               connection.sendData(priority, request);
    }

    /**
     * Only the first call has effect; later calls, even with another context, do nothing until
     * release sets connection back to null.
     */
    public void initialize(Context context) {

        if (connection == null) {
            this.context = context;
            connection = new BleConnection(context);
            registerCallbacks();

        }
    }

    public void startDfuFromUri(Uri uri) {
        if (checkConnected())
            if (checkNotDfu()) {
                // Set before the update service starts so ControllerForwarder holds back
                // connection events raised while the device is updated.
                dfuInProgress = true;
                // Targets the address and name of the device given to connectDevice, without
                // keeping the bond.
                DfuServiceInitiator initiator = new DfuServiceInitiator(scanEntity.getDevice().getAddress())
                        .setDeviceName(scanEntity.getName())
                        .setKeepBond(false);
                initiator.setZip(uri);
                initiator.start(context, DfuService.class);
            }
    }

    public void addListener(ControllerListener listener) {
        if (listener != null) {
            // Re-adding a listener moves it to the end instead of duplicating it.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            listeners.add(listener);

            // When BleCheck.isUnavailable returns true, only the listener just added is sent error
            // 6.
            if(listeners.size()!=0&&BleCheck.isUnavailable(context)) {
                listeners.get(listeners.size() - 1).onError(6);
            }
        }
    }

    public void connectDevice(ScannedDevice device) {
        // Accepted only when no update runs and the controller is neither connected nor waiting on
        // a connect; during an update listeners get 4 and may then also get 5 or 7 below.
        if (checkNotDfu() && !connected && !connectRequested) {
            // The null check follows the guards, so a null device throws without changing any
            // flag.
            if (device == null) {
                throw new NullPointerException("ScanEntity can not null");
            }
            // Set before connecting so a second call before onStart or onComplete gets error 7.
            connectRequested = true;
            scanEntity = device;
            connection.connect(scanEntity);
        } else if (connected) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onError(5);
                }
            }
        } else if (connectRequested) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onError(7);
                }
            }
        }
    }

    public void startScan() {
        connection.startScan();
    }

    public void requestInfo(int priority) {

        if (checkConnected())
            if (checkNotDfu()) {
                connection.requestInfo(priority);
            }
    }

    public void disconnect() {
        connection.disconnect();
    }

    public void requestMode(int priority) {
        if (checkConnected())
            if (checkNotDfu()) {
                connection.requestMode(priority);
            }
    }

    public void stopScan() {
        // Only the update guard applies; stopping a scan needs no connection.
        if (checkNotDfu())
            connection.stopScan();
    }

    public void requestConfig(int priority) {
        if (checkConnected())
            if (checkNotDfu()) {
                connection.requestConfig(priority);
            }
    }

    /**
     * Resets the link flags but keeps listeners and dfuInProgress; initialize has to run again
     * before any method that uses connection.
     */
    public void release() {
        if (connection != null) {
            connection.release();
            connection = null;
            connected = false;
            connectRequested = false;
        }
    }

    public void startDfuFromResource(int rawResId) {
        if (checkConnected())
            if (checkNotDfu()) {
                dfuInProgress = true;
                DfuServiceInitiator initiator = new DfuServiceInitiator(scanEntity.getDevice().getAddress())
                        .setDeviceName(scanEntity.getName())
                        .setKeepBond(false);
                initiator.setZip(rawResId);
                initiator.start(context, DfuService.class);
            }
    }
    public void clearListeners () {
        if (listeners != null) {
            listeners.clear();
        }
    }

    // 1 while a unit is linked
    public int getConnectState() {
        return connected ? 1 : 0;
    }

    public int listenerCount() {
        return listeners == null ? 0 : listeners.size();
    }

    public void removeListener(ControllerListener listener) {
        if (listener != null) {
            // Removes only the first entry equal to listener, then returns.
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i).equals(listener)) {
                    listeners.remove(i);
                    Log.i("devlog","deleteXlControllerListeners, 删除成功; arrayList.size() = " + listeners.size() + "; i = " + i);
                    return;
                }
            }
        }
    }


}
