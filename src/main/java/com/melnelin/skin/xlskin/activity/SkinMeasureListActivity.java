/*
 * Shows the measured beans passed in under "array" and returns the one the user taps to the
 * caller, or moves on to question selection. Tapping an item finishes with result code 18 and the
 * item's position as "index", which SkinMeasureActivity uses to choose a bean to measure again.
 * The next button opens SkinQuestionSelectActivity with the same list, and back finishes without a
 * result.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.adapter.OnSkinMeasureItemClickListener;
import com.melnelin.skin.xlskin.adapter.SkinMeasureListAdapter;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;


import java.util.ArrayList;

public class SkinMeasureListActivity extends BaseActivity implements OnSkinMeasureItemClickListener {
    private static final String TAG = SkinMeasureListActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.imageView_skinmeasure)
    ImageView stepview;
    /**
     * Null when the screen is opened without extras; onDestroy clears and drops it.
     */
    private ArrayList<SkinMeasureBean> measureList;
    private SkinMeasureListAdapter adapter;
    private OnSkinMeasureItemClickListener adapterListener;

    private void setupTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.skin_measuring));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new SkinMeasureListBackClickListener(this));
        titleBar.setActionTextColor(Color.WHITE);
    }


    /**
     * The adapter passes the row position, which the caller reads back as "index" and uses as an
     * index into its own bean list.
     */
    @Override
    public void onItemClick(int position, View v) {
        Intent mIntent = new Intent();
        mIntent.putExtra("index",position);
        setResult(18,mIntent);
        app.appManager.finish(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list is read here so that loadData, which runs later, can build the adapter.
        Bundle bundle = getIntent().getExtras();
        LogUtils.log(TAG, "bundle = " + bundle);
        if (bundle != null) {
            measureList = bundle.getParcelableArrayList("array");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.skin_mearsureing_list;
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
        // The adapter is set only for a non-empty list; otherwise the list view stays empty.
        if (measureList != null && measureList.size() > 0) {
            adapter = new SkinMeasureListAdapter(this, measureList);
            adapter.setItemClickListener(this);
            listview.setAdapter(adapter);
        }
        stepview.setImageLevel(4);
    }

    @OnClick(R.id.button_next)
    public void onClick() {
        // The list is passed along unchanged and may be null if no extras arrived.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("array",measureList);
        openActivity(SkinQuestionSelectActivity.class,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listview = null;
        if (measureList != null) {
            measureList.clear();
            measureList = null;
        }
        stepview = null;
        adapter = null;
        adapterListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing without setResult leaves the caller with null data, which SkinMeasureActivity
        // treats as no selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            app.appManager.finish(this);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
