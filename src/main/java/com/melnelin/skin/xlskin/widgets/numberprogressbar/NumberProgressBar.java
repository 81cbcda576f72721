/*
 * Draws a progress bar whose line and label scale with the view height: a red line up to the
 * reached point, the percentage text right after it, then a grey line to the right edge.
 */
package com.melnelin.skin.xlskin.widgets.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar: the reached part, the percentage, then the unreached part.
 */
public class NumberProgressBar extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        paint.setTextSize(getHeight() * 0.6f);
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        // The text width is taken out before scaling, so at 100 the label ends exactly at the
        // right edge. For example, width 300, text width 40 and progress 50 give reached (300 -
        // 40) * 50 / 100 = 130.
        float reached = (getWidth() - textWidth) * progress / 100f;
        paint.setStrokeWidth(getHeight() / 6f);
        paint.setColor(Color.parseColor("#F36C60"));
        canvas.drawLine(0, cy, reached, cy, paint);
        // Subtracting half of descent plus ascent centres the glyphs vertically on the line.
        canvas.drawText(text, reached, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawLine(reached + textWidth, cy, getWidth(), cy, paint);
    }
}
