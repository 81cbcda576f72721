/*
 * A vertical LinearLayout where, after inflation, child 0 becomes a click target that flips the
 * opened flag; toggle shows or hides child 1, slides it in when opening, and then tells the
 * listener.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 可收起的面板：第一个子View是把手，点它展开或收起第二个子View
 */
public class Panel extends LinearLayout {

    public interface OnPanelListener {
        void onPanelClosed(Panel panel);

        void onPanelOpened(Panel panel);
    }

    private View content;
    /**
     * Starts false, matching the content hidden in onFinishInflate.
     */
    private boolean opened;
    private Interpolator interpolator;
    private OnPanelListener panelListener;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children from the layout; child 1 starts hidden whatever its XML
        // visibility.
        content = getChildAt(1);
        content.setVisibility(GONE);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnPanelListener(OnPanelListener listener) {
        panelListener = listener;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    private void toggle() {
        opened = !opened;
        content.setVisibility(opened ? VISIBLE : GONE);
        if (opened) {
            // The content starts one of its own heights below its place and slides up over 750ms;
            // closing hides it at once with no animation.
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(750);
            // Without an interpolator the animation keeps its default.
            if (interpolator != null) {
                animation.setInterpolator(interpolator);
            }
            content.startAnimation(animation);
        }
        // The listener runs after the visibility change, so it sees the new state.
        if (panelListener != null) {
            if (opened) {
                panelListener.onPanelOpened(this);
            } else {
                panelListener.onPanelClosed(this);
            }
        }
    }
}
