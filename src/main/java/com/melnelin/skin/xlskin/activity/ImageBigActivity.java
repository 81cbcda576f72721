/*
 * Shows one image full screen from the URL passed in the 'url' extra and closes on touch. loadData
 * loads the image with Glide, skipping both the memory and disk caches, and shows a placeholder
 * drawable until it arrives.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;

public class ImageBigActivity extends BaseActivity {


    @BindView(R.id.image_photo)
    ImageView imagePhoto;
    private String imageUrl;

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagebig;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Without a 'url' key nothing is loaded, and the image view keeps the content its
            // layout gave it.
            if (bundle != null && bundle.containsKey("url")) {
                imageUrl = bundle.getString("url");
                // With both caches off, every opening fetches the image again instead of reusing
                // an earlier copy.
                Glide.with(ImageBigActivity.this).load(imageUrl)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.icon_touxiang).into(imagePhoto);
            }

        }
    }

    @Override
    protected void initViews() {

    }


    /**
     * Touches that no child view consumes arrive here. Any one of them, even the first down event,
     * finishes the screen, and returning true consumes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触屏事件
        app.appManager.finish(this);
        return true;
    }

}
