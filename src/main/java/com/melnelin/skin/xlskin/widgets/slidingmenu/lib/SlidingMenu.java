/*
 * Stacks a menu container (behind) under a content container (above) in one FrameLayout. toggle
 * flips menuShowing, shows or hides the menu and asks for a new layout, and onLayout then shifts
 * the content to the menu's right edge. attachToActivity moves the activity's content views into
 * above and puts this view in their place, so it must run after the activity's content is set.
 * While the menu shows, a shadow is drawn left of the content, and a tap on the content closes the
 * menu.
 */
package com.melnelin.skin.xlskin.widgets.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在内容的后面，打开时内容向右移开，露出菜单；菜单打开时点内容区域关闭菜单
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private Drawable shadow;
    private int shadowWidth;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** 只有左侧菜单 */
    public void setMode(int mode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    /** 菜单打开后内容仍露出的宽度 */
    public void setBehindOffsetRes(int resId) {
        ((LayoutParams) behind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
        // The margin narrows the menu, so its right edge, where onLayout moves the content, sits
        // offset pixels short of the parent's right edge.
        behind.requestLayout();
    }

    /** 菜单一次打开，没有滑动过程，所以没有渐变 */
    public void setFadeDegree(float degree) {
    }

    /** 内容上不响应滑动手势，只通过toggle开关 */
    public void setTouchModeAbove(int mode) {
    }

    /** 把Activity的内容放到菜单上层 */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Children are moved one at a time from index 0, because a view must leave its parent
        // before it can be added to another.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        // Listeners run after the state and visibility change, so isMenuShowing called inside them
        // already gives the new state.
        menuShowing = !menuShowing;
        behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
        if (menuShowing && openListener != null) {
            openListener.onOpen();
        } else if (!menuShowing && closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // offsetLeftAndRight moves the content relative to where super just laid it out, so the
        // delta is the menu's right edge minus the content's left edge. For example, a 1080-wide
        // view with a 200 offset shifts the content 880 to the right.
        above.offsetLeftAndRight(menuShowing ? behind.getRight() - above.getLeft() : 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null) {
            shadow.setBounds(above.getLeft() - shadowWidth, 0, above.getLeft(), getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu is open, only touches on the exposed content strip are intercepted;
        // touches on the menu go to its children.
        return menuShowing && ev.getX() >= above.getLeft();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            toggle();
        }
        // Returning true while open keeps the rest of the gesture coming here. On the closing up
        // event, menuShowing is already false, so FrameLayout's own handling decides the result.
        return menuShowing || super.onTouchEvent(ev);
    }
}
