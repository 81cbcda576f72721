/*
 * Collects a user's birthday, gender, skin colour and a sensitive-skin flag, then posts them with
 * the stored login token to the improveInfo endpoint. initListeners styles the title bar, sets
 * sensitiveType to "0" and hands the toggle to InformationToggleListener. Clicks go through
 * onClick: the age field opens the date dialog built in onCreateDialog, and the gender and skin
 * fields open popup lists whose listener classes receive the activity and the list labels. The
 * submit button checks all four values and only then calls submitInfo. The popupWindow field is
 * shared by both pickers, so any popup still showing is dismissed before a new one replaces it.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.melnelin.skin.xlskin.widgets.TitleBar;

import java.util.Calendar;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class InformationActivity extends BaseActivity {

    private final String TAG = InformationActivity.class.getSimpleName();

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

    @BindView(R.id.togglebutton)
    JellyToggleButton togglebutton;

    /**
     * Sent as the isSenstive parameter; it holds "0" from initListeners until something else
     * changes it, so the submit check on it passes unless it is emptied.
     */
    String sensitiveType;
    /**
     * Holds the picker popup shown last; loadData gives it an empty instance, and each picker
     * overwrites it with a new one.
     */
    PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initListeners() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.information_regist_title));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22.0F);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new InformationBackClickListener(this));
        titleBar.setActionTextColor(Color.WHITE);
        // Default before the toggle is ever moved.
        sensitiveType = "0";
        togglebutton.setOnStateChangeListener(new InformationToggleListener(this));
    }

    @Override
    protected void loadData() {
        popupWindow = new PopupWindow();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.information_age, R.id.information_gender, R.id.information_skin, R.id.information_butt_submit})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.information_age:
                // Id 0 is the only case onCreateDialog handles; showDialog keeps the dialog it
                // creates for an id, so later taps reuse the same picker instead of building a new
                // one.
                showDialog(0);
                break;
            case R.id.information_gender:
                // The picker replaces the field, so a popup still showing must be dismissed now or
                // no reference to it remains.
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                showGenderPicker();
                break;
            case R.id.information_skin:
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                showSkinPicker();
                break;
            case R.id.information_butt_submit:
                // Checks stop at the first gap, e.g. age filled but gender empty shows only the
                // gender toast and skips submitInfo.
                if (TextUtils.isEmpty(informationAge.getText())) {
                    showToast("用户年龄没有填写！");
                } else if (TextUtils.isEmpty(informationGender.getText())) {
                    showToast("用户性别没有填写！");
                } else if (TextUtils.isEmpty(informationSkin.getText())) {
                    showToast("用户肤色没有填写！");
                } else if (TextUtils.isEmpty(sensitiveType)) {
                    showToast("用户敏感皮肤类型没有选择！");
                } else {
                    submitInfo();
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialogPick = null;
        // Any id other than 0 returns null.
        switch (id){
            case 0:
                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, e.g. March is passed
                // as 2.
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                // Create a new instance of DatePickerDialog and return it
                dialogPick = new DatePickerDialog(this,new InformationDateSetListener(this),year,month,day);
                break;
        }
        return dialogPick;
    }

    private void showGenderPicker() {
        /* 显示选择性别*/
        View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_list,null);
        // The view passed here is replaced by the whole inflated layout on the next line.
        popupWindow = new PopupWindow(popView.findViewById(R.id.pop_layout), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        /*显示Title*/
        TextView showTitle = (TextView)popView.findViewById(R.id.text_title);
        showTitle.setText("性别");
        /*显示选择的ListView*/
        ListView listView = (ListView)popView.findViewById(R.id.dialog_listview);
        // The same array feeds the adapter and the click listener, so a clicked position maps
        // straight to its label.
        final String[] members_list = getResources().getStringArray(R.array.genders);
        ArrayAdapter<String> gender_adapter = new ArrayAdapter<>(this,R.layout.list_item_centent,members_list);
        listView.setAdapter(gender_adapter);
        //---item被点击时---
        listView.setOnItemClickListener(new InformationGenderClickListener(this,members_list));
        popupWindow.setFocusable(true);
        // The anchor view only supplies the window; the popup sits at the bottom centre, full
        // width.
        popupWindow.showAtLocation((View) findViewById(R.id.information_gender), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void showSkinPicker() {
        View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dialog_list,null);
        popupWindow = new PopupWindow(popView.findViewById(R.id.pop_layout), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        /*显示Title*/
        TextView showTitle = (TextView)popView.findViewById(R.id.text_title);
        showTitle.setText("您的肤色");
        /*显示选择的ListView*/
        ListView listView = (ListView)popView.findViewById(R.id.dialog_listview);
        // Same popup layout as the gender picker, filled from the skin type array.
        final String[] members_list = getResources().getStringArray(R.array.skinTypes);
        ArrayAdapter<String> gender_adapter = new ArrayAdapter<>(this,R.layout.list_item_centent,members_list);
        listView.setAdapter(gender_adapter);
        //---item被点击时---
        listView.setOnItemClickListener(new InformationSkinClickListener(this,members_list));
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.information_gender), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void submitInfo() {
        // Without a stored object under this key, nothing is sent and no message is shown.
        LogingBean logingBean = PreferenceHelper.getObject("improvd", LogingBean.class);
        if (logingBean != null) {
            // The token comes from the first entry, so the list needs at least one element.
            List<LogingBean.ReturnInfoBean> returnInfoBeans = logingBean.getReturn_info();
            // The two gender labels map to "Male" and "Female"; any other text is sent as an empty
            // string.
            String sex = informationGender.getText().toString().equals("男") ? "Male" : informationGender.getText().toString().equals("女") ? "Female" : "";
            // The birthday is the age field's text as written by the date listener; the callback
            // receives the activity and the stored bean.
            OkHttpUtils.post()
                    .url("https://api.skincare.example:9080/skinapp/mobile/userInfo/improveInfo?")
                    .addParams("token", returnInfoBeans.get(0).getTokenId())
                    .addParams("birthday", informationAge.getText().toString())
                    .addParams("sex", sex)
                    .addParams("skinColor", informationSkin.getText().toString())
                    .addParams("isSenstive", sensitiveType).build()
                    .execute(new InformationSubmitCallback(this, logingBean));
        }
    }

}
