/*
 * Hosts the main screen. It has a two-page ViewPager (a health fragment, then a bluetooth
 * fragment), a title bar whose left button toggles a left sliding menu, and four tile layouts that
 * each open another activity. The BaseActivity overrides set it up in parts: initViews builds the
 * fragment list and starts the permission check, initListeners wires the panel and pager, and
 * loadData builds the sliding menu and title bar. The listener classes in this package read its
 * package-private fields when they fire, so those fields must already be set by then.
 */
package com.melnelin.skin.xlskin;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.activity.ChooseSkinActivity;
import com.melnelin.skin.xlskin.activity.SkinMeasureActivity;
import com.melnelin.skin.xlskin.activity.SkinMeasureListActivity;
import com.melnelin.skin.xlskin.activity.SkinQuestionSelectActivity;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.fragment.BluetoothFragment;
import com.melnelin.skin.xlskin.fragment.HealthFragment;
import com.melnelin.skin.xlskin.widgets.BackInterpolator;
import com.melnelin.skin.xlskin.widgets.CircleImageView;
import com.melnelin.skin.xlskin.widgets.EasingType;
import com.melnelin.skin.xlskin.widgets.Panel;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements Panel.OnPanelListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Created in initSlidingMenu; MenuToggleListener and SlidingMenuClickListener call toggle on
     * it, so it must exist before either can fire.
     */
    SlidingMenu slidingMenu;
    /**
     * Null until initViews fills it with HealthFragment at index 0 and BluetoothFragment at index
     * 1. MainPagerAdapter reads it on every call and initListeners reads its size, so initViews
     * must have run before either.
     */
    List<Fragment> fragments = null;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.sliding)
    Panel sliding;
    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.text_skincheck)
    TextView textSkincheck;
    @BindView(R.id.layout_skincheck)
    LinearLayout layoutSkincheck;
    @BindView(R.id.text_tracking)
    TextView textTracking;
    @BindView(R.id.layout_tracking)
    LinearLayout layoutTracking;
    @BindView(R.id.text_askcenter)
    TextView textAskcenter;
    @BindView(R.id.layout_askcenter)
    LinearLayout layoutAskcenter;
    @BindView(R.id.text_zhuangpin)
    TextView textZhuangpin;
    @BindView(R.id.layout_zhuangpin)
    LinearLayout layoutZhuangpin;
    /**
     * The view that titleBar.addAction returns for the bluetooth action; PageChangeListener shows
     * it only while pager index 1 is selected.
     */
    ImageView bluetoothIcon;
    /**
     * Never assigned in the code here; while it is unset, a tap on the bluetooth title action does
     * nothing.
     */
    ActionHandler actionHandler;
    private CircleImageView circleIcon;
    private TextView userInfo;
    private TextView skinType;
    private TextView equipSetting;
    private Panel panel;
    private ImageView iconImage;

    /**
     * The left menu icon toggles slidingMenu through MenuToggleListener, and the view of the added
     * bluetooth action is cast and kept for PageChangeListener.
     */
    private void initTitleBar() {
        titleBar.setLeftImageResource(R.drawable.titlebar_menu);
        titleBar.setLeftClickListener(new MenuToggleListener(this));
        titleBar.setTitle(getResources().getString(R.string.app_name));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setActionTextColor(Color.WHITE);
        bluetoothIcon = (ImageView) titleBar.addAction(new BluetoothActionListener(this, R.drawable.titlebar_blueth));
    }

    /**
     * Builds the left sliding menu over the activity's content and inflates its layout. One
     * SlidingMenuClickListener is shared by the avatar, user info, skin type and equipment setting
     * views, and it tells them apart by view id.
     */
    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);  //设置mMenu显示的位置，这里是在左边
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // With touch mode above set to none, the path shown here for opening the menu is the title
        // bar's left button.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.slide_left_menu, null);// 加载布局
        SlidingMenuClickListener menuListener = new SlidingMenuClickListener(this);
        circleIcon = (CircleImageView) view.findViewById(R.id.slid_circle_icon);
        circleIcon.setOnClickListener(menuListener);
        userInfo = (TextView) view.findViewById(R.id.slid_user_info);
        userInfo.setOnClickListener(menuListener);
        skinType = (TextView) view.findViewById(R.id.slid_skintype);
        skinType.setOnClickListener(menuListener);
        equipSetting = (TextView) view.findViewById(R.id.slid_equip_seting);
        equipSetting.setOnClickListener(menuListener);
        slidingMenu.setMenu(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListeners() {
        panel = (Panel) findViewById(R.id.sliding);
        iconImage = (ImageView) findViewById(R.id.imageViewIcon);
        panel.setOnPanelListener(this);

        panel.setInterpolator(new BackInterpolator(EasingType.Type.OUT, 2.0f));
        // The pager opens on index 1, the bluetooth page. The offscreen limit is then raised to
        // the fragment count (2 here), so both pages stay loaded.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        pager.setCurrentItem(1);
        pager.setOffscreenPageLimit(fragments.size());
        // Registered after setCurrentItem(1), so that first selection never reaches
        // PageChangeListener, and the bluetooth icon keeps the visibility it already had.
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * slidingMenu is created here before initTitleBar wires the button that toggles it.
     */
    @Override
    protected void loadData() {
        initSlidingMenu();
        initTitleBar();
    }

    @Override
    public void onPanelClosed(Panel panel) {
    }

    @Override
    public void onPanelOpened(Panel panel) {
    }

    /**
     * The order of fragments fixes the pager indexes that setCurrentItem(1) and PageChangeListener
     * rely on: index 0 is health and index 1 is bluetooth.
     */
    @Override
    protected void initViews() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new HealthFragment());
        BluetoothFragment fragment = new BluetoothFragment();
        fragments.add(fragment);

        // Requests location, bluetooth, storage and settings permissions through the application's
        // permissionHelper, and the result goes to PermissionCallback.
        app.permissionHelper.setPermissionListener(new PermissionCallback(this))
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH_PRIVILEGED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS).check();
    }


    /**
     * Called by the four debouncing listeners from MainActivity_ViewBinding. It maps each tile id
     * to an activity; for example, the ask-center tile opens SkinMeasureListActivity. Any other id
     * does nothing.
     */
    @OnClick({R.id.layout_skincheck, R.id.layout_tracking, R.id.layout_askcenter, R.id.layout_zhuangpin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_skincheck:
                openActivity(ChooseSkinActivity.class);
                break;
            case R.id.layout_tracking:
                openActivity(SkinMeasureActivity.class);
                break;
            case R.id.layout_askcenter:
                openActivity(SkinMeasureListActivity.class);
                break;
            case R.id.layout_zhuangpin:
                openActivity(SkinQuestionSelectActivity.class);
                break;
        }
    }

}
