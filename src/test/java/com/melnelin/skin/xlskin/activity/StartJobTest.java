/*
 * Robolectric tests of start-up from StartUpActivity. On a first run it shows a four-page guide
 * whose start button starts hidden; once the button is clicked on the last page, or straight away
 * when the first flag is false, the app passes through StartAppActivity and TedPermissionActivity
 * to LoginActivity within 2.5 s of simulated time.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstRunShowsTheGuideThenTheSplashThenLogin() {
        AppDriver app = AppDriver.start(StartUpActivity.class);
        assertEquals(4, ((LinearLayout) app.view("guide_point_container")).getChildCount());
        assertEquals(View.GONE, app.current().findViewById(app.id("guide_btn_start")).getVisibility());

        ((ViewPager) app.view("guide_viewpager")).setCurrentItem(3);
        // The pager is moved to page index 3, the last of four, before guide_btn_start is clicked.
        app.click("guide_btn_start").advance(2500);
        assertEquals(Arrays.asList("StartUpActivity", "StartAppActivity", "TedPermissionActivity", "LoginActivity"), app.history);
        app.current(LoginActivity.class);
        assertTrue(app.view("login_phone").isShown());
        assertTrue(app.view("login_button_codeverifi").isShown());
    }

    @Test
    public void laterRunSkipsTheGuide() {
        // Setting first to false marks the guide as seen, so the same sequence of screens follows
        // with no click.
        PreferenceHelper.putBoolean("first", false);
        AppDriver app = AppDriver.start(StartUpActivity.class).advance(2500);
        assertEquals(Arrays.asList("StartUpActivity", "StartAppActivity", "TedPermissionActivity", "LoginActivity"), app.history);
    }
}
