/*
 * Draws a horizontal progress bar as two filled rounded rectangles: a light grey track of mwidth
 * by mhight pixels, and an orange bar over it whose width is proportional to progress/max.
 * setProgress stores the value and invalidates, so onDraw repaints from the current fields. The
 * size and max setters only take effect at the next redraw.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melnelin.skin.xlskin.R;

public class ProgressBarView extends View {

    private int progress = 0; // 当前进度
    private int max = 100; // 最大值
    private Paint paint;
    private int mwidth = 450;
    private int mhight = 40;

    /**
     * Never assigned, so both stay 0 and the bar starts at the view's top-left corner.
     */
    private int startX;
    private int startY;
    private Context mContext;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        mContext.obtainStyledAttributes(attrs,
                R.styleable.ProgressBar).recycle();

        paint = new Paint();
        mwidth = getMwidth();
        mContext = context;
    }



    public int getMax() {
        return max;
    }

    public int getMhight() {
        return mhight;
    }

    public int getMwidth() {
        return mwidth;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // 设置矩形
        // 灰色
        paint.setColor(Color.parseColor("#EFEFEF"));
        // 进度的粗细
        paint.setStrokeWidth(getMhight());
        // The right and bottom edges are mwidth and mhight, so the track does not follow the
        // view's measured size.
        RectF track = new RectF(startX, startY, mwidth, getMhight());


        // 绘制背景
        canvas.drawRoundRect(track, getMhight() / 2, getMhight() / 2, paint);

        paint.setColor(Color.parseColor("#f39701"));
        // 根据进度画圆角矩形
        RectF oval = new RectF(startX, startY, (float) progress / (float) max
                * mwidth, getMhight());
        canvas.drawRoundRect(oval, getMhight() / 2, getMhight() / 2, paint);

    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMhight(int mhight) {
        this.mhight = mhight;
    }

    public void setMwidth(int mwidth) {
        this.mwidth = mwidth;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
