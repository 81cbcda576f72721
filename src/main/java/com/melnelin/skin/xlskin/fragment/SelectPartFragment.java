/*
 * Shows a grid of nine body parts, keeps at most one of them highlighted, and on next opens
 * SelectMakeupFragment for the chosen part through MakeupMeasureActivity. loadData builds the part
 * list and the adapter. The grid's item listener records selectedIndex and calls updateSelection,
 * which rewrites the checked flag and image of every entry. The next button does not proceed while
 * selectedIndex is -1.
 */
package com.melnelin.skin.xlskin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.MakeupMeasureActivity;
import com.melnelin.skin.xlskin.adapter.OtherPartsAdapter;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.SkinQuestionSelectBean;
import com.melnelin.skin.xlskin.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectPartFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.gridView)
    GridView gridView;

    private List<SkinQuestionSelectBean> parts;
    private OtherPartsAdapter partsAdapter;

    /**
     * Grid position of the last tapped part; -1 before any tap.
     */
    int selectedIndex = -1;

    /**
     * Walks every entry. The tapped one is switched to its selected image unless it was already
     * checked, and every other entry, including a tapped entry that was already checked, is reset
     * to its plain image. Example: tapping position 4 once highlights that tile, and tapping it
     * again clears it.
     */
    void updateSelection(int position) {
        for (int i = 0; i < parts.size(); i++) {
            if (i == position && !parts.get(position).isCheck()) {
                parts.get(position).setCheck(true);
                // Case numbers are grid positions and must follow the order in which loadData adds
                // the parts.
                switch (position) {
                    case 0:
                        parts.get(position).setImageId(R.drawable.small_parts_fc_select);
                        break;
                    case 1:
                        parts.get(position).setImageId(R.drawable.small_parts_t_select);
                        break;
                    case 2:
                        parts.get(position).setImageId(R.drawable.small_parts_u_select);
                        break;
                    case 3:
                        parts.get(position).setImageId(R.drawable.small_parts_eye_select);
                        break;
                    case 4:
                        parts.get(position).setImageId(R.drawable.small_parts_lip_select);
                        break;
                    case 5:
                        parts.get(position).setImageId(R.drawable.small_parts_neck_select);
                        break;
                    case 6:
                        parts.get(position).setImageId(R.drawable.small_parts_h_select);
                        break;
                    case 7:
                        parts.get(position).setImageId(R.drawable.small_parts_foot_select);
                        break;
                    case 8:
                        parts.get(position).setImageId(R.drawable.small_parts_o_select);
                        break;
                    default:
                        break;
                }
            } else {
                parts.get(i).setCheck(false);
                switch (i) {
                    case 0:
                        parts.get(i).setImageId(R.drawable.small_parts_fc);
                        break;
                    case 1:
                        parts.get(i).setImageId(R.drawable.small_parts_t);
                        break;
                    case 2:
                        parts.get(i).setImageId(R.drawable.small_parts_u);
                        break;
                    case 3:
                        parts.get(i).setImageId(R.drawable.small_parts_eye);
                        break;
                    case 4:
                        parts.get(i).setImageId(R.drawable.small_parts_lip);
                        break;
                    case 5:
                        parts.get(i).setImageId(R.drawable.small_parts_neck);
                        break;
                    case 6:
                        parts.get(i).setImageId(R.drawable.small_parts_h);
                        break;
                    case 7:
                        parts.get(i).setImageId(R.drawable.small_parts_foot);
                        break;
                    case 8:
                        parts.get(i).setImageId(R.drawable.small_parts_o);
                        break;
                    default:
                        break;
                }
            }
        }
        // One refresh after all entries have been changed.
        partsAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex = position;
            updateSelection(position);
        }
    };

    public static SelectPartFragment newInstance() {
        SelectPartFragment fragment = new SelectPartFragment();
        return fragment;
    }

    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.makeup_measure_title));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new CloseClickListener(this));
        titleBar.setActionTextColor(Color.WHITE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_select_part, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void loadData() {
        // Created here, so parts and partsAdapter stay null until loadData has run;
        // updateSelection and onClick both depend on them.
        parts = new ArrayList<>();
        SkinQuestionSelectBean fc = new SkinQuestionSelectBean(R.drawable.small_parts_fc,R.drawable.small_parts_fc_select, "面部", false, 1);
        SkinQuestionSelectBean t = new SkinQuestionSelectBean(R.drawable.small_parts_t,R.drawable.small_parts_t_select, "面部T区", false, 3);
        SkinQuestionSelectBean u = new SkinQuestionSelectBean(R.drawable.small_parts_u,R.drawable.small_parts_u_select, "面部U区", false, 2);
        SkinQuestionSelectBean eye = new SkinQuestionSelectBean(R.drawable.small_parts_eye,R.drawable.small_parts_eye_select, "眼部", false, 4);
        SkinQuestionSelectBean lip = new SkinQuestionSelectBean(R.drawable.small_parts_lip,R.drawable.small_parts_lip_select, "唇部", false, 5);
        SkinQuestionSelectBean neck = new SkinQuestionSelectBean(R.drawable.small_parts_neck,R.drawable.small_parts_neck_select, "颈部", false, 6);
        SkinQuestionSelectBean h = new SkinQuestionSelectBean(R.drawable.small_parts_h,R.drawable.small_parts_h_select, "手部", false, 7);
        SkinQuestionSelectBean foot = new SkinQuestionSelectBean(R.drawable.small_parts_foot,R.drawable.small_parts_foot_select, "足部", false, 8);
        SkinQuestionSelectBean other = new SkinQuestionSelectBean(R.drawable.small_parts_o,R.drawable.small_parts_o_select, "其它位置", false, 9);
        // The order of these adds fixes the grid positions that updateSelection's switch cases
        // assume.
        parts.add(fc);
        parts.add(t);
        parts.add(u);
        parts.add(eye);
        parts.add(lip);
        parts.add(neck);
        parts.add(h);
        parts.add(foot);
        parts.add(other);
        partsAdapter = new OtherPartsAdapter(parts, getActivity());
        gridView.setAdapter(partsAdapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @OnClick(R.id.button_next)
    public void onClick() {
        // -1 means no tile has been tapped yet, so a toast is shown instead of moving on.
        if (selectedIndex == -1) {
            showToast(getString(R.string.no_part_selected));
            return;
        }
        // Sends the selected bean's getPart value, not its grid position.
        SelectMakeupFragment selectMakeupFragment = SelectMakeupFragment.newInstance(parts.get(selectedIndex).getPart());
        ((MakeupMeasureActivity) getActivity()).showFragment(selectMakeupFragment, true);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void lazyLoad() {

    }
}
