/*
 * Fragment whose only work is inflating R.layout.fragment once and guarding a lazy load. Its data
 * and visibility hooks have no bodies.
 */
package com.melnelin.skin.xlskin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseFragment;

public class WeatherFragment extends BaseFragment {

    private static final String TAG = WeatherFragment.class.getSimpleName();

    private View rootView;
    private boolean viewCreated, dataLoaded;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Later calls return the cached root, so the layout is inflated once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment, container, false);
        }

        viewCreated = true;
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // loadLazyData runs at most once, when the view exists and userVisible is true. Nothing
        // here clears dataLoaded, so it stays set for the life of the instance.
        if (viewCreated && userVisible && !dataLoaded) {
            dataLoaded = true;
            loadLazyData();
        }
    }

    private void loadLazyData() {
    }

}
