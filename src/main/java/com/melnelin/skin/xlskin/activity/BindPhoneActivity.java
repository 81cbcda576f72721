/*
 * Links a third-party account id, passed in the "thirdPtyId" intent extra, to a phone number the
 * user confirms with an SMS code. The code button validates the phone field, keeps the number,
 * starts a 60 second countdown and POSTs a code request. The submit button checks that a code was
 * typed, shows the loading dialog and GETs the bind endpoint with that code and the kept number.
 * Responses go to separate callback objects that receive this activity. The code must be requested
 * first, because the phone number sent on bind is only set during that request.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.ExceptionResponseBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.StringUtils;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.ClearEditText;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Set only in getVerifyCode. bindPhone sends this stored value, not the field's current text,
     * so edits made after the code was requested are not sent.
     */
    String phoneNumber;
    String verifyCode;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.login_phone)
    ClearEditText loginPhone;
    @BindView(R.id.login_verifi)
    ClearEditText loginVerifi;
    @BindView(R.id.login_button_codeverifi)
    Button loginButtonCodeverifi;
    /**
     * Replaced on every code request; the previous timer is cancelled first.
     */
    private BindPhoneCountdownTimer countDownTimer;
    private String thirdPartyId;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initListeners() {
        initTitleBar();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        // Read once when views are set up; null if the launching intent has no such extra.
        thirdPartyId = getIntent().getStringExtra("thirdPtyId");
    }

    @OnClick(R.id.post_button)
    public void bindPhone() {
        int netType = SystemUtils.getNetworkType(BindPhoneActivity.this);
        // A network type of 0 is treated as having no connection.
        if (netType == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            // Only emptiness is checked here; the code's format is not validated.
            if (loginVerifi.getText().toString().isEmpty()) {
                showToast("请输入验证码");
            } else {
                loadingDialog.show(this);
                verifyCode = loginVerifi.getText().toString();
                // The type is fixed to "WECHAT" and the phone comes from the stored field, which
                // is still null if no code was requested.
                OkHttpUtils.get().url("https://api.example:9080/app/mobile/userInfo/bandMobile?")
                        .addParams("type", "WECHAT")
                        .addParams("channel", "ANDROID")
                        .addParams("thirdPtyId", thirdPartyId)
                        .addParams("phone", phoneNumber)
                        .addParams("code", verifyCode)
                        .build()
                        .execute(new BindPhoneCallback(this));
            }
        }
    }

    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.app_name));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22);
        titleBar.setActionTextColor(Color.WHITE);
    }

    @OnClick(R.id.login_button_codeverifi)
    public void getVerifyCode() {
        int netType = SystemUtils.getNetworkType(BindPhoneActivity.this);
        if (netType == 0) {
            showToast(getResources().getString(R.string.not_net));
        } else {
            if (loginPhone.getText() == null || loginPhone.getText().toString().isEmpty()) {
                showToast("请输入你的电话");
            } else if (!StringUtils.isPhoneNumber(loginPhone.getText().toString())) {
                showToast("请输入正确的电话");
            } else {
                // Cancelling the old timer keeps two countdowns from driving the same button when
                // the code is requested again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                phoneNumber = loginPhone.getText().toString();
                // 1000 * 60 = 60000 ms in total with a 1000 ms tick, so the timer ticks about 60
                // times.
                countDownTimer = new BindPhoneCountdownTimer(BindPhoneActivity.this, 1000 * 60, 1000);//60s倒计时

                OkHttpUtils.post().url("https://api.example:9080/app/mobile/userInfo/applyAuthCode?")
                        .addParams("phoneNo", phoneNumber)
                        .build()
                        .execute(new BindPhoneAuthCodeCallback(this));

                // Starts right after the request is enqueued, whether or not the request later
                // succeeds.
                countDownTimer.start();

            }

        }
    }

    /**
     * Parses an error body as ExceptionResponseBean and shows its return_info text as a toast.
     */
    void showErrorMessage(String body) {
        ExceptionResponseBean exceptionResponse = JsonUtils.fromJson(body, ExceptionResponseBean.class);
        String err_message = exceptionResponse.getReturn_info();
        showToast(err_message);
    }

    void handleReturnInfo(String returnInfo) {
        showToast(returnInfo);
    }

}
