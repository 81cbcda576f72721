/*
 * Draws a grey full ring, then a red arc from twelve o'clock clockwise over progress percent, then
 * the percentage and label text centred inside; both setters redraw at once.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring whose arc shows progress / 100, with the percentage and a label (mCpbNeedShowText) inside.
 */
public class CircleProgressBar extends View {

    private int progress;
    private String mCpbNeedShowText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 shows as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setmCpbNeedShowText(String text) {
        mCpbNeedShowText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side and the path sits a full stroke inside: a
        // 240px square gives stroke 20 and radius 100, leaving 10px beyond the stroke's outer
        // edge.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#EFEFEF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F36C60"));
        // 3.6 degrees per percent, so 25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(radius / 2.5f);
        // The percentage baseline sits on the centre; the label, at half that size, goes 0.4 of
        // the radius lower.
        canvas.drawText(progress + "%", cx, cy, paint);
        paint.setTextSize(radius / 5f);
        canvas.drawText(mCpbNeedShowText, cx, cy + radius / 2.5f, paint);
    }
}
