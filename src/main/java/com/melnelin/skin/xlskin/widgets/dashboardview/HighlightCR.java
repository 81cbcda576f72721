/*
 * Holds one arc segment as a start angle, a sweep angle and a color, all plain ints. They are set
 * through the three-argument constructor or the setters, and the no-argument constructor leaves
 * all three at zero.
 */
package com.melnelin.skin.xlskin.widgets.dashboardview;

public class HighlightCR {

    private int mStartAngle;
    private int mSweepAngle;
    private int mColor;

    public HighlightCR() {
    }

    public HighlightCR(int mStartAngle, int mSweepAngle, int mColor) {
        this.mStartAngle = mStartAngle;
        this.mSweepAngle = mSweepAngle;
        this.mColor = mColor;
    }

    public int getColor() {
        return mColor;
    }

    public int getStartAngle() {
        return mStartAngle;
    }

    public int getSweepAngle() {
        return mSweepAngle;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public void setStartAngle(int mStartAngle) {
        this.mStartAngle = mStartAngle;
    }

    public void setSweepAngle(int mSweepAngle) {
        this.mSweepAngle = mSweepAngle;
    }
}
