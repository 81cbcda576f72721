/*
 * Shows a grid of five selectable skin problems, gathers answers returned through
 * onActivityResult, and passes the measurement list and those answers to the result screen. The
 * base class drives setup in order: initData reads the incoming measurement list, initListeners
 * styles the title bar, and loadData builds the question beans and attaches the adapter and
 * item-click listener. Results with code 17 append to a shared string builder, and the next button
 * sends that string on; the skip button sends only the measurement list. Both buttons open the
 * result screen and then close this screen and two earlier measuring screens through the app
 * manager.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.adapter.SkinQuestionSelectAdapter;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.melnelin.skin.xlskin.beans.SkinQuestionSelectBean;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.widgets.TitleBar;

import java.util.ArrayList;

public class SkinQuestionSelectActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.button_jump)
    Button buttonJump;

    @BindView(R.id.button_next)
    Button buttonNext;

    ArrayList<SkinQuestionSelectBean> beans;//存放每个问题的bean

    SkinQuestionSelectAdapter adapter;

    boolean hasSelection;//是否有选中

    /**
     * Only ever appended to, so each accepted result adds one more "index@question," entry for the
     * life of this activity.
     */
    StringBuilder selectedQuestions = new StringBuilder();

    /**
     * Measurement list received under the key "array"; it stays null if the launching intent
     * carried no extras, and both buttons forward it unchanged.
     */
    private ArrayList<SkinMeasureBean> measureBeans;

    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.skin_measuring));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new BackClickListener(this));
        titleBar.setActionTextColor(Color.WHITE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The same key "array" is used when forwarding in onClick, so the result screen reads
            // the list under the same name.
            measureBeans = bundle.getParcelableArrayList("array");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.skin_question_grid;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        initTitleBar();
    }

    @Override
    protected void loadData() {
        // Each bean holds a normal drawable, a selected drawable, a label, an initial unselected
        // flag and an id from 1 to 5; list order is the grid order.
        beans = new ArrayList<SkinQuestionSelectBean>();

        SkinQuestionSelectBean bean1 = new SkinQuestionSelectBean(R.drawable.skinquestion_doudou,
                R.drawable.skinquestion_doudou_select, "痤疮（痘痘）", false, 1);
        SkinQuestionSelectBean bean2 = new SkinQuestionSelectBean(R.drawable.skinquestion_douying,
                R.drawable.skinquestion_douying_select, "瘢痕（痘印）", false, 2);
        SkinQuestionSelectBean bean3 = new SkinQuestionSelectBean(R.drawable.skinquestion_seban,
                R.drawable.skinquestion_seban_select, "色斑", false, 3);
        SkinQuestionSelectBean bean4 = new SkinQuestionSelectBean(R.drawable.skinquestion_suailao,
                R.drawable.skinquestion_suailao_select, "衰老", false, 4);
        SkinQuestionSelectBean bean5 = new SkinQuestionSelectBean(R.drawable.skinquestion_guoming,
                R.drawable.skinquestion_guoming_select, "过敏", false, 5);
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        beans.add(bean4);
        beans.add(bean5);
        // The adapter receives this list instance, so the grid shows the beans exactly as built
        // here.
        adapter = new SkinQuestionSelectAdapter(beans, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 17 is acted on, and a result without extras is ignored. Example: index
        // 2 and skinquestion 5 append "2@5,", so a second result with 3 and 1 gives "2@5,3@1,",
        // with the trailing comma kept and duplicates not removed.
        if (resultCode == 17) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
                if (bundle != null) {
                    int index = bundle.getInt("index");
                    int skinquestion = bundle.getInt("skinquestion");
                    selectedQuestions.append(index).append("@").append(skinquestion).append(",");
                    LogUtils.logDebug("devuser", "onActivityResult; sBuilderQuestion.toStrin() = " +
                            selectedQuestions.toString());
                }
            }
        }
    }

    @OnClick({R.id.button_next, R.id.button_jump})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Skip forwards only the measurement list, with no skinquestion string.
            case R.id.button_jump:
                bundle.putParcelableArrayList("array", measureBeans);
                openActivity(SkinMeasureResultActivity.class, bundle);
                // After the result screen is opened, this screen and the two measuring screens are
                // closed by class, so they are removed from the back stack behind the result
                // screen.
                app.appManager.finishByClass(SkinMeasureActivity.class);
                app.appManager.finishByClass(SkinQuestionSelectActivity.class);
                app.appManager.finishByClass(SkinMeasureListActivity.class);
                break;
            case R.id.button_next:
                // Next proceeds only while hasSelection is true and then forwards the collected
                // string under "skinquestion"; otherwise it stays on this screen and shows a
                // toast.
                if (hasSelection) {
                    bundle.putParcelableArrayList("array", measureBeans);
                    bundle.putString("skinquestion", selectedQuestions.toString());
                    openActivity(SkinMeasureResultActivity.class, bundle);
                    app.appManager.finishByClass(SkinMeasureActivity.class);
                    app.appManager.finishByClass(SkinQuestionSelectActivity.class);
                    app.appManager.finishByClass(SkinMeasureListActivity.class);
                } else {
                    showToast("请选择你的皮肤问题！");
                }
                break;
            default:
                break;
        }
    }
}
