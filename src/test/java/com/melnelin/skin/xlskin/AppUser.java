package com.melnelin.skin.xlskin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.melnelin.skin.xlskin.activity.LoginActivity;
import com.melnelin.skin.xlskin.activity.Main2Activity;
import com.melnelin.skin.xlskin.beans.LoginUserBean;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.solmemex.xlbluesdk.ble.scan.ScannedDevice;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import glareme.GlaremeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A user of the app for the tests: registered with a completed profile, placed somewhere, logged in, bound to the unit. */
public class AppUser {
    /** Puts the phone at 深圳 南山 (LocationManager's fix, Geocoder's names). */
    public static void inShenzhen() {
        Context context = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.53);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        // The fix becomes the GPS provider's last known location, so a caller asking for the last
        // fix gets it at once.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setCountryCode("CN");
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        // Every reverse lookup through this geocoder now returns this one address, wherever the
        // coordinates point.
        shadowOf(LocationClient.geocoder(context)).setFromLocation(Collections.singletonList(address));
    }

    /** Registers the phone with a completed profile; returns its token. */
    public static String register(String phone) throws IOException {
        // Only the first return_info entry is read; an empty list throws IndexOutOfBoundsException
        // here.
        return registered(phone).getReturn_info().get(0).getTokenId();
    }

    /**
     * Registers the phone and stores what LoginCallback stores after a login, for tests whose job
     * starts after the login; returns the token.
     */
    public static String loggedIn(String phone) throws IOException {
        LogingBean login = registered(phone);
        // The app reads these keys back as written, so a renamed key here leaves it looking logged
        // out. The token is kept both inside the stored login and as a plain string.
        PreferenceHelper.putObject("improvd", login);
        PreferenceHelper.putObject("login_user", new LoginUserBean(phone, backend.Backend.authCode(phone)));
        PreferenceHelper.putBoolean("isfresh_userinfo", true);
        PreferenceHelper.putString("token", login.getReturn_info().get(0).getTokenId());
        return login.getReturn_info().get(0).getTokenId();
    }

    private static LogingBean registered(String phone) throws IOException {
        // The backend must be running before the first post.
        backend.Backend.start();
        // The code has to be requested before login, because the login password is the code the
        // backend issued for this phone.
        post("userInfo/applyAuthCode", "phoneNo", phone);
        LogingBean login = JsonUtils.fromJson(post("userInfo/login", "phoneNo", phone, "password", backend.Backend.authCode(phone)), LogingBean.class);
        // This completes the profile with fixed values. Without it the user is registered but the
        // profile stays incomplete.
        post("userInfo/improveInfo", "token", login.getReturn_info().get(0).getTokenId(), "birthday", "1990-01-01",
                "sex", "Female", "skinColor", "白皙", "isSenstive", "0");
        return login;
    }

    /** Binds the device stand-in to the user, as the bind screen leaves it (server and preferences). */
    public static GlaremeUnit bindDevice(String token) throws IOException {
        GlaremeUnit unit = GlaremeUnit.inRange();
        post("userInfo/boundDevice", "token", token, "deviceSN", GlaremeUnit.NAME);
        // The server bind alone leaves the app's own preferences unbound, so both the flag and the
        // saved device are written here.
        PreferenceHelper.putBoolean("isBindWare", true);
        PreferenceHelper.putObject("equip", new ScannedDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(GlaremeUnit.ADDRESS), GlaremeUnit.NAME, -50));
        return unit;
    }

    /** Logs the registered phone in on the login screen: Main2Activity opens. */
    public static AppDriver login(String phone) {
        AppDriver app = AppDriver.start(LoginActivity.class);
        // The code is requested first; the code typed next is the one the backend issued for that
        // request.
        app.type("login_phone", phone).click("login_button_codeverifi");
        app.type("login_verifi", backend.Backend.authCode(phone)).click("login_button");
        app.current(Main2Activity.class);
        return app;
    }

    /** A request to the backend, as the app sends it. */
    public static String post(String route, String... params) throws IOException {
        // channel=ANDROID is always sent first, before the caller's fields.
        FormBody.Builder form = new FormBody.Builder().add("channel", "ANDROID");
        // params are name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // The trailing "?" leaves an empty query, as in the app's requests.
        Request request = new Request.Builder().url("https://api.example:9080/app/mobile/" + route + "?").post(form.build()).build();
        // A new client is used per call. Error statuses are not raised, so the body is returned
        // whatever the status.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
