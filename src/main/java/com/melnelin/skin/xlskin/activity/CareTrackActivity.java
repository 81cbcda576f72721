/*
 * Guides a skin care measurement in two passes and then opens CareTrackResultActivity with the
 * water and oil values. Without extras it shows HistoryFragment; the button swaps in a mode 0
 * SkinMeasureFragment. Its first result switches the button to "next" and sets stepState to 1, and
 * the next click loads a mode 1 fragment whose result opens the result screen. With status "1" in
 * the extras, onStart goes straight to a mode 1 fragment at the saved "careStep" index, and the
 * first result opens the result screen. Measurement fragments report their index to the indicator
 * through onIndexChanged.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.fragment.HistoryFragment;
import com.melnelin.skin.xlskin.fragment.OnIndexChangeListener;
import com.melnelin.skin.xlskin.fragment.OnMeasureResultListener;
import com.melnelin.skin.xlskin.fragment.SkinMeasureFragment;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.melnelin.skin.xlskin.widgets.RoundNavigationIndicator;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class CareTrackActivity extends BaseActivity implements OnIndexChangeListener, OnMeasureResultListener {
    private final String TAG = CareTrackActivity.class.getSimpleName();
    @BindView(R.id.indicator)
    RoundNavigationIndicator indicator;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.button_check)
    Button buttonCheck;
    @BindView(R.id.img_step)
    ImageView imgStep;
    @BindView(R.id.mtxt_parttips)
    TextView mtxtPartTips;
    @BindView(R.id.mTextView)
    TextView mTextView;
    /**
     * Taken from the "status" extra. Only "1" leads anywhere; any other non-empty value makes
     * onMeasureResult ignore results.
     */
    private String status;
    /**
     * Shared by onClick and onMeasureResult to know which pass is running.
     */
    private int stepState = 0;   //0 初始, 1 首次检测完成
    private SkinMeasureFragment measureFragment;
    private HistoryFragment historyFragment;
    /**
     * Null until the first onStart, which uses it as a flag so setup runs once.
     */
    private FragmentManager fragmentManager;

    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new CareTrackBackClickListener(this));
        titleBar.setTitle(getResources().getString(R.string.nurs_track));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);
    }

    /**
     * 更新部位指示器
     */
    @Override
    public void onIndexChanged(int position) {
        // The selection is set before the redraw so the indicator draws the new position.
        indicator.setSelected(position);
        indicator.draw(position);
    }

    /**
     * 测量结果处理
     */
    @Override
    public void onMeasureResult(int index, float waterValue, float oilValue) {
        LogUtils.info(TAG, "onChangeStep; index = " + index + "; butState = " + stepState);
        // A non-empty status takes priority over stepState.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "1":
                    Bundle bundle1 = new Bundle();
                    bundle1.putFloat("waterValue", waterValue);
                    bundle1.putFloat("oilValue", oilValue);
                    openActivity(CareTrackResultActivity.class, bundle1);
                    // The result screen is opened before this activity is finished through
                    // appManager.
                    app.appManager.finish(this);
                    break;
                default:
                    break;
            }
        } else {
            switch (stepState) {
                // After the first pass the values are not kept; the screen only switches to the
                // "next" button and moves to step 1.
                case 0:
                    imgStep.setImageLevel(index);
                    indicator.setVisibility(View.GONE);
                    buttonCheck.setVisibility(View.VISIBLE);
                    mTextView.setText(getString(R.string.check_finish));
                    mtxtPartTips.setVisibility(View.GONE);
                    buttonCheck.setText(getResources().getString(R.string.next));
                    stepState = 1;
                    break;
                // Reached when the mode 1 fragment reports its result, which ends the flow.
                case 1:
                    mTextView.setText(getResources().getString(R.string.please_nursed_part));
                    imgStep.setImageLevel(3);
                    buttonCheck.setVisibility(View.GONE);
                    mtxtPartTips.setVisibility(View.VISIBLE);

                    Bundle bundle2 = new Bundle();
                    bundle2.putFloat("waterValue", waterValue);
                    bundle2.putFloat("oilValue", oilValue);
                    openActivity(CareTrackResultActivity.class, bundle2);
                    app.appManager.finish(this);
                    break;
            }
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caretrack;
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Branches on resultCode rather than requestCode; only 17 is handled, by restarting a mode
        // 1 measurement.
        switch (resultCode) {
            case 17:
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(measureFragment);
                measureFragment = SkinMeasureFragment.newInstance(1);
                measureFragment.setOnIndexChangeListener(this);
                measureFragment.setOnMeasureResultListener(this);
                fragmentTransaction.replace(R.id.fragment, measureFragment);
                fragmentTransaction.commit();
                mTextView.setText(getResources().getString(R.string.please_nursed_part));
                break;
        }
    }

    @OnClick(R.id.button_check)
    public void onClick() {
        // A transaction is begun for every click; it is committed only in the two stepState cases.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (stepState) {
            case 0:
                mTextView.setText(getResources().getString(R.string.please_nurs_part));
                imgStep.setImageLevel(2);
                mtxtPartTips.setVisibility(View.VISIBLE);
                // The history fragment is removed, and a mode 0 measurement fragment takes its
                // place.
                fragmentTransaction.remove(historyFragment);

                /**
                 * 开启测量fragment
                 */
                measureFragment = SkinMeasureFragment.newInstance(0);
                measureFragment.setOnIndexChangeListener(this);
                measureFragment.setOnMeasureResultListener(this);
                fragmentTransaction.replace(R.id.fragment, measureFragment);
                fragmentTransaction.commit();
                buttonCheck.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTextView.setText(getResources().getString(R.string.please_nursed_part));
                mtxtPartTips.setVisibility(View.VISIBLE);
                buttonCheck.setVisibility(View.GONE);
                // The first-pass fragment is replaced by a new mode 1 instance with the same
                // listeners.
                fragmentTransaction.remove(measureFragment);
                measureFragment = SkinMeasureFragment.newInstance(1);
                measureFragment.setOnIndexChangeListener(this);
                measureFragment.setOnMeasureResultListener(this);
                indicator.setVisibility(View.VISIBLE);
                fragmentTransaction.replace(R.id.fragment, measureFragment);
                fragmentTransaction.commit();


                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Later onStart calls return here, so coming back from the background keeps the current
        // fragment and step.
        if (fragmentManager != null) {
            return; // 从后台回来时保留当前的测量步骤
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = getIntent().getExtras();
        // With no extras the flow starts at the history list, and the indicator has four positions
        // with the first one selected.
        if (bundle == null) {
            historyFragment = new HistoryFragment();
            fragmentTransaction.replace(R.id.fragment, historyFragment);
            fragmentTransaction.commit();
            indicator.setLenght(4);
            indicator.setSelected(0);
            indicator.draw(0);
        } else {

            status = bundle.getString("status");
            // The saved step selects the indicator position for the second pass.
            int step = PreferenceHelper.getDefaultInt("careStep");
            // Only status "1" changes the screen; any other value leaves the fragment container as
            // it is.
            if ("1".equals(status)) {
                mTextView.setText(getResources().getString(R.string.please_nursed_part));
                indicator.setLenght(4);
                indicator.setSelected(step);
                indicator.draw(step);
                indicator.setVisibility(View.VISIBLE);
                mTextView.setText(getResources().getString(R.string.please_nursed_part));
                imgStep.setImageLevel(3);
                buttonCheck.setVisibility(View.GONE);
                mtxtPartTips.setVisibility(View.VISIBLE);

                if (measureFragment != null) {
                    fragmentTransaction.remove(measureFragment);
                }
                measureFragment = SkinMeasureFragment.newInstance(1);
                measureFragment.setOnIndexChangeListener(this);
                measureFragment.setOnMeasureResultListener(this);
                fragmentTransaction.replace(R.id.fragment, measureFragment);
                fragmentTransaction.commit();

            }
        }
    }

}
