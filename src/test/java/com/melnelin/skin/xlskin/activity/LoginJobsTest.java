/*
 * Tests the login flows against the Backend, whose issued codes, tokens and user records the tests
 * read directly. The flows covered are phone login with its 60-second code countdown, WeChat
 * sign-in through ShareSDK that then binds a phone, both profile forms, and the refusal messages
 * of each form. Private helpers log a phone in, fill both profile forms the same way through the
 * date picker and list popups, and check the stored profile. Further tests cover the shared
 * loading dialog, the kept skin colour, a refused form staying open and a bind-phone countdown
 * that outlives its screen.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.beans.InformationBean;
import com.melnelin.skin.xlskin.beans.LoginUserBean;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.widgets.dialog.DialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void phoneLoginOpensTheProfileFormAndTheNextStartLogsInAgain() {
        String phone = "13800510001";
        AppDriver app = AppDriver.start(LoginActivity.class);
        app.type("login_phone", phone).click("login_button_codeverifi");
        // Backend.authCode reads the code the backend issued, so the test can type it back as a
        // user would.
        String code = Backend.authCode(phone);
        assertEquals("验证码已发送: " + code, app.toast());
        TextView codeButton = (TextView) app.view("login_button_codeverifi");
        // The button stays disabled with a 60-second countdown; after 60000 ms it is enabled again
        // and shows its first text.
        assertFalse(codeButton.isEnabled());
        assertEquals("60秒后重新获取", codeButton.getText().toString());
        app.advance(60000);
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        app.type("login_verifi", code).click("login_button");
        app.current(InformationActivity.class);
        String token = PreferenceHelper.getString("token");
        // The stored token maps to this phone in the backend's token table, which ties the session
        // to this login.
        assertEquals(phone, ((Map<?, ?>) Backend.state().get("tokens")).get(token));
        LoginUserBean saved = PreferenceHelper.getObject("login_user", LoginUserBean.class);
        // The saved login pairs the phone with the code as its password.
        assertEquals(Arrays.asList(phone, code), Arrays.asList(saved.getPhone(), saved.getPasswd()));
        // isImproved is "0" before the profile form is filled in; the next test sees it become "1"
        // afterwards.
        assertEquals("0", PreferenceHelper.getObject("improvd", LogingBean.class).getReturn_info().get(0).getIsImproved());

        // With "first" false, the next start runs the start-up, permission and login screens and
        // reaches the profile form again, logging in with a new token.
        PreferenceHelper.putBoolean("first", false);
        AppDriver next = AppDriver.start(StartUpActivity.class).advance(2500);
        assertEquals(Arrays.asList("StartUpActivity", "StartAppActivity", "TedPermissionActivity", "LoginActivity",
                "InformationActivity"), next.history);
        assertNotEquals(token, PreferenceHelper.getString("token"));
    }

    @Test
    public void wechatSignInWithoutPhoneBindsOneThenOpensTheProfileForm() {
        String phone = "13800510002";
        // ShareSDK returns this account id and token for the WeChat sign-in; the id is passed on
        // to BindPhoneActivity as thirdPtyId.
        ShareSDK.setAccount("wx-login-0002", "wx-token-0002");
        AppDriver app = AppDriver.start(LoginActivity.class);
        app.click("lineart_wechat_login");
        assertEquals("wx-login-0002", app.current(BindPhoneActivity.class).getIntent().getStringExtra("thirdPtyId"));

        app.type("login_phone", phone).click("login_button_codeverifi");
        String code = Backend.authCode(phone);
        assertEquals("验证码已发送: " + code, app.toast());
        app.type("login_verifi", code).click("post_button");
        app.current(InformationActivity.class);
        // The backend now links the WeChat id to the phone, and the new token belongs to that
        // phone.
        assertEquals(phone, ((Map<?, ?>) Backend.state().get("wechat")).get("wx-login-0002"));
        assertEquals(phone, ((Map<?, ?>) Backend.state().get("tokens")).get(PreferenceHelper.getString("token")));
        assertEquals(phone, PreferenceHelper.getObject("login_user", LoginUserBean.class).getPhone());
    }

    @Test
    public void profileFormStoresTheProfileAndOpensTheMainScreen() {
        String phone = "13800510003";
        AppDriver app = logIn(phone);
        app.current(InformationActivity.class);
        fillProfile(app);
        app.click("information_butt_submit");

        app.current(Main2Activity.class);
        assertProfileStored(phone);
        // Neither the login screen nor the profile form may remain open once the profile is
        // stored.
        for (Activity screen : app.activities()) {
            assertFalse(screen instanceof LoginActivity || screen instanceof InformationActivity);
        }
        assertEquals("1", PreferenceHelper.getObject("improvd", LogingBean.class).getReturn_info().get(0).getIsImproved());
    }

    @Test
    public void otherProfileFormStoresTheProfileAndOpensTheMainScreen() {
        String phone = "13800510004";
        logIn(phone);
        String code = Backend.authCode(phone);
        // After this screen's code button is pressed, the backend still holds the same code while
        // the button shows the countdown.
        AppDriver app = AppDriver.start(OtherInformationActivity.class);
        app.click("login_button_codeverifi");
        assertEquals("60秒后重新获取", ((TextView) app.view("login_button_codeverifi")).getText().toString());
        assertEquals(code, Backend.authCode(phone));

        fillProfile(app);
        app.click("information_butt_submit");
        app.current(Main2Activity.class);
        assertProfileStored(phone);
    }

    @Test
    public void loginRefusesAnEmptyPhoneABadPhoneAndAnEmptyCode() {
        AppDriver app = AppDriver.start(LoginActivity.class);
        app.click("login_button");
        assertEquals("手机号不能为空", app.toast());
        // 12800510005 is refused before any code is issued; below, the ten-digit 1380051000 is
        // refused at login even with a code typed in.
        app.type("login_phone", "12800510005").click("login_button_codeverifi");
        assertEquals("请输入正确的手机号", app.toast());
        assertTrue(app.view("login_button_codeverifi").isEnabled());
        assertNull(Backend.authCode("12800510005"));
        app.type("login_phone", "13800510005").click("login_button");
        assertEquals("验证码不能为空", app.toast());
        app.type("login_phone", "1380051000").type("login_verifi", "123456").click("login_button");
        assertEquals("请输入正确的手机号", app.toast());
        // No screen other than the login screen was ever opened.
        assertEquals(Arrays.asList("LoginActivity"), app.history);
    }

    @Test
    public void bindPhoneRefusesEmptyOrBadFieldsAndAWrongCode() {
        String phone = "13800510006";
        ShareSDK.setAccount("wx-login-0006", "wx-token-0006");
        AppDriver app = AppDriver.start(LoginActivity.class).click("lineart_wechat_login");
        app.click("login_button_codeverifi");
        assertEquals("请输入你的电话", app.toast());
        // Ten digits count as a badly formed phone number on this screen too.
        app.type("login_phone", "1380051000").click("login_button_codeverifi");
        assertEquals("请输入正确的电话", app.toast());
        app.click("post_button");
        assertEquals("请输入验证码", app.toast());
        app.type("login_phone", phone).click("login_button_codeverifi");
        // Appending a digit makes the code wrong; the screen stays open and no WeChat link is
        // stored.
        app.type("login_verifi", Backend.authCode(phone) + "9").click("post_button");
        assertEquals("验证码错误", app.toast());
        app.current(BindPhoneActivity.class);
        assertNull(((Map<?, ?>) Backend.state().get("wechat")).get("wx-login-0006"));
    }

    @Test
    public void profileFormsRefuseEachEmptyField() {
        // Both forms share the same view ids and messages, so one loop covers both; each step
        // fills one more field, so each submit stops at the next empty field.
        for (Class<? extends Activity> form : Arrays.asList(InformationActivity.class, OtherInformationActivity.class)) {
            AppDriver app = AppDriver.start(form);
            app.click("information_butt_submit");
            assertEquals("用户年龄没有填写！", app.toast());
            pickDate(app);
            app.click("information_butt_submit");
            assertEquals("用户性别没有填写！", app.toast());
            app.click("information_gender");
            pick(app, "男");
            app.click("information_butt_submit");
            assertEquals("用户肤色没有填写！", app.toast());
            app.click("information_skin");
            pick(app, "白皙");
            // sensitiveType is emptied directly on the open form so that the submit reaches the
            // sensitivity check.
            if (app.current() instanceof InformationActivity) {
                ((InformationActivity) app.current()).sensitiveType = "";
            } else {
                ((OtherInformationActivity) app.current()).sensitiveType = "";
            }
            app.click("information_butt_submit");
            assertEquals("用户敏感皮肤类型没有选择！", app.toast());
            app.current(form);
        }
    }

    @Test
    public void loginFailsOnAWrongCodeAndOnAFailedRequest() {
        String phone = "13800510007";
        AppDriver app = AppDriver.start(LoginActivity.class);
        app.type("login_phone", phone).click("login_button_codeverifi");
        app.type("login_verifi", Backend.authCode(phone) + "9").click("login_button");
        assertEquals("登录失败，请再试一次", app.toast());

        // Clearing the toasts makes the next assertion see only the failure caused by the network
        // error.
        ShadowToast.reset();
        // Every request now fails with an IOException; the login must report failure, enable the
        // button again and store no token.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        app.type("login_verifi", Backend.authCode(phone)).click("login_button");
        assertEquals("登录失败，请再试一次", app.toast());
        assertTrue(app.view("login_button").isEnabled());
        assertEquals("", PreferenceHelper.getString("token"));
        assertEquals(Arrays.asList("LoginActivity"), app.history);
    }

    private static AppDriver logIn(String phone) {
        AppDriver app = AppDriver.start(LoginActivity.class);
        app.type("login_phone", phone).click("login_button_codeverifi");
        return app.type("login_verifi", Backend.authCode(phone)).click("login_button");
    }

    private static void fillProfile(AppDriver app) {
        pickDate(app);
        app.click("information_gender");
        pick(app, "女");
        app.click("information_skin");
        pick(app, "自然");
        app.click("togglebutton");
    }

    private static void pickDate(AppDriver app) {
        // The picker is set to 1990, month index 2, day 7; DatePicker months count from zero, so
        // the backend stores 1990-3-7.
        app.click("information_age");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 2, 7);
        app.dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps an entry of the list popup. */
    private static void pick(AppDriver app, String entry) {
        ListView list = (ListView) app.view("dialog_listview");
        // Clicks each item whose text equals the entry; settling then lets the popup's handler
        // run.
        for (int position = 0; position < list.getCount(); position++) {
            if (entry.equals(list.getItemAtPosition(position))) {
                list.performItemClick(list.getChildAt(position), position, position);
            }
        }
        app.settle();
    }

    private static void assertProfileStored(String phone) {
        Map<String, Object> user = Backend.user(phone);
        // The expected values follow fillProfile: the picked date, "女" stored as Female, "自然", and
        // "1" for the clicked toggle, while isImproved "1" marks the profile as done.
        assertEquals(Arrays.asList("1990-3-7", "Female", "自然", "1", "1"), Arrays.asList(user.get("birthday"),
                user.get("gender"), user.get("skinColor"), user.get("isSenstive"), user.get("isImproved")));
    }

    @Test
    public void aLoadingDialogShownForAnotherScreenClosesTheFirst() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        DialogLoading loading = new DialogLoading(first);
        // One DialogLoading keeps a single dialog, so showing it for a second screen closes the
        // dialog shown for the first.
        loading.show(first);
        Dialog shown = ShadowDialog.getLatestDialog();
        loading.show(second);
        assertFalse(shown.isShowing());
        assertTrue(loading.isShowing());
        loading.hide();
    }

    @Test
    public void profileFormsKeepTheChosenSkinColourAndARefusedFormStaysOpen() {
        AppDriver app = logIn("13800510008");
        fillProfile(app);
        app.click("information_butt_submit");
        app.current(Main2Activity.class);
        // The stored information keeps the chosen colour; the second form's pick of "白皙" replaces
        // "自然".
        assertEquals("自然", PreferenceHelper.getObject("information", InformationBean.class).getSkinColor());

        AppDriver other = AppDriver.start(OtherInformationActivity.class);
        fillProfile(other);
        other.click("information_skin");
        pick(other, "白皙");
        other.click("information_butt_submit");
        other.current(Main2Activity.class);
        assertEquals("白皙", PreferenceHelper.getObject("information", InformationBean.class).getSkinColor());

        LogingBean login = PreferenceHelper.getObject("improvd", LogingBean.class);
        // An expired token in the stored login makes the submit fail, and the form stays open.
        login.getReturn_info().get(0).setTokenId("expired");
        PreferenceHelper.putObject("improvd", login);
        AppDriver refused = AppDriver.start(OtherInformationActivity.class);
        fillProfile(refused);
        refused.click("information_butt_submit");
        refused.current(OtherInformationActivity.class);
    }

    @Test
    public void bindPhoneCountdownEndingAfterTheScreenClosedIsHarmless() {
        ShareSDK.setAccount("wx-login-0009", "wx-token-0009");
        AppDriver app = AppDriver.start(LoginActivity.class).click("lineart_wechat_login");
        app.type("login_phone", "13800510009").click("login_button_codeverifi");
        // Leaving the bind screen mid-countdown and then advancing past 60 s must let the
        // countdown end without an error.
        app.back();
        app.current(LoginActivity.class);
        app.advance(61000);
    }
}
