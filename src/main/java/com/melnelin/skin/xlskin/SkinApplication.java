/*
 * Application object that sets up shared services once per process and exposes them to activities
 * through public fields. In LeakCanary's analyzer process only permissionHelper is created, and
 * every other field set in onCreate stays null there. exitApp relies on appManager having been set
 * in onCreate.
 */
package com.melnelin.skin.xlskin;

import android.app.Application;
import android.os.Process;

import com.baidu.mapapi.SDKInitializer;
import com.gun0912.tedpermission.TedPermission;
import com.pgyersdk.crash.PgyCrashManager;
import com.squareup.leakcanary.LeakCanary;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.http.okhttp.OkHttpUtils;

import com.melnelin.skin.xlskin.utils.ActivityStack;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SkinApplication extends Application {
    public static String channelName = "";
    public TedPermission permissionHelper;
    public ActivityStack appManager;
    public OkHttpClient okHttpClient;
    public PreferenceHelper storageManager;
    public int appState;
    /** Battery level of the connected device in percent, as it last reported it. */
    public int deviceBattery;

    /**
     * Finishes the tracked activities and unregisters crash reporting before ending the process
     * with System.exit.
     */
    public void exitApp() {
        //关闭所有Activity
        appManager.finishAll();
        PgyCrashManager.unregister();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the LeakCanary check, so it exists in every process, including the
        // analyzer.
        permissionHelper = new TedPermission(getApplicationContext());
        // process for leak canary
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            return;
        }
        LeakCanary.install(this);
        appManager = ActivityStack.getInstance();

        // The connect and read timeouts are 10000 ms each, which is 10 seconds.
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS);

        okHttpClient = newBuilder.build();
        // The same client is handed to OkHttpUtils, so requests made through it get these
        // timeouts.
        OkHttpUtils.initClient(okHttpClient);

        AutoLayoutConifg.getInstance().useDeviceSize().init(SkinApplication.this);
        storageManager = new PreferenceHelper(getApplicationContext());
        storageManager.setName("xlskin");
        storageManager.apply();
        SDKInitializer.initialize(getApplicationContext());
        PgyCrashManager.register(SkinApplication.this);

    }
}
