/*
 * Robolectric tests that drive the profile, side-menu, avatar, location and questionnaire screens
 * through AppDriver. They check both what the screens show and what the Backend holds for the
 * user's phone. The helpers build on one another in order: logIn prepares the account, openMenu
 * adds GlaremeUnit.inRange and starts Main2Activity with the menu open, and openProfile clicks
 * through to UserInfoActivity. Each test uses a different phone number, so the records read back
 * through stored are kept apart. Location tests supply positions through the ShenzhenGeocoder
 * shadow or through placeAt, and avatar tests answer the camera, crop and gallery intents the app
 * sends out.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.AppUser;
import com.melnelin.skin.xlskin.R;
import com.baidu.location.LocationClient;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import glareme.GlaremeUnit;
import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    /** Logs in and completes the first profile with the requests LoginActivity and InformationActivity send. */
    static void logIn(String phone) throws IOException {
        AppUser.loggedIn(phone);
    }

    /** Logged in, on the main screen, with its side menu open. */
    static AppDriver openMenu(String phone) throws IOException {
        logIn(phone);
        GlaremeUnit.inRange();
        AppDriver app = AppDriver.start(Main2Activity.class);
        app.clickTitleLeft();
        return app;
    }

    static AppDriver openProfile(String phone) throws IOException {
        // Ends on the user-info screen reached from the slid_user_info menu entry, where the
        // profile tests read views such as name, skin, nikname and age by id.
        return openMenu(phone).click("slid_user_info");
    }

    /**
     * Looks the view up by its resource id name; if that view is not a TextView, the cast throws
     * ClassCastException.
     */
    static String text(AppDriver app, String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    /**
     * Returns the field as the Backend holds it for that phone, so assertions check what reached
     * the server and not only what the screen shows.
     */
    static Object stored(String phone, String key) {
        return Backend.user(phone).get(key);
    }

    static void setNickname(AppDriver app, String nickname) {
        // Opens the nickname dialog from layout_nikname, types into its field with id edit and
        // confirms with the positive button; valid, empty and over-long names all take this same
        // path.
        app.click("layout_nikname").type("edit", nickname).dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Opens the picker from layout_age, then updates the most recent dialog, which must be the
     * DatePickerDialog it opened, before confirming; month is zero-based as in Calendar, so 0 is
     * January.
     */
    static void setBirthday(AppDriver app, int year, int month, int day) {
        app.click("layout_age");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void profileEditsAreStoredAndShownWhenTheProfileOpensAgain() throws Exception {
        String phone = "13910100011";
        AppDriver app = openProfile(phone);
        // A fresh account shows its phone number in the name field and 白皙 as its skin before any
        // edit.
        assertEquals(phone, text(app, "name"));
        assertEquals("白皙", text(app, "skin"));

        setNickname(app, "小美");
        assertEquals("修改成功", app.toast());
        assertEquals("小美", stored(phone, "nickname"));
        // The side menu belongs to the first activity on the stack, Main2Activity, and its name
        // label must already show the new nickname without being reopened.
        TextView menuName = (TextView) app.activities().get(0).findViewById(R.id.slid_txtname);
        assertEquals("小美", menuName.getText().toString());

        // Under Robolectric android.text.format.Time.setToNow() reads 1970, the year the picker compares with.
        setBirthday(app, 1965, 0, 1);
        // The stored birthday has no zero padding: year 1965, month index 0 and day 1 are stored
        // as 1965-1-1.
        assertEquals("1965-1-1", stored(phone, "birthday"));
        app.click("layout_skin");
        app.clickText("小麦");
        assertEquals("小麦", stored(phone, "skinColor"));

        // Going back to Main2Activity and opening the profile again from the menu gives a new
        // profile screen, so the checks below read the saved values back instead of the ones just
        // set on screen.
        app.clickTitleLeft();
        app.current(Main2Activity.class);
        app.clickTitleLeft();
        app.click("slid_user_info");
        assertEquals("小美", text(app, "nikname"));
        // Age is the current year minus the birth year with 岁 appended, so the expected text
        // follows the device clock and ignores month and day.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1965) + "岁", text(app, "age"));
        assertEquals("小麦", text(app, "skin"));
    }

    @Test
    public void nicknameIsRefusedWhenEmptyOrLongerThanFifteen() throws Exception {
        String phone = "13910100012";
        AppDriver app = openProfile(phone);
        // The empty name is refused without its toast being checked; only the 16-character name is
        // checked for 字数超过限制, and neither refused name reaches the Backend.
        setNickname(app, "");
        setNickname(app, "一二三四五六七八九十一二三四五六");
        assertEquals("字数超过限制", app.toast());
        assertEquals("", stored(phone, "nickname"));
        // Exactly 15 characters is accepted, so the limit includes 15.
        setNickname(app, "一二三四五六七八九十一二三四五");
        assertEquals("一二三四五六七八九十一二三四五", stored(phone, "nickname"));
    }

    @Test
    public void birthdayInAFutureYearIsRefused() throws Exception {
        String phone = "13910100013";
        AppDriver app = openProfile(phone);
        // A year after the current one, as read from the device clock, is refused, and the stored
        // birthday stays at the value it had before the dialog opened.
        setBirthday(app, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("您选择的年份不符合常理，请重新选择!", app.toast());
        assertEquals("1990-01-01", stored(phone, "birthday"));
    }

    @Test
    public void firstGenderIsSentAsMaleTheOtherAsFemale() throws Exception {
        String phone = "13910100014";
        AppDriver app = openProfile(phone);
        ImageView icon = (ImageView) app.view("icon_gender");
        // The gender icon's drawable level starts at 1 for a new account and follows the choice: 0
        // after 男 and 1 after 女.
        assertEquals(1, icon.getDrawable().getLevel());
        app.click("layout_gender");
        app.clickText("男");
        // The Backend receives the English words Male and Female, not the labels shown in the
        // chooser.
        assertEquals("Male", stored(phone, "gender"));
        assertEquals(0, icon.getDrawable().getLevel());
        app.click("layout_gender");
        app.clickText("女");
        assertEquals("Female", stored(phone, "gender"));
        assertEquals(1, icon.getDrawable().getLevel());
    }

    @Test
    public void failedRequestsOfferARetry() throws Exception {
        String phone = "13910100015";
        logIn(phone);
        // The real token is saved and then replaced so that requests fail; putting it back before
        // the positive button is pressed lets the retried request succeed.
        String token = PreferenceHelper.getString("token");
        PreferenceHelper.putString("token", "expired");
        GlaremeUnit.inRange();
        // UserInfoActivity is started directly, so its first load already runs with the replaced
        // token and shows the retry prompt.
        AppDriver app = AppDriver.start(UserInfoActivity.class);
        assertTrue(app.texts().contains("网络比较慢，请尝试再试一次"));
        PreferenceHelper.putString("token", token);
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(phone, text(app, "name"));

        PreferenceHelper.putString("token", "expired");
        app.click("layout_skin");
        app.clickText("自然");
        assertTrue(app.texts().contains("修改信息失败，请尝试再试一次"));
        // While the token is still replaced, the skin change is not stored; after the token is
        // restored, the retry button sends it again and 自然 is saved.
        assertEquals("白皙", stored(phone, "skinColor"));
        PreferenceHelper.putString("token", token);
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("自然", stored(phone, "skinColor"));
    }

    /** The next intent sent to another app. */
    static Intent external(AppDriver app) {
        return app.externalIntents.get(0).intent;
    }

    static File output(Intent intent) {
        // The file path comes from the EXTRA_OUTPUT Uri the app put into the intent, which is
        // where the camera or crop step is expected to write its picture.
        return new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        String phone = "13910100016";
        AppDriver app = openProfile(phone);
        app.click("layout_touxiang");
        app.clickText("拍照");
        // Before external storage is reported as mounted, taking a photo ends with the 未找到SD卡
        // toast.
        assertEquals("未找到SD卡", app.toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.click("layout_touxiang");
        app.clickText("拍照");
        Intent camera = external(app);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Deleting the output file before answering RESULT_OK stands for a camera that wrote
        // nothing, which the app reports with 文件不存在.
        output(camera).delete();
        app.answer(Activity.RESULT_OK, null);
        assertEquals("文件不存在", app.toast());

        app.click("layout_touxiang");
        app.clickText("拍照");
        // Writing a few bytes to the camera's output makes the answer acceptable, so the app goes
        // on to send a crop intent.
        Files.write(output(external(app)).toPath(), new byte[]{1, 2, 3});
        app.answer(Activity.RESULT_OK, null);
        Intent crop = external(app);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] picture = {4, 5, 6, 7};
        // These bytes written as the crop result must reach the Backend's file store, and they
        // must stay on disk at the path saved under userIcon.
        Files.write(output(crop).toPath(), picture);
        app.answer(Activity.RESULT_OK, null);

        Object fileId = stored(phone, "fileId");
        // A fileId other than avatar-default shows that an upload replaced the account's avatar.
        assertNotEquals("avatar-default", fileId);
        synchronized (Backend.state()) {
            assertArrayEquals(picture, (byte[]) ((Map<?, ?>) Backend.state().get("files")).get(fileId));
        }
        // The avatar path kept in preferences is the crop output file itself.
        assertEquals(output(crop).getPath(), PreferenceHelper.getString("userIcon"));
        assertArrayEquals(picture, Files.readAllBytes(output(crop).toPath()));
    }

    @Test
    public void avatarFromTheGalleryIsCropped() throws Exception {
        AppDriver app = openProfile("13910100017");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.click("layout_touxiang");
        app.clickText("相册选取");
        // Choosing 相册选取 sends an ACTION_PICK intent, and the Uri returned as its data is passed
        // unchanged as the data of the crop intent that follows.
        assertEquals(Intent.ACTION_PICK, external(app).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        app.answer(Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, external(app).getData());
    }

    @Test
    public void locationPickedOnTheWheelIsStoredAndShownInTheProfile() throws Exception {
        String phone = "13910100018";
        AppDriver app = openProfile(phone);
        app.click("layout_addres");
        app.current(SelectLocationActivity.class);
        // layout_province opens the wheel picker; item 2 on the province wheel and item 1 on the
        // city wheel give 广东 and 深圳, as the assertions below expect.
        app.click("layout_province");
        ((WheelView) app.view("id_province")).setCurrentItem(2);
        ((WheelView) app.view("id_city")).setCurrentItem(1);
        // cansure confirms the wheels and stores both fields in one step, with the 修改成功 toast.
        app.click("cansure");
        assertEquals("广东", stored(phone, "province"));
        assertEquals("深圳", stored(phone, "city"));
        assertEquals("修改成功", app.toast());

        // Back on the profile, province and city are shown joined by a single space.
        app.clickTitleLeft();
        app.current(UserInfoActivity.class);
        assertEquals("广东 深圳", text(app, "addres"));
    }

    /** The device's geocoder: every position is in Shenzhen. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        /**
         * Stands in for Geocoder.getFromLocation in tests that list this shadow; it ignores the
         * coordinates and maxResults and returns one fixed address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            address.setSubLocality("南山区");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ShenzhenGeocoder.class)
    public void locateUsesTheDevicePositionOrSaysItFailed() throws Exception {
        String phone = "13910100019";
        AppDriver app = openProfile(phone);
        // With no position simulated yet, locating fails and shows the 定位失败 toast.
        app.click("layout_addres").click("txt_location");
        assertEquals("定位失败，请重新定位！", app.toast());

        // A GPS fix given to the shadow LocationManager supplies the device position; only its
        // presence matters, because the shadow geocoder ignores the coordinates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        app.click("txt_location");
        // The shown and stored names drop the 省 and 市 suffixes the geocoder returned: 广东省 becomes
        // 广东 and 深圳市 becomes 深圳.
        assertEquals("广东 深圳", text(app, "txt_location"));
        assertEquals("中国", stored(phone, "country"));
        assertEquals("广东", stored(phone, "province"));
        assertEquals("深圳", stored(phone, "city"));
    }

    @Test
    public void locationScreenIsLeftOnlyWithACityAndThePickerClosed() throws Exception {
        AppDriver app = openProfile("13910100020");
        app.click("layout_addres");
        // Back before any city is chosen is refused with 请选择您的城市！ and the screen stays open.
        app.back();
        assertEquals("请选择您的城市！", app.toast());
        app.click("layout_province");
        // While the wheel picker is open, the title-left button is refused with another toast, and
        // SelectLocationActivity stays current.
        app.clickTitleLeft();
        assertEquals("请确定您要选择的城市！", app.toast());
        app.current(SelectLocationActivity.class);
        // Only after cancel closes the picker does back leave for UserInfoActivity.
        app.click("cancel").back();
        app.current(UserInfoActivity.class);
    }

    @Test
    public void avatarOpensFullScreenAndATouchClosesIt() throws Exception {
        AppDriver app = openMenu("13910100021");
        String icon = PreferenceHelper.getString("userIcon");
        // The menu tests expect the logged-in account to already have an avatar file on disk at
        // the userIcon path.
        assertTrue(new File(icon).exists());
        app.click("slid_circle_icon");
        ImageBigActivity big = app.current(ImageBigActivity.class);
        assertEquals(icon, big.getIntent().getStringExtra("url"));
        // Waits until the full-screen image is set as a TransitionDrawable, so the touch below
        // lands on a loaded image.
        app.waitFor(() -> big.imagePhoto.getDrawable() instanceof TransitionDrawable);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is enough to close the screen and return to
        // Main2Activity.
        big.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        app.settle();
        app.current(Main2Activity.class);
    }

    @Test
    public void questionnaireLoadsInsideTheWebViewAndBackLeaves() throws Exception {
        AppDriver app = openMenu("13910100022");
        app.click("slid_equestion");
        WebView web = (WebView) app.view("webView");
        // The questionnaire page loads with JavaScript enabled.
        assertEquals("https://sojump.com/m/9442725.aspx", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The WebViewClient returns true for a followed link and loads it into the same WebView
        // itself, as the last loaded URL shows.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sojump.com/m/next.aspx"));
        assertEquals("https://sojump.com/m/next.aspx", shadowOf(web).getLastLoadedUrl());
        app.clickTitleLeft();
        app.current(Main2Activity.class);
    }

    /** The phone has a fix, and the geocoder names it with this address. */
    static void placeAt(String country, String province, String city, String district) {
        AppUser.inShenzhen();
        Address address = new Address(Locale.CHINA);
        address.setCountryName(country);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        // Sets the result list on the shadow of the geocoder that LocationClient.geocoder returns,
        // so each call replaces the address set by the previous one, including a null country.
        shadowOf(LocationClient.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
    }

    @Test
    public void locateFailsWithoutACountryAndNamesAMunicipalityAsItsProvince() throws Exception {
        String phone = "13910100023";
        AppDriver app = openProfile(phone);
        // An address whose country name is null makes locating fail with the same toast as having
        // no position.
        placeAt(null, "广东省", "深圳市", "南山区");
        app.click("layout_addres").click("txt_location");
        assertEquals("定位失败，请重新定位！", app.toast());
        // For a municipality whose province and city are both 北京市, both stored fields become 北京.
        placeAt("中国", "北京市", "北京市", "朝阳区");
        app.click("txt_location");
        assertEquals("北京", stored(phone, "province"));
        assertEquals("北京", stored(phone, "city"));
    }
}
