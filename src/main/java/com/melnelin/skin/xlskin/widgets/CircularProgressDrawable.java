/*
 * Draws a progress ring as a Drawable: the Builder fills in stroke widths and colours on one
 * instance, setProgress turns a fraction into a level, the level change triggers invalidateSelf,
 * and draw reads the level to size the arc. Both strokes share one Paint, so setAlpha and
 * setColorFilter affect outline and ring alike.
 */
package com.melnelin.skin.xlskin.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A full outline circle with a ring over it from the top, clockwise, over the progress (0 to 1).
 * The progress is kept as the drawable's level (0 to 10000).
 */
public class CircularProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int outlineWidth;
    private int outlineColor;
    private int ringWidth;
    private int ringColor;

    public void setProgress(float progress) {
        // 0.5 becomes level 5000, drawn as a 180 degree arc; setLevel calls onLevelChange only
        // when the level actually changes.
        setLevel(Math.round(progress * 10000));
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true reports that the appearance changed.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Inset by half the thicker stroke so it is not cut off at the bounds: 100x100 bounds with
        // widths 4 and 10 give inset 5, size 45 and a rect from 5 to 95.
        float inset = Math.max(outlineWidth, ringWidth) / 2f;
        float size = Math.min(bounds.width(), bounds.height()) / 2f - inset;
        rect.set(bounds.centerX() - size, bounds.centerY() - size, bounds.centerX() + size, bounds.centerY() + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineWidth);
        paint.setColor(outlineColor);
        canvas.drawOval(rect, paint);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawArc(rect, -90, 360f * getLevel() / 10000, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * Each Builder holds one drawable, so create returns the same instance every time and
         * later setters still change it; unset widths and colours stay 0.
         */
        private final CircularProgressDrawable drawable = new CircularProgressDrawable();

        public Builder setOutlineWidth(int outlineWidth) {
            drawable.outlineWidth = outlineWidth;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            drawable.outlineColor = outlineColor;
            return this;
        }

        public Builder setRingWidth(int ringWidth) {
            drawable.ringWidth = ringWidth;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            drawable.ringColor = ringColor;
            return this;
        }

        public CircularProgressDrawable create() {
            return drawable;
        }
    }
}
