package com.melnelin.skin.xlskin.utils;

import android.view.View;

/**
 * Sizes of views that may not be laid out yet: the view is measured without constraints, so the
 * size is its minimum width and height.
 */
public class ScreenUtil {

    public static int getViewWidth(View view) {
        // A spec of 0 is UNSPECIFIED with size 0, so the parent's size plays no part in the
        // result.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * The smaller side, the diameter a round view can use.
     */
    public static int getViewSize(View view) {
        // The height comes from the measure that getViewWidth just did, so no second measure is
        // needed.
        return Math.min(getViewWidth(view), view.getMeasuredHeight());
    }
}
