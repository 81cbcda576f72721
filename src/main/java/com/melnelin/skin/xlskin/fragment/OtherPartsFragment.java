/*
 * Prompts the user to measure one body part while listening for Bluetooth data. newInstance packs
 * an image level and a position text, initViews stores the arguments, and loadData shows them,
 * registers a callback with the XlController singleton and sends it a config request.
 * onDestroyView removes that callback and resets the lazy-load flags, so the registration lasts
 * only while the view exists. A MeasureValuesListener can be attached through setResultListener.
 */
package com.melnelin.skin.xlskin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.OtherPartsActivity;
import com.melnelin.skin.xlskin.basic.BaseFragment;

public class OtherPartsFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    private View rootView;
    private boolean viewCreated;
    private boolean dataLoaded;
    final String tag = OtherPartsActivity.class.getSimpleName();
    /**
     * Set in registerBlueListener and cleared in onDestroyView; the same instance must be passed
     * to removeListener.
     */
    private OtherPartsBluetoothCallback dataListener;
    int level;
    private Bundle argumentBundle;
    /**
     * Stays null until setResultListener is called.
     */
    MeasureValuesListener resultListener;

    public static OtherPartsFragment newInstance(int level,String strPosition) {
        OtherPartsFragment fragment = new OtherPartsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level",level);
        bundle.putString("strPosition",strPosition);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_otherparts, container, false);
        }
        viewCreated = true;
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle b) {
        argumentBundle = getArguments();
    }

    public void setResultListener(MeasureValuesListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void loadData() {
        if (argumentBundle != null) {
            level = argumentBundle.getInt("level");
            imageView.setImageLevel(level);
            // The position text from the arguments is formatted into the measure_text_tips string
            // resource with String.format.
            String s = String.format(getResources().getString(R.string.measure_text_tips), argumentBundle.getString("strPosition"));
            textView.setText(s);
            // The callback is registered before the config request is sent, so it is already in
            // place when the controller is asked.
            registerBlueListener();
            XlController.getInstance().requestConfig(4);
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // loadLazyData runs at most once per view, because dataLoaded is set before the call and
        // cleared only in onDestroyView.
        if (viewCreated && userVisible && !dataLoaded) {
            dataLoaded = true;
            loadLazyData();
        }
    }

    private void loadLazyData() {
    }

    /**
     * 在不使用的时候取消蓝牙监听
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets lazyLoad fire again for a newly created view.
        dataLoaded = false;
        viewCreated = false;
        XlController.getInstance().removeListener(dataListener);
        dataListener = null;
    }

    /**
     * 注册蓝牙监听
     */
    private void registerBlueListener() {
        // A fresh callback is created with this fragment on each call and stored so that
        // onDestroyView can remove that same instance.
        dataListener = new OtherPartsBluetoothCallback(this);
        XlController.getInstance().addListener(dataListener);
    }

}
