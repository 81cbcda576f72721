/*
 * Three setters store the step names, the completion times and the count of completed steps, then
 * redraw; onDraw lays the steps out in equal columns across the width.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of measuring steps joined by a line: the steps done so far are filled, each with its name
 * and, under it, the time it was done.
 */
public class MeasureProgressView extends View {
    private String[] stepTexts = new String[0];
    private List<String> progressTimes = new ArrayList<>();
    /**
     * Number of completed steps: indices below it are drawn red and get their time.
     */
    private int currentStep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MeasureProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStepTextArray(String[] stepTexts) {
        this.stepTexts = stepTexts;
        invalidate();
    }

    public void setProgressTimes(List<String> progressTimes) {
        this.progressTimes = progressTimes;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = stepTexts.length;
        // Nothing is drawn until step names are set.
        if (count == 0) {
            return;
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        float cell = getWidth() / (float) count;
        // With a 600px width, 4 steps and 10sp at density 2 (20px): cell 150, radius min(25, 20) =
        // 20, centres at 75, 225, 375 and 525.
        float radius = Math.min(cell / 6, textSize);
        float cy = radius + 2;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(radius / 3);
        for (int i = 0; i < count; i++) {
            float cx = cell * (i + 0.5f);
            paint.setColor(i < currentStep ? Color.parseColor("#F36C60") : Color.LTGRAY);
            if (i > 0) {
                // The link from the previous centre takes this step's colour and is drawn before
                // the circle, which covers its ends.
                canvas.drawLine(cx - cell, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(stepTexts[i], cx, cy + radius + textSize * 1.5f, paint);
            // Times appear only for completed steps that have an entry, so a shorter list leaves
            // later ones blank.
            if (i < currentStep && i < progressTimes.size()) {
                canvas.drawText(progressTimes.get(i), cx, cy + radius + textSize * 3f, paint);
            }
        }
    }
}
