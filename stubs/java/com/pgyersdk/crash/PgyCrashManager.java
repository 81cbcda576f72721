/*
 * Stand-in for Pgyer's crash reporting (a reporting service, not rebuilt): registering and
 * unregistering do nothing else.
 */
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    /**
     * Crashes are not caught or reported here, unlike Pgyer's SDK.
     */
    public static void register(Context context) {
    }

    public static void unregister() {
    }
}
