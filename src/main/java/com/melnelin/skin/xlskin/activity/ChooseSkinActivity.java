/*
 * Lets the user choose a level for one skin item on a discrete seek bar and hands that choice back
 * to the calling screen. initData reads the caller's index and text. loadData relies on those
 * values being read first: it uses the index to preset the bar, the two end labels and the image
 * level. Progress changes go to SkinLevelChangeListener. The submit button and the back key both
 * end in finishWithResult, which returns index and skinQuestion.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.discreteseekbar.DiscreteSeekBar;

public class ChooseSkinActivity extends BaseActivity {
    private static final String TAG = ChooseSkinActivity.class.getSimpleName();
    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.choose_imageview) ImageView chooseImageview;
    @BindView(R.id.discrete) DiscreteSeekBar discrete;
    @BindView(R.id.information_butt_submit) Button informationButtSubmit;
    @BindView(R.id.text_start) TextView textStart;
    @BindView(R.id.text_end) TextView textEnd;
    @BindView(R.id.skin_text) TextView skinText;
    /**
     * Stays -1 unless loadData matches a known index. It is returned to the caller under the key
     * skinquestion. Being package-private, the listener classes in this package can reach it.
     */
    int skinQuestion = -1;
    /**
     * Stays -1 when there are no extras. When extras exist but have no 'index' key, Bundle.getInt
     * gives 0. Neither value matches a case in loadData, so nothing is preset.
     */
    int index = -1;
    private String text = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            index = bundle.getInt("index");
            // getString can give null here. loadData tests the value with TextUtils.isEmpty, which
            // accepts null, so missing or empty text leaves skinText as the layout set it.
            text = bundle.getString("text");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_skin;
    }

    @Override
    protected void initListeners() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setTitle(getResources().getString(R.string.choolseskin_title));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setTitleSize(22.0f);
        titleBar.setActionTextColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setLeftClickListener(new ChooseSkinBackClickListener(this));
        // Caps progress at 8. Every change is forwarded to SkinLevelChangeListener, which is built
        // with this activity.
        discrete.setMax(8);
        discrete.setOnProgressChangeListener(new SkinLevelChangeListener(this));
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(text)) {
            skinText.setText(text);
        }
        // Each known index sets skinQuestion and the bar progress to the same value, so the
        // returned value starts out matching the bar. Each also sets a fixed image level. Index 2
        // alone starts at 0; the others start at 1. For example, index 3 gives progress 1 and
        // image level 19. Any other index, including -1 and 0, changes nothing.
        switch (index) {
            case 1:
                skinQuestion = 1;
                discrete.setProgress(1);
                textStart.setText("轻度");
                textEnd.setText("重度");
                chooseImageview.setImageLevel(1);
                break;
            case 2:
                skinQuestion = 0;
                discrete.setProgress(0);
                textStart.setText("轻度");
                textEnd.setText("重度");
                chooseImageview.setImageLevel(9);
                break;
            case 3:
                skinQuestion = 1;
                discrete.setProgress(1);
                textStart.setText("轻度");
                textEnd.setText("重度");
                chooseImageview.setImageLevel(19);
                break;
            case 4:
                skinQuestion = 1;
                discrete.setProgress(1);
                textStart.setText("轻度");
                textEnd.setText("重度");
                chooseImageview.setImageLevel(28);
                break;
            case 5:
                skinQuestion = 1;
                discrete.setProgress(1);
                textStart.setText("轻度");
                textEnd.setText("重度");
                chooseImageview.setImageLevel(37);
                break;


        }
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.choose_imageview, R.id.information_butt_submit})
    public void onClick(View v) {
        // Only the submit button has a case. A click on the image view reaches this method but
        // matches no case, so it does nothing.
        switch (v.getId()) {
            case R.id.information_butt_submit:
                finishWithResult();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back is routed through finishWithResult so the caller still receives index and
        // skinQuestion. Returning true keeps the default back handling from also running.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }

    /**
     * Puts index and skinQuestion into a result intent and sets result code 17. It then closes the
     * screen through the app's activity manager. setResult must run before the finish so the
     * result is delivered with it.
     */
    final void finishWithResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("skinquestion", skinQuestion);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(17, intent);
        app.appManager.finish(ChooseSkinActivity.this);
    }
}
