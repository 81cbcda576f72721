/*
 * Logs a user in either by phone number and a requested verification code or through WeChat
 * authorization via ShareSDK. loadData refills the phone and code from the stored "login_user"
 * object and logs in at once if a phone is stored. Requesting a code starts a 60-second countdown
 * timer, and each network response goes to a callback class that receives this activity.
 * thirdPartyLogin and handleLoginResponse are package-private, so those classes can reach them.
 * ShareSDK is started in initViews and stopped in onDestroy.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.ExceptionResponseBean;
import com.melnelin.skin.xlskin.beans.LoginUserBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.StringUtils;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.ClearEditText;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

public class LoginActivity extends BaseActivity {

    static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.login_logo)
    ImageView loginLogo;

    @BindView(R.id.login_phone)
    ClearEditText loginPhone;

    @BindView(R.id.login_verifi)
    ClearEditText loginVerifi;

    @BindView(R.id.login_button_codeverifi)
    Button loginButtonCodeverifi;

    @BindView(R.id.login_button)
    Button loginButton;

    /**
     * 60-second countdown with one-second ticks; each code request replaces it and onDestroy
     * cancels it.
     */
    private LoginCountdownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListeners() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.app_name));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22.0F);
        titleBar.setActionTextColor(Color.WHITE);
    }

    @Override
    protected void loadData() {

        LoginUserBean loginUser = PreferenceHelper.getObject("login_user", LoginUserBean.class);
        // Auto-login only needs a stored phone; if no password is stored the code field stays
        // empty and loginWithPhone sends nothing.
        if (loginUser != null && !TextUtils.isEmpty(loginUser.getPhone())) {
            loginPhone.setText(loginUser.getPhone());
            // Puts the cursor after the restored number.
            loginPhone.setSelection(loginUser.getPhone().length());
            loginVerifi.setText(loginUser.getPasswd());
            loginWithPhone();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Must run before any Platform object is created in loginWithWechat.
        ShareSDK.initSDK(this);
    }

    @OnClick({R.id.login_button_codeverifi, R.id.login_button, R.id.lineart_wechat_login})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.lineart_wechat_login:
                startWechatLogin(new WechatMoments(this));
                break;
            case R.id.login_button_codeverifi:
                // The phone format is checked before the network; a network type of 0 is treated
                // as offline.
                if (!StringUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    showToast(getResources().getString(R.string.input_phone));
                } else if (SystemUtils.getNetworkType(this) == 0) {
                    showToast(getResources().getString(R.string.not_net));
                } else {
                    // Cancels a running timer so two countdowns never tick at once.
                    if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                    this.countDownTimer = new LoginCountdownTimer(this, 60000L, 1000L);
                    OkHttpUtils.post()
                            .url("https://api.skincare.example:9080/skinapp/mobile/userInfo/applyAuthCode?")
                            .addParams("phoneNo", loginPhone.getText().toString()).build()
                            .execute(new LoginAuthCodeCallback(this));
                    // Starts as soon as the request is queued, not when a reply arrives, so it
                    // runs even if the request fails.
                    this.countDownTimer.start();
                }
                break;
            case R.id.login_button:
                // Order of checks: empty phone, bad phone format, empty code; only the first
                // failure is shown.
                if (TextUtils.isEmpty(loginPhone.getText())) {
                    showToast("手机号不能为空");
                } else if (!StringUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    showToast(getResources().getString(R.string.input_phone));
                } else if (TextUtils.isEmpty(loginVerifi.getText())) {
                    showToast("验证码不能为空");
                } else {
                    loginWithPhone();
                }
                break;
        }
    }

    private void startWechatLogin(Platform platform) {
        if (SystemUtils.getNetworkType(this) == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            loginWithWechat();
        }
    }

    private void loginWithWechat() {
        Platform weChat = new Wechat(this);
        // A stored valid authorization is reused without opening WeChat.
        boolean isValid = weChat.isAuthValid();
        if (isValid) {
            String userId = weChat.getDb().getUserId();
            String token = weChat.getDb().getToken();
            // An empty user id falls through to a fresh authorization below.
            if (!TextUtils.isEmpty(userId)) {
                thirdPartyLogin(userId, token);
                return;
            }
        }
        // No usable stored authorization: request a new one
        weChat.setPlatformActionListener(new ShareSdkLoginListener(this, weChat));
        weChat.SSOSetting(true);
        // Asks for the user's profile; the outcome goes to ShareSdkLoginListener, which gets the
        // activity and platform.
        weChat.showUser(null);
    }

    void thirdPartyLogin(String userId, String token) {
        loadingDialog.show(this);
        // GET request marked as a WeChat login from the Android channel; ThirdPartyLoginCallback
        // also gets the user id.
        OkHttpUtils.get()
                .url("https://api.skincare.example:9080/skinapp/mobile/userInfo/thirdPtyLogin?")
                .addParams("type", "WECHAT")
                .addParams("thirdPtyId", userId)
                .addParams("channel", "ANDROID")
                .addParams("thirdPtyToken", token).build()
                .execute(new ThirdPartyLoginCallback(this, userId));
    }

    void handleLoginResponse(String response) {
        // Shows the server's return_info text as a toast.
        ExceptionResponseBean result = JsonUtils.fromJson(response, ExceptionResponseBean.class);
        showToast(result.getReturn_info());
    }

    private void loginWithPhone() {
        // Repeats the network check because loadData calls this directly; with either field empty
        // no request is made and nothing is shown.
        if (SystemUtils.getNetworkType(this) == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else if (!TextUtils.isEmpty(loginPhone.getText().toString()) && !TextUtils.isEmpty(loginVerifi.getText().toString())) {
            OkHttpUtils.post().url("https://api.skincare.example:9080/skinapp/mobile/userInfo/login?")
                    .addParams("phoneNo", loginPhone.getText().toString())
                    .addParams("password", loginVerifi.getText().toString()).build()
                    .execute(new LoginCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log(TAG, "onDestroy()");
        // Stops countdown ticks after the activity is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        ShareSDK.stopSDK(this);
    }

}
