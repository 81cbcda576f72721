/*
 * Worker thread started by the crash handler to show a throwable's stack trace in a dialog that
 * cannot be cancelled.
 */
package com.solmemex.xlbluesdk;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

class ErrorDialogThread extends Thread {

    final CrashHandler crashHandler;
    final Throwable throwable;
    ErrorDialogThread(CrashHandler crashHandler, Throwable throwable) {
        this.crashHandler = crashHandler;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        try {
            // The dialog needs a looper on this thread to be built. Looper.loop at the end keeps
            // the thread alive so the dialog can be shown.
            Looper.prepare();
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);
            // Each cause is printed again after the top trace. Nested causes therefore appear both
            // in the top trace's "Caused by" section and as their own full traces.
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String errorReport = result.toString();

            if (crashHandler.context != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        crashHandler.context).setCancelable(false);
                builder.setTitle("Error,give to \u5a34\u2541\u6f65...").setMessage(errorReport).create()
                        .show();
            }
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
