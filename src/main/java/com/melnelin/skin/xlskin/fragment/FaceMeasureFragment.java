/*
 * Shows the progress of a face measurement on three views found in createView. An image's level
 * follows the current point, a progress bar shows the count, and a tip line names the part. The
 * other BaseFragment hooks are left empty.
 */
package com.melnelin.skin.xlskin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.activity.SkinMeasureProgressListener;
import com.melnelin.skin.xlskin.basic.BaseFragment;

/**
 * 面部测量步骤：提示当前要测的部位（额部、左脸、右脸、鼻部），并显示已测的点数
 */
public class FaceMeasureFragment extends BaseFragment implements SkinMeasureProgressListener {
    /**
     * Indexed by type: 0 forehead, 1 left cheek, 2 right cheek, 3 nose. The length 4 is also the
     * value that means done.
     */
    private static final String[] PARTS = {"额部", "左脸", "右脸", "鼻部"};
    private ImageView stepView;
    private TextView tipsView;
    private ProgressBar progressBar;
    private int type;
    private int progress;

    /**
     * type is the point being measured (4 when all are done), progress the number of points
     * measured. It can come before the view exists; the values are then shown in loadData.
     */
    @Override
    public void onProgress(int type, int progress) {
        this.type = type;
        this.progress = progress;
        // progressBar stays null until createView runs, so this null check stands for "views not
        // built yet".
        if (progressBar != null) {
            showProgress();
        }
    }

    private void showProgress() {
        // The image's level is set straight from type, so a level-list drawable can show one
        // picture per step, 0 to 4.
        stepView.setImageLevel(type);
        progressBar.setProgress(progress);
        // Below 4, the tip is the measure_text_tips format filled with the part name; type 1, for
        // example, inserts 左脸. At 4 or more the tip is 测量完成. Only the upper end is checked, so
        // type must be at least 0.
        tipsView.setText(type < PARTS.length ? String.format(getString(R.string.measure_text_tips), PARTS[type]) : "测量完成");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_face_measure, container, false);
        stepView = (ImageView) rootView.findViewById(R.id.imageView_skinmeasure);
        tipsView = (TextView) rootView.findViewById(R.id.textView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    /**
     * When no onProgress came first, type and progress are still 0, so the forehead tip shows with
     * an empty bar.
     */
    @Override
    protected void loadData() {
        showProgress();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
