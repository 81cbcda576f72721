/*
 * Runs a skin measurement session against the XlController singleton, with the on-screen step
 * shown in a fragment. resetMeasure shows a face-measurement fragment, registers a
 * SkinMeasureBluetoothCallback and calls requestConfig(4). saveMeasureResult stores readings into
 * measureBeans and opens the list screen with request 18; the index that screen returns selects
 * which bean to measure again. Request 17 either shows an other-parts fragment or resets the
 * segment state. The controller listener is removed on save, on finish and in onDestroy.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.BindView;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.melnelin.skin.xlskin.fragment.FaceMeasureFragment;
import com.melnelin.skin.xlskin.fragment.MeasureValuesListener;
import com.melnelin.skin.xlskin.fragment.OtherPartResultFragment;
import com.melnelin.skin.xlskin.fragment.OtherPartsFragment;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.segmented.SegmentedGroup;


import java.util.ArrayList;

public class SkinMeasureActivity extends BaseActivity implements MeasureValuesListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.segmented)
    SegmentedGroup segmentedGroup;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FaceMeasureFragment faceFragment;
    private OtherPartResultFragment resultFragment;
    private OtherPartsFragment otherPartsFragment;
    final String TAG = SkinMeasureActivity.class.getSimpleName();
    /**
     * One bean per measured position; saveMeasureResult replaces the entry at a given position and
     * passes the whole list to the list screen.
     */
    ArrayList<SkinMeasureBean> measureBeans = new ArrayList<>();
    /**
     * The fragment that receives progress updates; resetMeasure sets it to the new face fragment.
     */
    SkinMeasureProgressListener callback;
    int measureIndex;
    SkinMeasureBluetoothCallback measureListener;
    /**
     * Set from measureBeans when the list screen returns an index; saveMeasureResult writes the
     * new readings into it, so it must be set before a save.
     */
    SkinMeasureBean currentBean;
    boolean measuring;

    private void setCallback(SkinMeasureProgressListener callback) {
        this.callback = callback;
    }

    /**
     * Removing and then inserting at the same position keeps the list's size and order; for
     * example, saving at position 2 of 4 replaces only index 2. The listener is removed after the
     * list screen is opened, so no readings arrive while the list is up. It is registered again
     * when request 18 returns with an index.
     */
    final void saveMeasureResult(int position, float wa, float oil) {
        measureBeans.remove(position);
        currentBean.setWate(wa);
        currentBean.setVoil(oil);
        measureBeans.add(position, currentBean);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("array", measureBeans);
        openActivityForResult(SkinMeasureListActivity.class, 18, bundle);
        XlController.getInstance().removeListener(measureListener);

    }

    /**
     * Always creates a new face fragment, gives it progress 0 of 0, and resets measureIndex to 0.
     * The listener is removed before registerListener adds it, so the controller never holds it
     * twice.
     */
    final void resetMeasure() {
        LogUtils.log(TAG, "reSet()");
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        faceFragment = null;
        faceFragment = new FaceMeasureFragment();
        setCallback(faceFragment);
        fragmentTransaction.replace(R.id.fragment, faceFragment);
        fragmentTransaction.commit();
        callback.onProgress(0, 0);
        measureIndex = 0;
        XlController.getInstance().removeListener(measureListener);
        registerListener();
        XlController.getInstance().requestConfig(4);
    }

    private void setupTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.titlebar_menu);
        titleBar.setLeftImageResource(R.drawable.icon_back);

        titleBar.setLeftClickListener(new SkinMeasureBackClickListener(this));
        titleBar.setTitle(getResources().getString(R.string.skin_measuring));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
    }

    /**
     * Creates the callback once and reuses it; both branches add it to the controller, so callers
     * must remove it first to avoid a double registration.
     */
    private void registerListener() {
        if (measureListener == null) {
            measureListener = new SkinMeasureBluetoothCallback(this);
            XlController.getInstance().addListener(measureListener);
        } else {
            XlController.getInstance().addListener(measureListener);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 18 matches openActivityForResult in saveMeasureResult and the result code set by
        // SkinMeasureListActivity.
        switch (requestCode) {
            case 17:
                LogUtils.log(TAG, "onActivityResult ; data = " + data);
                // No data means nothing was chosen: the bean list is cleared, the first segment is
                // checked again and any OtherPartsActivity is finished.
                if (data == null) {
                    LogUtils.log(TAG, "onActivityResult; getCheckedRadioButtonId = " + segmentedGroup.getCheckedRadioButtonId());
                    measureBeans.clear();
                    segmentedGroup.check(R.id.button21);
                    app.appManager.finishByClass(OtherPartsActivity.class);
                    return;
                }
                // Readings stop reaching the face flow, and an other-parts fragment is built from
                // the returned level and position; it reports values back through onMeasureValues.
                XlController.getInstance().removeListener(measureListener);
                fragmentTransaction = fragmentManager.beginTransaction();
                otherPartsFragment = OtherPartsFragment.newInstance(data.getIntExtra("level", 0), data.getStringExtra("strPosition"));
                otherPartsFragment.setResultListener(this);
                fragmentTransaction.replace(R.id.fragment, otherPartsFragment);
                fragmentTransaction.commit();
                break;
            case 18:
                // The list screen's back key finishes without a result, so data is null here;
                // progress is set to 3 of 3 and the configuration is requested again.
                if (data == null) {
                    callback.onProgress(3, 3);
                    XlController.getInstance().requestConfig(4);
                    return;
                }
                // The returned index, defaulting to 0, selects the bean to measure again, and the
                // listener removed in saveMeasureResult is registered again.
                measureIndex = data.getIntExtra("index", 0);
                currentBean = measureBeans.get(measureIndex);
                callback.onProgress(measureIndex, measureIndex);
                registerListener();
                XlController.getInstance().requestConfig(4);

        }
    }

    @Override
    public void onMeasureValues(int position, float wa, float oil) {
        // Replaces the current fragment with a result fragment that shows the two readings as
        // strings.
        fragmentTransaction = fragmentManager.beginTransaction();
        resultFragment = OtherPartResultFragment.newInstance(position, String.valueOf(wa), String.valueOf(oil));
        fragmentTransaction.replace(R.id.fragment, resultFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the controller before dropping references, so the singleton does not keep
        // calling a destroyed activity.
        XlController.getInstance().removeListener(measureListener);
        measureListener = null;
        segmentedGroup = null;
        fragmentManager = null;
        fragmentTransaction = null;
        measureBeans.clear();
        measureBeans = null;
        currentBean = null;
        callback = null;
        faceFragment = null;
        otherPartsFragment = null;
        resultFragment = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is intercepted; it ends the measurement instead of the default back handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finishMeasure();
        return true;
    }

    final void finishMeasure() {
        // The listener is removed before finishing so no more readings reach this activity.
        XlController.getInstance().removeListener(measureListener);
        measureListener = null;
        app.appManager.finish(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_measure;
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
        // The first segment is checked before the mode listener is attached, so this initial check
        // does not reach SkinMeasureModeListener.
        resetMeasure();
        segmentedGroup.check(R.id.button21);
        segmentedGroup.setOnCheckedChangeListener(new SkinMeasureModeListener(this));

    }
}
