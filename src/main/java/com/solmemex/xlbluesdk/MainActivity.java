/*
 * Screen for testing a Bluetooth device. onCreate installs the crash handler, wires seven buttons
 * to listeners that send controller requests, registers a callback that logs the device's events,
 * and starts scanning. appendLog is the shared sink for every listener and for the callback,
 * adding one coloured line per call. onDestroy releases the controller and ends the process.
 */
package com.solmemex.xlbluesdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;

public class MainActivity extends Activity {


    private Button dfuButton, elecButton, verButton;
    private Button enrButton, skinButton, customButton, extraButton;
    private Handler handler = new Handler();
    private LinearLayout contentLayout;
    ScrollView scrollView;

    private void registerCallback() {
        XlController.getInstance().addListener(new BluetoothLogCallback(this));
    }


    /**
     * Each call adds a new TextView to the layout. The scroll to the bottom is posted rather than
     * run at once, so it happens after this addView has been handled.
     */
    final void appendLog(int color, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(color);
        contentLayout.addView(tv);
        handler.post(new ScrollToBottomRunnable(this));
    }


    private void setListeners() {
        dfuButton.setOnClickListener(new DfuClickListener(this));


        elecButton.setOnClickListener(new BatteryClickListener(this));
        verButton.setOnClickListener(new VersionClickListener(this));
        customButton.setOnClickListener(new CustomReminderClickListener(this));
        enrButton.setOnClickListener(new EnvironmentClickListener(this));
        skinButton.setOnClickListener(new SkinTestClickListener(this));

        extraButton.setOnClickListener(new ExtraClickListener(this));
    }

    private void findViews() {
        dfuButton = (Button) findViewById(R.id.dfu_btn);
        elecButton = (Button) findViewById(R.id.elec_btn);
        verButton = (Button) findViewById(R.id.ver_btn);
        customButton = (Button) findViewById(R.id.custom_btn);
        enrButton = (Button) findViewById(R.id.enr_btn);
        skinButton = (Button) findViewById(R.id.skin_btn);
        extraButton = (Button) findViewById(R.id.extra_btn);
        contentLayout = (LinearLayout) findViewById(R.id.linear);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        findViews();
        setListeners();

        // registerCallback runs before startScan, so the first scan results already reach the
        // logging callback that connects to a device.
        XlController.getInstance().initialize(this);
        registerCallback();
        XlController.getInstance().startScan();
        appendLog(Color.BLACK, "开始蓝牙搜索设备......");
    }

    @Override
    protected void onDestroy() {
        // Pending scroll runnables are removed before the handler is cleared. killProcess then
        // ends the app once the controller has been released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        XlController.getInstance().release();
        super.onDestroy();
        Process.killProcess(Process.myPid());
    }

}
