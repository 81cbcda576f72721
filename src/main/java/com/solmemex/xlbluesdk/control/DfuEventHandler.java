/*
 * Maps the firmware-update library's progress callbacks onto XlController. Start, progress,
 * completion and error become onProgress status codes through notifyStatus. On completion or error
 * it clears dfuInProgress and the link flags, then sends onComplete to every non-null listener.
 * XlController.registerCallbacks registers it with DfuServiceListenerHelper; the other callbacks
 * do nothing.
 */
package com.solmemex.xlbluesdk.control;

import no.nordicsemi.android.dfu.DfuProgressListener;

class DfuEventHandler implements DfuProgressListener {

    final XlController controller;

    DfuEventHandler(XlController owner) {
        controller = owner;
    }
    @Override
    public void onDeviceConnecting(String deviceAddress) {
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {


        // Cleared first so the guard in the loop below lets onComplete through, and so
        // ControllerForwarder stops holding back connection events.
        controller.dfuInProgress = false;
        // Status 0 with progress 0 reports a failed update.
        controller.notifyStatus(0, 0);
        controller.connected = false;
        controller.connectRequested = false;
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                if(!controller.dfuInProgress)
                controller.listeners.get(i).onComplete();
            }
        }
    }
    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        // Status 3 carries the library's percent value unchanged.
        controller.notifyStatus(3, percent);
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        // Status 2 with progress 0 marks the update as started.
        controller.notifyStatus(2, 0);
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        // Same teardown as onError, but reports status 1 with progress 100.
        controller.dfuInProgress = false;
        controller.notifyStatus(1, 100);
        controller.connected = false;
        controller.connectRequested = false;
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                if(!controller.dfuInProgress)
                controller.listeners.get(i).onComplete();
            }
        }

    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
    }

}
