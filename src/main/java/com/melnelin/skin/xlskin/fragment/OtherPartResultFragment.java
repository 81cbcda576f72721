/*
 * Shows one measured body part's result. newInstance packs an image level and the water and oil
 * values into the arguments, initViews stores that bundle, and loadData writes the level to the
 * image and the values into two labels. The inflated layout is cached in rootView and reused on
 * later createView calls.
 */
package com.melnelin.skin.xlskin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseFragment;

public class OtherPartResultFragment extends BaseFragment{

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.text_part)
    TextView textPart;
    @BindView(R.id.text_water_value)
    TextView textWaterValue;
    @BindView(R.id.text_oil_value)
    TextView textOilValue;

    private Bundle argumentBundle;
    View rootView;
    private boolean viewReady;
    private boolean dataLoaded;
    private final String tag = OtherPartResultFragment.class.getSimpleName();

    /**
     * hydrationValue and oilValue are stored as strings and shown verbatim, so any formatting must
     * happen before this call.
     */
    public static OtherPartResultFragment newInstance(int level, String hydrationValue, String oilValue) {
        OtherPartResultFragment fragment = new OtherPartResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level",level);
        bundle.putString("waterValue",hydrationValue);
        bundle.putString("oilValue",oilValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_otherpartsresult,container,false);
        }
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle b) {
        // loadData depends on this bundle being stored first; when there are no arguments it stays
        // null and loadData leaves the views untouched.
        argumentBundle = getArguments();
    }

    @Override
    protected void loadData() {
        if (argumentBundle != null) {
            // The image's drawable receives level as its drawable level, which a level-list
            // drawable uses to choose which picture to show.
            imageView.setImageLevel(argumentBundle.getInt("level"));
            // The labels read "水：" (water) or "油：" (oil), then the value, then "正常" (normal); a
            // missing value appears as the text null.
            textWaterValue.setText("水："+argumentBundle.getString("waterValue")+" 正常");
            textOilValue.setText("油："+argumentBundle.getString("oilValue")+"正常");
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
        if (viewReady && userVisible && !dataLoaded) {
            dataLoaded = true;
            //懒加载
            loadLazyData();
        }
    }
    private void loadLazyData() {

    }
}
