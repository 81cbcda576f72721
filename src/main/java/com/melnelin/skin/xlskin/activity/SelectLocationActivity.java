/*
 * Lets the user pick a country, province and city and returns the choice to the caller. loadData
 * reads a GBK-encoded assets JSON, flattens it into a province-name array and a province-to-cities
 * map, then fills the current selection from intent extras or from defaults. Tapping the province
 * row shows a popup with two linked wheels; onChanged and updateCityWheel keep the provinceName
 * and city fields in step with them. The back key and the title-bar back button go through
 * confirmSelection, which finishes with result code 17 and the three values as extras.
 * saveLocation and showRetryDialog send the location to a server and offer a retry through
 * listener classes that get the same arguments.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.basic.LocationHelper;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.autolayout.AutoLinearLayout;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectLocationActivity extends BaseActivity implements OnWheelChangedListener {

    final String TAG = SelectLocationActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.countries)
    TextView countries;
    @BindView(R.id.layout_countries)
    AutoLinearLayout layoutCountries;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.layout_province)
    AutoLinearLayout layoutProvince;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private LocationHelper locationTracker;
    /**
     * The current selection, which the wheels overwrite and confirmSelection returns; provinceName
     * also serves as the key into cityMap.
     */
    String country;
    String provinceName;
    String city;
    /**
     * Null until the picker is first opened; while it is showing, confirmSelection refuses to
     * finish.
     */
    PopupWindow cityPopup;
    /**
     * Holds the parsed asset only between loadCityJson and the end of parseCityList, which sets it
     * back to null.
     */
    private JSONObject cityJson;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    /**
     * One name per citylist element, in file order; the province wheel's item index is an index
     * into this array.
     */
    private String[] provinceNames;
    /**
     * Province name to city names; a province without a "c" array gets no entry, and a repeated
     * province name keeps only its last list.
     */
    private Map<String, String[]> cityMap = new HashMap<>();
    private BDLocationListener locationListener = new LocationReceiveListener(this);
    /**
     * Builds a new popup and wheels on every call, so the wheel fields always refer to the latest
     * popup. Calling updateCityWheel before showing sets provinceName and city from the province
     * wheel's current item and that province's first city. This replaces any selection that came
     * in through the extras.
     */
    private void showCityPicker(int parentID){
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_city, null);
        provinceWheel = (WheelView) view.findViewById(R.id.id_province);
        cityWheel = (WheelView) view.findViewById(R.id.id_city);
        TextView btnCancel = (TextView) view.findViewById(R.id.cancel);
        TextView btnSure = (TextView) view.findViewById(R.id.cansure);
        cityPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinceNames));
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        updateCityWheel();
        cityPopup.setFocusable(true);
        // The view found by parentID supplies the window the popup attaches to; the popup sits at
        // the bottom of the screen, centred horizontally.
        cityPopup.showAtLocation((View) findViewById(parentID), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        btnCancel.setOnClickListener(new LocationDialogDismissListener(this));
        btnSure.setOnClickListener(new LocationConfirmListener(this));

    }
    /**
     * Does nothing but show a toast when getNetworkType reports below 1. Otherwise it sends a GET
     * to url with the stored token, the three location values and a fixed channel.
     * LocationUpdateCallback receives the same url and values as this call.
     */
    void saveLocation(final String url, final String country, final String province, final String city) {
        if (SystemUtils.getNetworkType(this) < 1) {
            showToast(getResources().getString(R.string.not_net));
            return;
        }
        String token = PreferenceHelper.getString("token");
        OkHttpUtils.get()
                .url(url)
                .addParams("token", token)
                .addParams("country", country)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("channel","ANDROID")
                .build()
                .execute(new LocationUpdateCallback(this,url,country,province,city));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        setupTitleBar();
    }

    @Override
    protected void loadData() {
        // loadCityJson must run first because parseCityList reads cityJson and then clears it.
        loadCityJson();
        parseCityList();
        Bundle bundle = getIntent().getExtras();
        // With extras, the country is taken from them without being shown, and the province row
        // shows province and city separated by a space. Without extras, a fixed default country is
        // shown and province and city start empty, so confirmSelection will not finish until a
        // city is picked.
        if (bundle != null) {
            provinceName = bundle.getString("province");
            city = bundle.getString("city");
            country = bundle.getString("country");
            province.setText(provinceName + " " + city);
        } else {
            country = "中国";
            provinceName = "";
            city = "";
            countries.setText(country);
            province.setText("");
        }
    }

    /**
     * Two-button dialog; the confirm listener is given the same url and values that were passed to
     * saveLocation.
     */
    final void showRetryDialog(final String url, final String country, final String province, final String city) {
        showDialogWithButtons(2, "提示", "修改信息失败，请尝试再试一次", new LocationDialogCancelListener(this),
                new LocationUpdateDialogListener(this,url,country,province,city));
    }

    /**
     * Checks in this order: the picker is still open, no city is chosen (null or empty), a loading
     * dialog is showing; each case only shows a toast. Only when all three pass does it return
     * country, provinceName and city with result code 17 and finish through the app manager.
     */
    final void confirmSelection(){
        if (cityPopup != null && cityPopup.isShowing()) {
            showToast("请确定您要选择的城市！");
        } else {
            if (TextUtils.isEmpty(city)) {
                showToast("请选择您的城市！");
            }else {
                if (loadingDialog!=null && loadingDialog.isShowing()) {
                    showToast("正在处理数据...");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("country", country);
                    intent.putExtra("province", provinceName);
                    intent.putExtra("city", city);
                    setResult(17, intent);
                    app.appManager.finish(this);

                }
            }
        }
    }

    private void setupTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new SelectLocationBackClickListener(this));
        titleBar.setTitle("所在地");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * For the location text, it shows the progress bar and starts a LocationHelper with
     * locationListener. An existing helper is unregistered and stopped first, so only one helper
     * feeds the listener. The country row does nothing. The province row closes any open picker
     * before building a new one.
     */
    @OnClick({R.id.txt_location, R.id.layout_province, R.id.layout_countries})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_location:
                progressBar.setVisibility(View.VISIBLE);
                txtLocation.setText("正在搜寻位置...");
                if (locationTracker == null) {
                    locationTracker = new LocationHelper(this);
                    locationTracker.registerListener(locationListener);
                    locationTracker.start();
                } else {
                    locationTracker.unregisterListener(locationListener);
                    locationTracker.stop();
                    locationTracker = null;
                    locationTracker = new LocationHelper(this);
                    locationTracker.registerListener(locationListener);
                    locationTracker.start();
                }
                break;
            case R.id.layout_countries:
                break;
            case R.id.layout_province:
                if (cityPopup != null && cityPopup.isShowing()){
                    cityPopup.dismiss();
                }
                showCityPicker(R.id.layout_province);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to confirmSelection, so this screen closes on back only once
        // a city is selected.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmSelection();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker is still null if the location text was never tapped.
        if (locationTracker != null) {
            locationTracker.unregisterListener(locationListener);
            locationTracker.stop();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city wheel and resets city to that province's first
        // entry; for example, scrolling to province index 3 sets provinceName to provinceNames[3]
        // and city to its first city.
        if(wheel == provinceWheel){
            updateCityWheel();
        }
        if (wheel == cityWheel && cityMap.get(provinceName) != null){
            // Index into the current province's city array; a province with no "c" list has no map
            // entry and keeps the empty city that updateCityWheel set.
            city = cityMap.get(provinceName)[newValue];
        }
    }


    /**
     * 读取assets里面的json文件
     */
    private void loadCityJson(){
        // Copies the asset into memory in 1024-byte chunks and decodes it as GBK. On an IO or JSON
        // error it only prints the stack trace and leaves cityJson unchanged.
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        try {
            InputStream is = getAssets().open("city.json");
            byte[] buffer = new byte[1024];
            int len = -1;
            while((len = is.read(buffer)) != -1){
                s.write(buffer, 0, len);
            }
            is.close();
            cityJson = new JSONObject(s.toString("gbk"));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Each citylist element supplies its "p" name at the same index in provinceNames, and its "c"
     * array supplies city names from each entry's "n". getJSONArray throws when "c" is absent; the
     * inner catch then skips only the city list, so the province still appears on the wheel.
     */
    private void parseCityList() {
        try{
            JSONArray jsonArray = cityJson.getJSONArray("citylist");
            provinceNames = new String[jsonArray.length()];
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String provice = jsonObject.getString("p");
                provinceNames[i] = provice;
                JSONArray ja;
                try {
                    ja = jsonObject.getJSONArray("c");
                }catch (Exception e){
                    continue;
                }
                String[] cities = new String[ja.length()];
                for (int j = 0;j<ja.length();j++){
                    JSONObject jo = ja.getJSONObject(j);
                    String city = jo.getString("n");
                    cities[j] = city;
                }
                cityMap.put(provice, cities);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON tree is not needed once the array and map exist, so it is released.
        cityJson = null;
    }

    /**
     * Reads the province at the province wheel's current index and fills the city wheel with that
     * province's cities. A province without cities gets a single blank row, so city becomes "" and
     * confirmSelection will reject it. The city wheel is set to item 0, so city is always that
     * province's first entry.
     */
    private void updateCityWheel() {
        int index = provinceWheel.getCurrentItem();
        provinceName = provinceNames[index];

        String[] cities;
        String[] items = cityMap.get(provinceName);
        if (items == null) {
            cities = new String[] {""};
        } else {
            cities = items;
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        cityWheel.setCurrentItem(0);
        index = cityWheel.getCurrentItem();
        city = cities[index];
    }
}
