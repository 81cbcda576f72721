package com.melnelin.skin.xlskin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;

import cn.sharesdk.framework.ShareSDK;
import com.baidu.location.LocationClient;
import glareme.GlaremeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

/**
 * Starts the app the way the README says: the backend stand-in, the device stand-in in range, then
 * a launcher entry of the manifest (-Dscreen=<activity class>, default the main launcher), then the steps given in -Dsteps,
 * separated by ';':
 *   click:<view id>  text:<view id>=<text>  page:<pager id>=<page>  code:<view id>=<phone> (types the auth code the backend
 *   issued for that phone)  tap:<shown text>  dialog:<button -1|-2|-3>  back  wait:<ms>  shot
 *   device:battery=<%>  device:environment=<celsius>,<humidity %>,<uv 0..4000>  device:touch=<water>,<oil>
 *   (what the unit reports; touch = the probe on the skin)  wechat:<user id>=<token> (the WeChat
 *   account that a WeChat sign-in returns)  place:<lat>,<lon>=<province>,<city>,<district> (where the
 *   phone is, for the location the home page asks; before the home page opens, or then click:text_city)
 * After the steps (and at each "shot") it saves target/screens/<n>-<screen>.png and prints the texts
 * on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private int shots;

    @Test
    public void run() throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange();
        AppDriver app = AppDriver.start(launchIntent(System.getProperty("screen")));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            System.out.println("> " + step);
            switch (verb) {
                case "click":
                    app.click(key);
                    break;
                case "text":
                    app.type(key, value);
                    break;
                case "code":
                    app.type(key, backend.Backend.authCode(value));
                    break;
                case "page":
                    ((ViewPager) app.view(key)).setCurrentItem(Integer.parseInt(value));
                    app.settle();
                    break;
                case "tap":
                    app.clickText(arg);
                    break;
                case "dialog":
                    app.dialogButton(Integer.parseInt(arg));
                    break;
                case "back":
                    app.back();
                    break;
                case "wait":
                    app.advance(Long.parseLong(arg));
                    break;
                case "device":
                    String[] numbers = value.split(",");
                    if (key.equals("battery")) {
                        unit.battery(Integer.parseInt(value));
                    } else if (key.equals("environment")) {
                        unit.environment(Float.parseFloat(numbers[0]), Integer.parseInt(numbers[1]), Integer.parseInt(numbers[2]));
                    } else {
                        unit.touch(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]));
                    }
                    app.settle();
                    break;
                case "place":
                    place(key.split(","), value.split(","));
                    break;
                case "wechat":
                    ShareSDK.setAccount(key, value);
                    break;
                case "shot":
                    show(app);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }
        show(app);
    }

    private void show(AppDriver app) throws Exception {
        Activity activity = app.current();
        File file = new File("target/screens", ++shots + "-" + activity.getClass().getSimpleName() + ".png");
        app.screenshot(file);
        System.out.println("== " + activity.getClass().getName() + " (" + file + ")");
        System.out.print(app.texts());
    }

    /** Where the phone is: a GPS fix, and the names the geocoder gives it. */
    private static void place(String[] latLon, String[] names) {
        Context context = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latLon[0]));
        fix.setLongitude(Double.parseDouble(latLon[1]));
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setCountryCode("CN");
        address.setAdminArea(names[0]);
        address.setLocality(names[1]);
        address.setSubLocality(names[2]);
        shadowOf(LocationClient.geocoder(context)).setFromLocation(Collections.singletonList(address));
    }

    private static Intent launchIntent(String screen) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            if (screen == null ? info.activityInfo.name.endsWith(".StartUpActivity") : info.activityInfo.name.equals(screen)) {
                return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        throw new IllegalArgumentException("no launcher entry " + screen);
    }
}
