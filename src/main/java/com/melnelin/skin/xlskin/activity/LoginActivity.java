package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.c_2;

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
        if (loginUser != null && !TextUtils.isEmpty(loginUser.getPhone())) {
            loginPhone.setText(loginUser.getPhone());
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
        cn.sharesdk.framework.i.a(this);
    }

    @OnClick({R.id.login_button_codeverifi, R.id.login_button, R.id.lineart_wechat_login})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.lineart_wechat_login:
                onWechatAuthorized(new cn.sharesdk.wechat.b.a_2(this));
                break;
            case R.id.login_button_codeverifi:
                if (!StringUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    showToast(getResources().getString(R.string.input_phone));
                } else if (SystemUtils.getNetworkType(this) == 0) {
                    showToast(getResources().getString(R.string.not_net));
                } else {
                    if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                    this.countDownTimer = new LoginCountdownTimer(this, 60000L, 1000L);
                    com.zhy.a.a.a_2.e()
                            .a("http://api.skincare.example:9080/skinapp/mobile/userInfo/applyAuthCode?")
                            .a("phoneNo", loginPhone.getText().toString()).a()
                            .b(new LoginReturnCallback(this));
                    this.countDownTimer.start();
                }
                break;
            case R.id.login_button:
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

    private void onWechatAuthorized(c_2 platform) {
        if (SystemUtils.getNetworkType(this) == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            loginWithWechat();
        }
    }

    private void loginWithWechat() {
        c_2 weChat = new cn.sharesdk.wechat.a.a_2(this);
        boolean isValid = weChat.i();
        if (isValid) {
            String userId = weChat.l().d();
            String token = weChat.l().a();
            if (!TextUtils.isEmpty(userId)) {
                thirdPartyLogin(userId, token);
                return;
            }
        }
        // No usable stored authorization: request a new one
        weChat.a(new ShareSdkLoginListener(this, weChat));
        weChat.a(true);
        weChat.d(null);
    }

    private void thirdPartyLogin(String userId, String token) {
        loadingDialog.show(this);
        com.zhy.a.a.a_2.d()
                .a("http://api.skincare.example:9080/skinapp/mobile/userInfo/thirdPtyLogin?")
                .a("type", "WECHAT")
                .a("thirdPtyId", userId)
                .a("channel", "ANDROID")
                .a("thirdPtyToken", token).a()
                .b(new ThirdPartyLoginCallback(this, userId));
    }

    private void handleLoginResponse(String response) {
        ExceptionResponseBean result = JsonUtils.fromJson(response, ExceptionResponseBean.class);
        showToast(result.getReturn_info());
    }

    private void loginWithPhone() {
        if (SystemUtils.getNetworkType(this) == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else if (!TextUtils.isEmpty(loginPhone.getText().toString()) && !TextUtils.isEmpty(loginVerifi.getText().toString())) {
            com.zhy.a.a.a_2.e().a("http://api.skincare.example:9080/skinapp/mobile/userInfo/login?")
                    .a("phoneNo", loginPhone.getText().toString())
                    .a("password", loginVerifi.getText().toString()).a()
                    .b(new LoginCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log(TAG, "onDestroy()");
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        cn.sharesdk.framework.i.b(this);
    }

}
