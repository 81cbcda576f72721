package com.solmemex.xlbluesdk.control;

import no.nordicsemi.android.dfu.e;

class DfuEventHandler implements e {

    final XlController controller;

    DfuEventHandler(XlController owner) {
        controller = owner;
    }
    @Override
    public void a(String paramString) {
    }

    @Override
    public void a(String paramString, int paramInt1, int paramInt2, String paramString2) {


        controller.dfuInProgress = false;
        controller.notifyStatus(0, 0);
        controller.connecting = false;
        controller.connectRequested = false;
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                if(!controller.dfuInProgress)
                controller.listeners.get(i).onComplete();
            }
        }
    }
    @Override
    public void a(String paramString, int paramInt1, float paramFloat1, float paramFloat2, int paramInt2, int paramInt3) {
        controller.notifyStatus(3, paramInt1 + 1);
    }

    @Override
    public void b(String paramString) {
    }

    @Override
    public void c(String paramString) {
    }

    @Override
    public void d(String paramString) {
        controller.notifyStatus(2, 0);
    }

    @Override
    public void e(String paramString) {
        controller.dfuInProgress = false;
        controller.notifyStatus(1, 100);
        controller.connecting = false;
        controller.connectRequested = false;
        for (int i = 0; i < controller.listeners.size(); i++) {
            if (controller.listeners.get(i) != null) {
                if(!controller.dfuInProgress)
                controller.listeners.get(i).onComplete();
            }
        }

    }

    @Override
    public void f(String paramString) {
    }

    @Override
    public void g(String paramString) {
    }

    @Override
    public void h(String paramString) {
    }

    @Override
    public void i(String paramString) {
    }

    @Override
    public void j(String paramString) {
    }

}
