package com.solmemex.xlbluesdk;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide handler that replaces the default uncaught-exception handler and shows the stack
 * trace in a dialog.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Map<String, String> deviceInfo = new HashMap<String, String>();
    private DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance = new CrashHandler();
    Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // The dialog needs a looper, so it is shown from a new thread that prepares its own.
        new ErrorDialogThread(this, throwable).start();

        return true;
    }

    public void init(final Context cxt) {
        context = cxt;
        // The previous handler is kept, but uncaughtException never forwards to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(final Thread thread, Throwable ex) {
        // A non-null throwable always counts as handled, so the previous handler is never called.
        if (!handleException(ex) && defaultHandler != null) {
        }
    }
}
