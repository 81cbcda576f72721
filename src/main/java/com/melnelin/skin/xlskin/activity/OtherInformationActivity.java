/*
 * Collects a user's birthday, gender, skin colour and sensitive-skin flag, then posts them
 * together with the stored login token. The birthday comes from a date dialog, gender and skin
 * colour come from list popups, and the flag starts at "0" and is wired to a toggle listener; each
 * of these helpers is handed this activity. The submit button checks the four values in order and
 * calls submitInformation only when all of them are present. initListeners, loadData and the click
 * handler share popupWindow, countDownTimer and sensitiveType, so loadData must have run before
 * the first click.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.widgets.ClearEditText;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 补充用户基础信息
 */
public class OtherInformationActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.information_age)
    TextView informationAge;
    @BindView(R.id.information_gender)
    TextView informationGender;
    @BindView(R.id.information_skin)
    TextView informationSkin;
    @BindView(R.id.information_butt_submit)
    Button informationButtSubmit;
    @BindView(R.id.login_phone)
    ClearEditText loginPhone;
    @BindView(R.id.login_verifi)
    ClearEditText loginVerifi;
    @BindView(R.id.login_button_codeverifi)
    Button loginButtonCodeverifi;
    @BindView(R.id.togglebutton)
    JellyToggleButton toggleButton;

    /**
     * 验证码倒计时
     */
    private VerifyCodeCountDown countDownTimer;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_other;
    }

    @Override
    protected void initListeners() {
        /**
         * 初始化titlebar
         */
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.information_regist_title));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setActionTextColor(Color.WHITE);

        //用户是否敏感皮肤，默认为“0”
        sensitiveType = "0";
        // sensitiveType is set before the listener is attached, so submitting without touching the
        // toggle sends "0".
        toggleButton.setOnStateChangeListener(new SensitiveToggleListener(this));
    }

    @Override
    protected void loadData() {
        // An empty popup exists here so the isShowing checks in onClick have an object before any
        // list popup has been shown; showGenderPopup and showSkinTypePopup later replace it.
        popupWindow = new PopupWindow();
        countDownTimer = new VerifyCodeCountDown(this, 60000, 1000);
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.login_button_codeverifi, R.id.information_age, R.id.information_gender, R.id.information_skin,
        R.id.information_butt_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.login_button_codeverifi:
                // This button only starts the countdown; nothing in this class sends the phone
                // number.
                countDownTimer.start();
                break;
            case R.id.information_age:
                // Id 0 matches the only case in onCreateDialog. A managed dialog is created once
                // and then reused, so its preset date is the day it was first opened.
                showDialog(0);
                break;
            case R.id.information_gender:
                // A popup that is still open is dismissed before the field is overwritten;
                // otherwise the earlier window would stay on screen with no reference left to
                // close it.
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                showGenderPopup();
                break;
            case R.id.information_skin:
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                showSkinTypePopup();
                break;
            case R.id.information_butt_submit:
                // The checks run in this order and stop at the first empty value, so each click
                // shows at most one toast.
                if(TextUtils.isEmpty(informationAge.getText())){
                    showToast("用户年龄没有填写！");
                }else if(TextUtils.isEmpty(informationGender.getText())){
                    showToast("用户性别没有填写！");
                }else if(TextUtils.isEmpty(informationSkin.getText())){
                    showToast("用户肤色没有填写！");
                }
                else if(TextUtils.isEmpty(sensitiveType)){
                    showToast("用户敏感皮肤类型没有选择！");
                }else{
                    submitInformation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交补充信息到后台
     */
    private void submitInformation(){
        // Nothing is sent when no bean is stored under "improvd". The token comes from the first
        // entry of the bean's list, so that list must not be empty.
        LogingBean bean = PreferenceHelper.getObject("improvd", LogingBean.class);
        if(bean != null){
            List<LogingBean.ReturnInfoBean> list = bean.getReturn_info();
            String gender = "";
            // The displayed gender is mapped to the value sent as "sex": "男" becomes "Male", "女"
            // becomes "Female", and any other text leaves an empty string.
            if(informationGender.getText().toString().equals("男")){
                gender = "Male";
            }
            if(informationGender.getText().toString().equals("女")){
                gender = "Female";
            }
            // birthday and skinColor are sent exactly as the text shown in their views, and the
            // callback receives this activity and the stored bean.
            OkHttpUtils.post()
                    .url("https://skinapp.example:9080/app/mobile/userInfo/improveInfo?")
                    .addParams("token",list.get(0).getTokenId())
                    .addParams("birthday",informationAge.getText().toString())
                    .addParams("sex",gender)
                    .addParams("skinColor",informationSkin.getText().toString())
                    .addParams("isSenstive",sensitiveType)
                    .build()
                    .execute(new OtherInformationSubmitCallback(this, bean));
        }
    }

    /**
     * Holds the sensitive-skin flag sent as "isSenstive". It starts as "0" in initListeners and is
     * package-visible, so classes in this package can change it.
     */
    String sensitiveType;

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dig = null;
        switch (id) {
            case 0:
                // getInstance returns the current date and time in the default time zone, which
                // becomes the picker's starting date; Calendar.MONTH is zero-based, as
                // DatePickerDialog expects.
                Calendar ca = Calendar.getInstance(); //由于Calendar不能实例化，所以只能用getInstance得到
                dig = new DatePickerDialog(this, new BirthdayDateSetListener(this), ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
                break;
            // Any other id returns null, so no dialog is created for it.
            default:
                break;
        }
        return dig;
    }

    /**
     * 弹出窗口
     */
    PopupWindow popupWindow;

    /**
     * 展示性别选择
     */
    private void showGenderPopup(){
        // Each call inflates a fresh layout and builds a new window that is full width and as tall
        // as its content.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_list,null);
        popupWindow = new PopupWindow(view.findViewById(R.id.pop_layout),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        TextView text_title = (TextView)view.findViewById(R.id.text_title);
        text_title.setText("性别");
        ListView listView = (ListView)view.findViewById(R.id.dialog_listview);
        final String [] genders = getResources().getStringArray(R.array.genders);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.list_item_centent,genders);
        listView.setAdapter(adapter);
        // The listener gets the same array that the adapter displays, so a clicked position
        // indexes the entry the user saw.
        listView.setOnItemClickListener(new GenderItemClickListener(this, genders));
        // A focusable popup receives key events and touches ahead of the activity's own views.
        popupWindow.setFocusable(true);
        // showAtLocation uses the given view only for its window, and the popup is placed at the
        // bottom centre of that window.
        popupWindow.showAtLocation((View) findViewById(R.id.information_gender), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 展示肤色选择
     */
    private void showSkinTypePopup(){
        // Built the same way as the gender popup, but with the skinTypes array and its own
        // listener.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_list,null);
        popupWindow = new PopupWindow(view.findViewById(R.id.pop_layout),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        TextView text_title = (TextView)view.findViewById(R.id.text_title);
        text_title.setText("您的肤色");
        ListView listView = (ListView)view.findViewById(R.id.dialog_listview);
        final String [] skinTypes = getResources().getStringArray(R.array.skinTypes);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.list_item_centent,skinTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SkinTypeItemClickListener(this, skinTypes));
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.information_gender), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止计时
        if(countDownTimer != null){
            // Cancelling stops further timer callbacks once the activity is destroyed; the null
            // check covers destruction before loadData created the timer.
            countDownTimer.cancel();
        }
    }
}
