/*
 * Button handler that only writes a green upgrade-starting line to the log. It makes no controller
 * call.
 */
package com.solmemex.xlbluesdk;

import android.graphics.Color;
import android.view.View;

class DfuClickListener implements View.OnClickListener {

    final MainActivity activity;

    DfuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.appendLog(Color.GREEN, "启动空中升级功能中，请稍后...");
    }
}
