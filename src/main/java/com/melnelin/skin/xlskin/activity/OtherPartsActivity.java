/*
 * Shows nine body parts in a grid and returns the chosen one to the caller with result code 17.
 * loadData builds the list and adapter and attaches an item listener that receives this activity.
 * The next button reads selectedPosition and partList to build the result, while Back and the
 * title's back icon return code 17 with no data. Both exits remove the activity from
 * app.appManager before finishing.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.adapter.OtherPartsAdapter;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.SkinQuestionSelectBean;
import com.melnelin.skin.xlskin.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OtherPartsActivity extends BaseActivity{

    private final String logTag = OtherPartsActivity.class.getSimpleName();

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.button_next)
    Button buttonNext;

    OtherPartsAdapter partsAdapter;

    List<SkinQuestionSelectBean> partList;

    /**
     * -1 means no part is chosen, and onClick refuses to finish until the field holds a grid
     * index. Within this class only the initializer sets it; the field is package-visible.
     */
    int selectedPosition = -1;

    /**
	 * 初始化顶部布局
	 */
	private void initTitleBar() {
		titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
		titleBar.setTitle(getResources().getString(R.string.other_measuring));
		titleBar.setTitleColor(Color.WHITE);
		titleBar.setSubTitleColor(Color.WHITE);
		titleBar.setDividerColor(Color.GRAY);
		titleBar.setTitleSize(22);
		titleBar.setLeftImageResource(R.drawable.icon_back);
		// The back icon's listener is handed this activity.
		titleBar.setLeftClickListener(new OtherPartsBackClickListener(this));
		titleBar.setActionTextColor(Color.WHITE);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otherparts;
    }

    @Override
    protected void initListeners() {
		initTitleBar();
    }

    @Override
    protected void loadData() {
		partList = new ArrayList<>();
		// The final constructor argument does not follow list order: the T-zone part is added
		// second but given 3, and the U-zone part is added third with 2.
		SkinQuestionSelectBean face = new SkinQuestionSelectBean(R.drawable.small_parts_fc, R.drawable.small_parts_fc_select, "面部", false, 1);
		SkinQuestionSelectBean t = new SkinQuestionSelectBean(R.drawable.small_parts_t, R.drawable.small_parts_t_select, "面部T区", false, 3);
		SkinQuestionSelectBean u = new SkinQuestionSelectBean(R.drawable.small_parts_u, R.drawable.small_parts_u_select, "面部U区", false, 2);
		SkinQuestionSelectBean eye = new SkinQuestionSelectBean(R.drawable.small_parts_eye, R.drawable.small_parts_eye_select, "眼部", false, 4);
		SkinQuestionSelectBean lip = new SkinQuestionSelectBean(R.drawable.small_parts_lip, R.drawable.small_parts_lip_select, "唇部", false, 5);
		SkinQuestionSelectBean neck = new SkinQuestionSelectBean(R.drawable.small_parts_neck, R.drawable.small_parts_neck_select, "颈部", false, 6);
		SkinQuestionSelectBean h = new SkinQuestionSelectBean(R.drawable.small_parts_h, R.drawable.small_parts_h_select, "手部", false, 7);
		SkinQuestionSelectBean foot = new SkinQuestionSelectBean(R.drawable.small_parts_foot, R.drawable.small_parts_foot_select, "足部", false, 8);
		SkinQuestionSelectBean o = new SkinQuestionSelectBean(R.drawable.small_parts_o, R.drawable.small_parts_o_select, "其它位置", false, 9);
		partList.add(face);
		partList.add(t);
		partList.add(u);
		partList.add(eye);
		partList.add(lip);
		partList.add(neck);
		partList.add(h);
		partList.add(foot);
		partList.add(o);
		// The adapter and the grid both work off this list, so grid positions match the partList
		// indices that onClick reads.
		partsAdapter = new OtherPartsAdapter(partList, this);
		gridView.setAdapter(partsAdapter);
		gridView.setOnItemClickListener(new OtherPartsItemClickListener(this));
    }

    @Override
    protected void initViews() {

    }


	/**
	 * 发送数据给控制activity,完成选取
	 */
	@OnClick(R.id.button_next)
	public void onClick() {
		// Pressing next with nothing chosen only shows a toast and keeps the page open.
		if (selectedPosition == -1) {
			showToast("请选择你要评测的部位");
		} else {
			Intent intent = new Intent();
			// "level" carries the grid index, not the bean's number: picking the T-zone part
			// (index 1) sends 1 along with its text.
			intent.putExtra("level", selectedPosition);
            intent.putExtra("strPosition", partList.get(selectedPosition).getText());
			// Code 17 is also used for the no-data exit, so the caller can tell the two apart only
			// by whether the intent has extras.
			setResult(17, intent);
            app.appManager.remove(this);
			finish();
		}
	}

    /**
	 * 不带数据返回并关闭页面
	 */
	final void finishWithResult() {
        // Null data is what marks this exit as a cancel for the caller.
        setResult(17, null);
        app.appManager.remove(this);
        finish();
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Null-checked because onDestroy can run before loadData has filled the list.
		if (null != partList) {
			partList.clear();
			partList = null;
		}
		gridView = null;
		partsAdapter = null;
	}
	
	/**
	 * 返回键时不带数据返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the default finish never runs, and every other key goes
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
