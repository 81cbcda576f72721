/*
 * Stand-in for the Nordic Android DFU library (no.nordicsemi.android.dfu): keeps the progress
 * listener that DfuServiceInitiator reports to.
 */
package no.nordicsemi.android.dfu;

import android.content.Context;

public class DfuServiceListenerHelper {

    static DfuProgressListener listener;

    public static void registerProgressListener(Context context, DfuProgressListener progressListener) {
        listener = progressListener;
    }
}
