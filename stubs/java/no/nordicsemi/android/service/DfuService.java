/*
 * Stand-in for the DFU service of the Nordic Android DFU library: the GATT table the update is
 * written to. The transfer itself is run by DfuServiceInitiator.start.
 */
package no.nordicsemi.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

public class DfuService extends Service {

    public static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    public static final UUID CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    public static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    /** control point: 0x01 and the image size (4 bytes, little-endian) starts, 0x05 activates the image */
    public static final byte OP_START = 0x01;
    public static final byte OP_ACTIVATE = 0x05;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
