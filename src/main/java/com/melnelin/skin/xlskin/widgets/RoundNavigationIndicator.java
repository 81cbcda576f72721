/*
 * Shows a row of dot images that marks a selected page. The constructors inflate a layout into
 * this view and find its inner LinearLayout, and each draw variant appends one ImageView per dot
 * to it. setSelected empties that container, so callers set the length, then the selection, then
 * draw. Drawing twice without setSelected appends a second row.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnelin.skin.xlskin.R;

/**
 *  ImageView常用指示器
 */
public class RoundNavigationIndicator extends LinearLayout {
    /**
     * Holds the dots: every draw method adds to it, and only setSelected removes from it.
     */
    private LinearLayout container;
    private int sum = 0;
    private int selected = 0;
    private Context context;

    public RoundNavigationIndicator(Context context) {
        super(context);
        this.context = context;
        init(this.context);
    }

    public RoundNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(this.context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_navigation_indicaor_layout, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        container = (LinearLayout) findViewById(R.id.indicator);
    }

    /**
     * 默认渲染方式
     */
    public void draw() {
        for (int i = 0; i < sum; ++i) {
            ImageView im = new ImageView(this.context);
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            // Horizontal padding is 10 raw pixels on each side and is not scaled for screen
            // density.
            im.setPadding(10, 0, 10, 0);
            // Only the index equal to selected gets the highlighted drawable; a selected value
            // outside 0..sum-1 leaves every dot plain.
            if (i == selected) {
                im.setImageDrawable(getResources().getDrawable(R.drawable.dot_select));
            } else {
                im.setImageDrawable(getResources().getDrawable(R.drawable.dot_default));
            }
            container.addView(im);
        }
    }

    public void draw(int position) {
        // Adds position + 1 dots, all highlighted, and ignores sum and selected; for example,
        // position 2 draws three dots.
        for (int i = 0; i < position + 1; ++i) {
            ImageView im = new ImageView(this.context);
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            im.setPadding(10, 0, 10, 0);

                im.setImageDrawable(getResources().getDrawable(R.drawable.dot_select));
            container.addView(im);
        }
    }

    /**
     * Works like draw(), but the caller supplies the drawable resource ids for the selected and
     * unselected dots.
     */
    public void draw(int selctedID, int UselectedID) {
        for (int i = 0; i < sum; ++i) {
            ImageView im = new ImageView(this.context);
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            im.setPadding(10, 0, 10, 0);
            if (i == selected) {
                im.setImageResource(selctedID);
            } else {
                im.setImageResource(UselectedID);
            }
            container.addView(im);

        }
    }

    /**
     * 设置每次滑动切换选中时的长度
     * @param sum
     */
    public void setLenght(int sum) {
        // The value is only stored and takes effect at the next draw call.
        this.sum = sum;
    }

    /**
     * 设置选中项 从0开始
     * @param selected
     */
    public void setSelected(int selected) {
        // Clearing first lets the following draw rebuild the row without duplicating dots.
        container.removeAllViews();
        this.selected = selected;
    }
}
