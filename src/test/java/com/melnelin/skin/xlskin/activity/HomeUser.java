package com.melnelin.skin.xlskin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import glareme.GlaremeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A user of the home screens: registered with a completed profile, placed somewhere, logged in. */
public class HomeUser {
    /** Puts the phone at 深圳 南山 (LocationManager's fix, Geocoder's names). */
    public static void inShenzhen() {
        Context context = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.53);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setCountryCode("CN");
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        shadowOf(LocationClient.geocoder(context)).setFromLocation(Collections.singletonList(address));
    }

    /** Registers the phone with a completed profile; returns its token. */
    public static String register(String phone) throws Exception {
        backend.Backend.start();
        post("userInfo/applyAuthCode", "phoneNo", phone);
        String token = new JSONObject(post("userInfo/login", "phoneNo", phone, "password", backend.Backend.authCode(phone)))
                .getJSONArray("return_info").getJSONObject(0).getString("tokenId");
        post("userInfo/improveInfo", "token", token, "birthday", "1990-01-01", "sex", "Female", "skinColor", "白皙", "isSenstive", "0");
        return token;
    }

    /** Binds the device stand-in to the user, as the bind screen leaves it (server and preferences). */
    public static GlaremeUnit bindDevice(String token) throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange();
        post("userInfo/boundDevice", "token", token, "deviceSN", GlaremeUnit.NAME);
        PreferenceHelper.putBoolean("isBindWare", true);
        PreferenceHelper.putObject("equip", new ScannedDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(GlaremeUnit.ADDRESS), GlaremeUnit.NAME, -50));
        return unit;
    }

    /** Logs the registered phone in on the login screen: Main2Activity opens. */
    public static AppDriver login(String phone) {
        AppDriver app = AppDriver.start(LoginActivity.class);
        app.type("login_phone", phone).click("login_button_codeverifi");
        app.type("login_verifi", backend.Backend.authCode(phone)).click("login_button");
        app.current(Main2Activity.class);
        return app;
    }

    /** A request to the backend, as the app sends it. */
    public static String post(String route, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://api.example:9080/app/mobile/" + route + "?").post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
