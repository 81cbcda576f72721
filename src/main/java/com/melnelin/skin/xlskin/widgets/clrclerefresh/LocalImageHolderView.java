/*
 * A banner holder that creates one ImageView in createView and later sets a drawable resource on
 * it in UpdateUI.
 */
package com.melnelin.skin.xlskin.widgets.clrclerefresh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page showing a local drawable, given by its resource id.
 */
public class LocalImageHolderView implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // Needs createView first; a null id fails when unboxed to int.
        imageView.setImageResource(data);
    }
}
