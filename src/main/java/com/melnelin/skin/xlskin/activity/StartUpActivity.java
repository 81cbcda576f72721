/*
 * Welcome guide shown on first launch: four full-screen images in a view pager, with a row of 10
 * dp indicator dots beneath them. onCreate checks the "first" preference, sets it to false,
 * inflates the layout, binds the views and builds the pages, so binding must come before
 * initGuidePages, which adds dots to the bound container. Page changes and the selected dot's
 * layout pass go to listener objects that hold this activity, and the start button opens the start
 * screen and finishes.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.adapter.ImagePagerAdapter;
import com.melnelin.skin.xlskin.utils.DensityUtil;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class StartUpActivity extends Activity {

    @BindView(R.id.guide_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.guide_point_container)
    LinearLayout mPointContainer;

    @BindView(R.id.guide_point_selected)
    View mPointSelected;

    @BindView(R.id.guide_btn_start)
    Button mBtnStart;

    int currentIndex;

    /**
     * Each entry produces one page and one dot, so adding an image here adds both.
     */
    private int[] guideImages = new int[]{R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2,
            R.drawable.guide_3};

    List<ImageView> pageViews;

    private void initGuidePages() {
        pageViews = new ArrayList<>();
        for(int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    guideImages[i]));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The default ViewPager layout params make each page fill the pager.
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            pageViews.add(imageView);

            View point = new View(this);
            point.setBackgroundResource(R.drawable.point_normal);

            // Each dot is 10 dp square, and every dot after the first gets a 10 dp left margin, so
            // four dots span 4 × 10 + 3 × 10 = 70 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(this, 10), DensityUtil.dp2px(this, 10));
            if (i != 0) {
                params.leftMargin = DensityUtil.dp2px(this, 10);
            }
            mPointContainer.addView(point, params);
        }

        mViewPager.setAdapter(new ImagePagerAdapter(pageViews));
        mViewPager.setOnPageChangeListener(new StartPageChangeListener(this));

        // The selected dot is handled by a global layout listener, because view positions are
        // known only after layout.
        mPointSelected.getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "first" defaults to true, so the first launch skips this branch; later launches open the
        // start screen and call finish, which does not end this method, so the lines below still
        // run.
        if (!PreferenceHelper.getBoolean("first", true)) {
            startActivity(new Intent(this, StartAppActivity.class));
            finish();
        }
        // Written on every launch, so only the very first launch reads the default true.
        PreferenceHelper.putBoolean("first", false);

        setContentView(R.layout.activity_start_up);
        ButterKnife.bind(this);

        initGuidePages();
    }

    @OnClick(R.id.guide_btn_start)
    public void start() {
        startActivity(new Intent(this, StartAppActivity.class));
        finish();
    }
}
