/*
 * Draws a gauge entirely from stored fields: each setter saves one value and invalidates, and
 * onDraw recomputes all geometry from the view size on every pass. Angles are degrees clockwise
 * from three o'clock, as Canvas uses. The stripe list is drawn as given, then the pointer and hub,
 * then the text.
 */
package com.melnelin.skin.xlskin.widgets.dashboardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Dial gauge: coloured stripe arcs from the start angle over the sweep angle, a pointer at the
 * current value, the value under the hub and an optional title at the bottom. Lengths are in dp,
 * text sizes in sp; pointer and bottom text colours are colour resources.
 */
public class DashboardView extends View {

    /**
     * The only mode; onDraw always lays the stripe outside the radius.
     */
    public enum StripeMode {
        OUTER
    }

    /**
     * Dial radius in dp, capped in onDraw so the stripe fits the view width.
     */
    private int mRadius;
    private int mStartAngle;
    private int mSweepAngle;
    /**
     * Pointer length in dp, capped at the dial radius.
     */
    private int mPointerRadius;
    private int mCircleRadius;
    private int mStripeWidth;
    /**
     * Value at the end of the sweep; 0 keeps the pointer at the start angle.
     */
    private int mMaxValue = 100;
    private float mRealTimeValue;
    private int mTextColor = Color.BLACK;
    private int mPointerColor = Color.DKGRAY;
    private int mBottomTextColor = Color.GRAY;
    private int mValTextSize;
    private int mBottomTextSize;
    private String mTitleTips;
    private boolean mIsShowBottom;
    private StripeMode mStripeMode = StripeMode.OUTER;
    /**
     * Drawn in list order, so a later entry paints over an earlier one where their angles overlap.
     */
    private List<HighlightCR> mStripeHighlight = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float px(int unit, int value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public int getStartAngle() {
        return mStartAngle;
    }

    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public int getSweepAngle() {
        return mSweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        mSweepAngle = sweepAngle;
        invalidate();
    }

    public void setPointerRadius(int pointerRadius) {
        mPointerRadius = pointerRadius;
        invalidate();
    }

    /**
     * Takes a colour resource id, like setBottomTextColor, while setTextColor takes a colour
     * value.
     */
    public void setmPointerColor(int colorRes) {
        mPointerColor = getResources().getColor(colorRes);
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        mCircleRadius = circleRadius;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setRealTimeValue(float realTimeValue) {
        mRealTimeValue = realTimeValue;
        invalidate();
    }

    public void setValTextSize(int valTextSize) {
        mValTextSize = valTextSize;
        invalidate();
    }

    public void setStripeWidth(int stripeWidth) {
        mStripeWidth = stripeWidth;
        invalidate();
    }

    public void setStripeMode(StripeMode stripeMode) {
        mStripeMode = stripeMode;
        invalidate();
    }

    public void setStripeHighlightColorAndRange(List<HighlightCR> highlight) {
        mStripeHighlight = highlight;
        invalidate();
    }

    public void setTitleTips(String titleTips) {
        mTitleTips = titleTips;
        invalidate();
    }

    public void setmBottomTextSize(int bottomTextSize) {
        mBottomTextSize = bottomTextSize;
        invalidate();
    }

    public void setIsShowBottom(boolean isShowBottom) {
        mIsShowBottom = isShowBottom;
        invalidate();
    }

    public void setBottomTextColor(int colorRes) {
        mBottomTextColor = getResources().getColor(colorRes);
        invalidate();
    }

    /**
     * The dial on top, the value under it and the title under the value, centred in the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float stripe = px(TypedValue.COMPLEX_UNIT_DIP, mStripeWidth);
        float valueSize = px(TypedValue.COMPLEX_UNIT_SP, mValTextSize);
        // The title takes no space unless it is enabled and set.
        float bottomSize = mIsShowBottom && mTitleTips != null ? px(TypedValue.COMPLEX_UNIT_SP, mBottomTextSize) : 0;
        float radius = Math.min(px(TypedValue.COMPLEX_UNIT_DIP, mRadius), getWidth() / 2f - stripe);
        float outer = radius + stripe;
        float cx = getWidth() / 2f;
        // Centres the dial and text block vertically: at density 1, a 400x500 view with radius
        // 150, stripe 10 and text sizes 20 and 14 keeps radius 150, outer 160, a block height of
        // 320 + 40.8, and cy = 69.6 + 160 = 229.6, leaving 69.6 above and below.
        float cy = (getHeight() - 2 * outer - 1.2f * (valueSize + bottomSize)) / 2 + outer;
        // OUTER: the stripe runs just outside the radius
        float stripeRadius = radius + stripe / 2;
        // The stroke is centred on this path, so it spans from radius to outer.
        mRect.set(cx - stripeRadius, cy - stripeRadius, cx + stripeRadius, cy + stripeRadius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stripe);
        for (HighlightCR cr : mStripeHighlight) {
            mPaint.setColor(cr.getColor());
            canvas.drawArc(mRect, cr.getStartAngle(), cr.getSweepAngle(), false, mPaint);
        }

        // Only the pointer uses the clamped value; the text shows the raw one.
        float value = Math.max(0, Math.min(mRealTimeValue, mMaxValue));
        // Start 135, sweep 270, max 100 and value 50 give 270 degrees: cos 0 and sin -1, so the
        // pointer points straight up.
        double angle = Math.toRadians(mStartAngle + (mMaxValue == 0 ? 0 : mSweepAngle * value / mMaxValue));
        float pointer = Math.min(px(TypedValue.COMPLEX_UNIT_DIP, mPointerRadius), radius);
        mPaint.setColor(mPointerColor);
        // The pointer line is half the stripe width, at least 2px.
        mPaint.setStrokeWidth(Math.max(2, stripe / 2));
        canvas.drawLine(cx, cy, cx + (float) (pointer * Math.cos(angle)), cy + (float) (pointer * Math.sin(angle)), mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // The hub is filled in the pointer colour over the pointer's base.
        canvas.drawCircle(cx, cy, px(TypedValue.COMPLEX_UNIT_DIP, mCircleRadius), mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(valueSize);
        // Whole values drop the decimal: 42.0 shows "42", while 42.5 stays "42.5".
        String text = mRealTimeValue == (int) mRealTimeValue ? String.valueOf((int) mRealTimeValue) : String.valueOf(mRealTimeValue);
        // The value baseline sits one text size below the dial's outer edge; the title baseline
        // adds 0.2 of that size plus its own size.
        canvas.drawText(text, cx, cy + outer + valueSize, mPaint);
        if (bottomSize > 0) {
            mPaint.setColor(mBottomTextColor);
            mPaint.setTextSize(bottomSize);
            canvas.drawText(mTitleTips, cx, cy + outer + 1.2f * valueSize + bottomSize, mPaint);
        }
    }
}
