package com.solmemex.xlbluesdk;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide handler that goes before the default uncaught-exception handler: it shows the
 * stack trace in a dialog, then hands the exception on to the previous handler.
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
        // The previous handler is kept for uncaughtException to forward to; a second init keeps
        // it, so this handler never forwards to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(final Thread thread, Throwable ex) {
        // The dialog is shown, then the previous handler gets the exception (Android's ends the
        // process).
        handleException(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
