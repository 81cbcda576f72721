package com.solmemex.xlbluesdk.control;

import no.nordicsemi.android.dfu.DfuProgressListener;

class DfuEventHandler implements DfuProgressListener {

    final XlController controller;

    DfuEventHandler(XlController owner) {
        controller = owner;
    }
    @Override
    public void onDeviceConnecting(String paramString) {
    }

    @Override
    public void onError(String paramString, int paramInt1, int paramInt2, String paramString2) {


        controller.dfuInProgress = false;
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
        controller.notifyStatus(3, percent);
    }

    @Override
    public void onDeviceConnected(String paramString) {
    }

    @Override
    public void onDfuProcessStarting(String paramString) {
    }

    @Override
    public void onDfuProcessStarted(String paramString) {
        controller.notifyStatus(2, 0);
    }

    @Override
    public void onDfuCompleted(String paramString) {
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
    public void onEnablingDfuMode(String paramString) {
    }

    @Override
    public void onFirmwareValidating(String paramString) {
    }

    @Override
    public void onDeviceDisconnecting(String paramString) {
    }

    @Override
    public void onDeviceDisconnected(String paramString) {
    }

    @Override
    public void onDfuAborted(String paramString) {
    }

}
