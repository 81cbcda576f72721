/*
 * Writes event lines to Android's info log and packet lines to its debug log, under the caller's
 * tag.
 */
package com.solmemex.xlbluesdk.control.log;

import android.util.Log;

public class LogUtil {

    public static void logEvent(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logPacket(String tag, String msg) {
        Log.d(tag, msg);
    }
}
