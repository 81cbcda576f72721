/*
 * Shows the user's profile (phone, nickname, age, skin, gender, address, header image) and lets
 * each row be edited. loadData parses the JSON cached under "userinfo" unless that is empty or
 * "isfresh_userinfo" is set; in either of those cases loadUserInfo fetches it with the stored
 * token. parseUserInfo then fills the views and the address fields that SelectLocationActivity
 * receives. postWithToken sends one-field updates, and showRetryDialog takes that same url, key
 * and value. For the header image, results 20 or 19 lead to startPhotoZoom, and result 18 leads to
 * savePhoto and uploadHeaderImage, all around photo/netphoto.jpg.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.UserInfoBean;
import com.melnelin.skin.xlskin.storage.AppConfig;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.utils.SystemUtils;
import com.melnelin.skin.xlskin.widgets.CircleImageView;
import com.melnelin.skin.xlskin.widgets.ClearEditText;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 *
 * 用户信息界面
 *
 */
public class UserInfoActivity extends BaseActivity implements OnWheelChangedListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.icon_touxiang)
    CircleImageView iconTouxiang; //头像
    @BindView(R.id.layout_touxiang)
    AutoLinearLayout layoutTouxiang;
    @BindView(R.id.nikname)
    TextView nikname;
    @BindView(R.id.layout_nikname)  
    AutoLinearLayout layoutNikname;
    @BindView(R.id.age)
    TextView age; //年龄
    @BindView(R.id.layout_age)
    AutoLinearLayout layoutAge;
    @BindView(R.id.skin)
    TextView skin; //肤色
    @BindView(R.id.layout_skin)
    AutoLinearLayout layoutSkin;
    @BindView(R.id.icon_gender)
    ImageView iconGender; //性别
    @BindView(R.id.layout_gender)   
    AutoLinearLayout layoutGender;
    @BindView(R.id.addres)
    TextView addres; //地址
    @BindView(R.id.layout_addres)
    AutoLinearLayout layoutAddres;
    final String TAG = UserInfoActivity.class.getSimpleName();

    /**
     * Set only by startPhotoZoom, to photo/netphoto.jpg under AppConfig.ROOT_PATH. savePhoto and
     * uploadHeaderImage read it, so a crop must have been started before they run.
     */
    private String photoPath; //照片路径
    private Uri photoUri = null;
    private Bitmap bitmap;

    /**
     * The current list popup. Each showListPopup replaces it, and the skin and gender rows dismiss
     * a visible one before opening another.
     */
    PopupWindow popupWindow;
    /**
     * Reset to false whenever the age, skin or gender picker is opened.
     */
    boolean dialogFlag;
    /**
     * The address parts start empty and are replaced from the parsed profile or from request 17's
     * result. They are sent to SelectLocationActivity in its start bundle.
     */
    private String country = "";//国家
    private String province = "";//省
    private String city = "";//市

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        initTitleBar();//初始化标题栏
    }

    @Override
    protected void loadData() {
        // Example: non-empty cached JSON with isfresh_userinfo false is parsed with no request,
        // while an empty cache or the flag set to true calls loadUserInfo instead. parseUserInfo
        // reads the same flag again to decide whether to download the header image again.
        String userInfo = PreferenceHelper.getString("userinfo");
        if(!TextUtils.isEmpty(userInfo) && !PreferenceHelper.getBoolean("isfresh_userinfo",false)){
            parseUserInfo(userInfo);
        }else{
            loadUserInfo();//数据请求
        }
    }

    /**
     * 带token的参数请求
     */
    void postWithToken(String url,String key, String value){
        // A getNetworkType result below 1 is treated as no connection: a toast is shown and no
        // request is made.
        if (SystemUtils.getNetworkType(UserInfoActivity.this) < 1){
            showToast(getResources().getString(R.string.not_net));
            return;
        }
        String token = PreferenceHelper.getString("token");
        // Sends an HTTP GET carrying the stored token, one key=value pair and channel=ANDROID; for
        // example, postWithToken(url, "k", "v") adds token, k=v and channel. UpdateFieldCallback
        // receives the url, key and value, the same three values showRetryDialog takes.
        OkHttpUtils.get()
                .url(url)
                .addParams("token",token)
                .addParams(key,value)
                .addParams("channel","ANDROID")
                .build()
                .execute(new UpdateFieldCallback(this, url, key, value));
    }



    /**
     * 显示一般性弹框
     *
     * @param titleText
     * @param type      //1 表示肤色，2 表示性别，3 选择照片
     */
    private void showListPopup(String titleText, final String[] items, int resId, final int type) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View popView = inflater.inflate(R.layout.pop_dialog_list, null);
        View layout = popView.findViewById(R.id.pop_layout);

        // Full width and wrapped height. setContentView then puts popView in place of the
        // pop_layout view the popup was built with, so the title and the list come from popView.
        popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        TextView titleTextView = (TextView) popView.findViewById(R.id.text_title);
        titleTextView.setText(titleText);
        ListView listView = (ListView) popView.findViewById(R.id.dialog_listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_item_centent, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UserInfoItemClickListener(this,type,items));
        popupWindow.setFocusable(true);
        // showAtLocation uses the view found by resId only for its window; with
        // BOTTOM|CENTER_HORIZONTAL and zero offsets, the popup sits at the bottom of that window.
        // resId must exist in this layout, or findViewById returns null.
        popupWindow.showAtLocation((View) findViewById(resId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 解析用户信息
     *
     * @param json
     */
    void parseUserInfo(String json) {
        UserInfoBean userInfoBean = JsonUtils.fromJson(json, UserInfoBean.class);
        // Nothing changes unless the JSON parses and its code is RC00000; only the first
        // return_info entry is used.
        if (userInfoBean != null && userInfoBean.getCode().equals("RC00000")) {
            UserInfoBean.ReturnInfoBean userInfo = userInfoBean.getReturn_info().get(0);
            name.setText(userInfo.getPhoneNO());//设置手机号
            nikname.setText(userInfo.getNickname());//设置用户昵称
            age.setText(String.format(getResources().getString(R.string.age_txt),userInfo.getAge()));//设置年龄
            skin.setText(userInfo.getSkinColor());
            country = userInfo.getCountry();//国家
            province = userInfo.getProvince();//省
            city = userInfo.getCity();//市
            // Example: province "Guangdong" and city "Shenzhen" show as "Guangdong Shenzhen";
            // country is kept but not displayed.
            addres.setText(province + " " + city); //地区

            PreferenceHelper.putString("nikName", userInfo.getNickname());
            //加载头像，有就从本地读取，没有就重网络下载
            File file = new File(AppConfig.ROOT_PATH + File.separator + "photo", "netphoto.jpg");
            // The image is downloaded when the local file is missing or a refresh is flagged.
            // Otherwise the file is shown with memory and disk caching off, because crops and
            // downloads overwrite this same path and a cached copy would be stale.
            if (!file.exists() || PreferenceHelper.getBoolean("isfresh_userinfo",false)) {
                downloadNetPhoto(userInfo.getFileId());
            } else {
                Glide.with(this)
                        .load(file.toString())
                        .placeholder(R.drawable.icon_touxiang)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iconTouxiang);
            }
            // The gender string picks the icon's image level: Female or female gives 1, Male or
            // male gives 0, and any other value leaves the icon as it was.
            switch (userInfo.getGender()) {
                case "Female":
                case "female":
                    iconGender.setImageLevel(1);
                    break;
                case "Male":
                case "male":
                    iconGender.setImageLevel(0);
                    break;
            }
        }
    }

    /**
     * 再次修改信息弹出框
     */
    final void showRetryDialog(final String url,final String key, final String value) {
        // The retry listener receives the url, key and value of the failed update; the close
        // listener gets only this activity.
        showDialogWithButtons(2, "提示", "修改信息失败，请尝试再试一次", new UserInfoCloseListener(this),new UserInfoRetryUpdateListener(this,url,key,value));
    }

    /**
     * 下载网络头像
     */
    final void downloadNetPhoto(String fileid) {
        // The same offline check as postWithToken: a toast, and no request.
        if (SystemUtils.getNetworkType(UserInfoActivity.this) < 1){
            showToast(getResources().getString(R.string.not_net));
            return;
        }
        String token = PreferenceHelper.getString("token");
        // POSTs token, channel and fileId. DownloadIconCallback is given the photo directory and
        // netphoto.jpg, which is the file parseUserInfo checks and startPhotoZoom writes.
        OkHttpUtils.post()
                .addParams("token",token)
                .addParams("channel","ANDROID")
                .addParams("fileId",fileid)
                .url("https://console.skinapp.example:9080/skinapp/mobile/userInfo/download?")
                .build()
                .execute(new DownloadIconCallback(this,AppConfig.ROOT_PATH + File.separator + "photo","netphoto.jpg"));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new UserInfoBackClickListener(this));
        titleBar.setTitle(getResources().getString(R.string.user_center));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * 加载用户信息
     */
    final void loadUserInfo() {
        // Unlike the other request methods, this one shows no toast when offline and simply does
        // nothing. The reply goes to UserInfoFetchCallback.
        if (SystemUtils.getNetworkType(UserInfoActivity.this) >= 1) {
            String token = PreferenceHelper.getString("token");
            OkHttpUtils.post()
                    .url("https://console.skinapp.example:9080/skinapp/mobile/userInfo/profileDetail?")
                    .addParams("token",token)
                    .addParams("channel","ANDROID")
                    .build()
                    .execute(new UserInfoFetchCallback(this));
        }
    }

    /**
     * 慢网络提示
     */
    final void showSlowNetworkDialog() {
        // Offline gives a toast; otherwise a two-button dialog appears, with dismiss and confirm
        // listeners built with this activity.
        if(SystemUtils.getNetworkType(UserInfoActivity.this) < 1){
            showToast(getResources().getString(R.string.not_net));
        }else {
            showDialogWithButtons(2, "提示", "网络比较慢，请尝试再试一次", new UserInfoDismissListener(this), new UserInfoConfirmListener(this));
        }
    }



    /**
     * 更换头像部分 --------------------------------------------------------------------------------------------------------------------------------------------------------------
     */


    /**
     * 微调截图
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {

        LogUtils.debug(TAG, "startPhotoZoom(); uri = " + uri.toString());
        // Asks whatever handles the com.android.camera.action.CROP action to crop the image at
        // uri; the result returns as request code 18.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("scaleUpIfNeeded", true); //黑边

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);

        // Overwrites netphoto.jpg, so the cropped image replaces any downloaded one at the path
        // parseUserInfo loads from.
        photoPath = AppConfig.ROOT_PATH + File.separator + "photo" + File.separator + "netphoto.jpg";
        photoUri = Uri.parse("file://" + photoPath);
        LogUtils.debug(TAG, "mUriTempFile = " + photoUri);

        intent.putExtra("noFaceDetection", true);
        // With return-data false and EXTRA_OUTPUT set, the cropped image arrives as a file rather
        // than as a bitmap inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 18);
    }

    /**
     * 检测到用户确认裁剪,开始保存图片
     */
    public void savePhoto() {
        LogUtils.debug(TAG, "savePhoto, ");

        // Loaded from disk with caches skipped, so the new file is read rather than an earlier
        // image from the same path; the upload follows.
        Glide.with(this)
            .load(photoPath)
            .placeholder(R.drawable.icon_touxiang)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(iconTouxiang);

        uploadHeaderImage();

    }

    /**
     * upload header image
     */
    public void uploadHeaderImage() {
        String url = "https://console.skinapp.example:9080/skinapp/mobile/userInfo/updateHeaderImage";
        // If the file exists, it is sent as the multipart form field "file" under its own name,
        // together with token and channel; otherwise only a toast appears.
        File file = new File(photoPath);
        if (file.exists()) {
            String token = PreferenceHelper.getString("token");
            OkHttpUtils.post()
                    .addFile("file",file.getName(),file)
                    .url(url)
                    .addParams("token",token)
                    .addParams("channel","ANDROID")
                    .build()
                    .execute(new UpdatePhotoCallback(this));
        } else {
            showToast("文件不存在！");
        }
    }

    /**
     * 选择相片来源
     */
    public void showPhotoChoice() {
        String[] items = new String[]{"拍照", "相册选取", "取消"};
        // The three choices appear in a type 3 popup anchored to the layout_touxiang row, and the
        // item listener decides what each one does.
        showListPopup("选择照片", items, R.id.layout_touxiang, 3);
    }

    //相机回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.debug(TAG, "onActivityResult, requestCode = " + resultCode);
        // Request 20 needs RESULT_OK and an existing photo/photo.jpg before cropping, and 19 needs
        // only a non-null result Intent, whose data Uri it crops. 18 needs RESULT_OK and then
        // saves and uploads. 17 copies country, province and city from the extras, updates the
        // address text and reloads the profile.
        switch (requestCode) {
            case 20:
                File temp = new File(AppConfig.ROOT_PATH + File.separator + "photo", "photo.jpg");
                if (resultCode != RESULT_OK)
                    break;
                if (temp.exists())
                    startPhotoZoom(Uri.fromFile(temp));
                else
                    showToast("文件不存在");
                break;

            case 19:
                if (intent != null) {
                    LogUtils.debug(TAG, "onResult; RESULT_PHOTO, data.getData = " + intent.getData());
                    startPhotoZoom(intent.getData());
                }
                break;

            case 18:
                if (resultCode == RESULT_OK)
                    savePhoto();
                break;
            case 17:
                if (intent != null) {
                    country = intent.getStringExtra("country");
                    province = intent.getStringExtra("province");
                    city = intent.getStringExtra("city");
                    addres.setText(province + " " + city);
                    loadUserInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听器
     */
    @OnClick({R.id.layout_touxiang, R.id.layout_nikname, R.id.layout_age, R.id.layout_skin, R.id.layout_gender, R.id.layout_addres})
    public void onClick(View v) {
        // Each row opens its own editor. The skin and gender rows close any visible popup first,
        // so only one list popup is on screen.
        switch (v.getId()) {
            case R.id.layout_touxiang:
                showPhotoChoice();
                break;
            case R.id.layout_nikname:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View nickView = LayoutInflater.from(this).inflate(R.layout.dialog_edit, null);
                ClearEditText editText =(ClearEditText) nickView.findViewById(R.id.edit);
                builder.setView(nickView);
                builder.setTitle("请输入昵称");
                // The confirm listener is handed the ClearEditText itself rather than its text, so
                // the value is read when the button is pressed.
                builder.setPositiveButton("确定", new NicknameConfirmListener(this,editText));
                builder.setNegativeButton("取消", new UserInfoCancelListener(this));
                builder.create().show();
                break;
            case R.id.layout_age:
                dialogFlag = false;
                // showDialog(0) goes through onCreateDialog. Activity keeps managed dialogs, so
                // the date picker is built on the first call and reused afterwards with its
                // original starting date.
                showDialog(0);
                break;
            case R.id.layout_skin:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                dialogFlag = false;
                String[] skins = getResources().getStringArray(R.array.skinTypes);
                showListPopup("请选择您的肌肤", skins, R.id.layout_skin, 1);
                break;
            case R.id.layout_gender:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                dialogFlag = false;
                String[] genders = getResources().getStringArray(R.array.genders);
                showListPopup("请选择您的性别", genders, R.id.layout_gender, 2);
                break;
            case R.id.layout_addres:
                Bundle bundle = new Bundle();
                bundle.putString("country",country);
                bundle.putString("province",province);
                bundle.putString("city",city);
                // The current address parts go to SelectLocationActivity, and its reply comes back
                // as request 17 in onActivityResult.
                openActivityForResult(SelectLocationActivity.class, 17, bundle);
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * 显示DatePicker
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0 creates a dialog; any other id returns null.
        Dialog dialog = null;
        switch (id) {
            case 0:
                final Calendar c = Calendar.getInstance();
                Time time = new Time("GMT+8");
                time.setToNow();
                int year = time.year;
                int month = time.month;
                // The picker starts at today's date from Calendar, and BirthdaySetListener
                // receives the current year as read in the GMT+8 time zone.
                dialog = new DatePickerDialog(this, new BirthdaySetListener(this, year), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
                break;
        }
        return dialog;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory once the activity is gone, and drops the reference.
        if (bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }
}
