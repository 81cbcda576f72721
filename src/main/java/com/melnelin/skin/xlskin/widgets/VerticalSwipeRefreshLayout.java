/*
 * Wraps SwipeRefreshLayout interception with a per-gesture flag: the down position is recorded,
 * and once the finger moves sideways beyond the touch slop the rest of the gesture is never
 * intercepted, so children keep those moves.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向的下拉，横向滑动交给里面的ViewPager
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, horizontal stays true until up or cancel, even if the finger moves
                // back; down, up and cancel always reach super.
                if (horizontal || Math.abs(ev.getX() - startX) > touchSlop) {
                    horizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
