/*
 * Bluetooth test screen that drives the XlController singleton from buttons and logs events as
 * coloured lines. onCreate finds the views, wires each button to a listener object that holds this
 * activity, initializes the controller with the activity, and then adds a callback listener.
 * appendLog adds a TextView to the log layout and posts a task to scroll down. onDestroy clears
 * pending UI tasks and releases the controller.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;

/**
 * 测试蓝牙
 */

public class BloothTestActivity extends Activity {
    private Button dfuButton;
    private Button dfuButton2;
    private Button elecButton;
    private Button verButton;
    private Button customButton;
    private Button enrButton;
    private Button skinButton;
    private Button extraButton;
    private LinearLayout linear;

    /**
     * Created when the activity is constructed, so it posts to the main thread.
     */
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views must be found before listeners are bound, since bindClickListeners dereferences
        // the button fields.
        findViews();
        bindClickListeners();
        // The controller is initialized before any listener is added to it.
        XlController.getInstance().initialize(this);
        setupBluetoothCallback();
    }

    private void setupBluetoothCallback() {
        XlController.getInstance().addListener(new BloothTestBluetoothCallback(this));
    }

    final void appendLog(int color, String message) {
        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setTextColor(color);
        linear.addView(tv);
        // Scrolling is posted rather than done at once, so it runs after the new line has been
        // added to the layout.
        uiHandler.post(new BloothTestScrollToBottomTask(this));
    }

    ScrollView scrollView;

    private void bindClickListeners() {
        dfuButton2.setOnClickListener(new BloothTestStartScanListener(this));
        dfuButton.setOnClickListener(new BloothTestStartUpgradeListener(this));
        elecButton.setOnClickListener(new BloothTestQueryBatteryListener(this));
        verButton.setOnClickListener(new GetVersionClickListener(this));
        customButton.setOnClickListener(new SendReminderClickListener(this));
        enrButton.setOnClickListener(new GetEnvInfoClickListener(this));
        skinButton.setOnClickListener(new SkinTestClickListener(this));
        extraButton.setOnClickListener(new BloothTestExtraClickListener(this));
    }

    private void findViews() {
        dfuButton2 = (Button) findViewById(R.id.dfu_btn2);
        dfuButton = (Button) findViewById(R.id.dfu_btn);
        elecButton = (Button) findViewById(R.id.elec_btn);
        verButton = (Button) findViewById(R.id.ver_btn);
        customButton = (Button) findViewById(R.id.custom_btn);
        enrButton = (Button) findViewById(R.id.enr_btn);
        skinButton = (Button) findViewById(R.id.skin_btn);
        extraButton = (Button) findViewById(R.id.extra_btn);
        linear = (LinearLayout) findViewById(R.id.linear);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including scroll tasks queued
        // by appendLog.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        XlController.getInstance().release();
    }
}
