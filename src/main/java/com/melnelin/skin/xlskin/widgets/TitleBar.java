/*
 * Builds a fixed view tree in code: a vertical layout holding a 48dp horizontal bar with a 1px
 * divider under it. The bar holds, left to right, a square icon, a centre area that takes the
 * remaining width for the title, and a row of action views. Setters only change these child views,
 * and addAction appends one clickable icon or text per Action.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回图标，中间标题，右侧动作按钮
 */
public class TitleBar extends LinearLayout {
    private final ImageView leftView;
    private final LinearLayout centerLayout;
    private final TextView titleView;
    private final LinearLayout actionLayout;
    private final View dividerView;
    /**
     * Opaque white by default; it is read when a text action is added, so a change applies only to
     * actions added afterwards.
     */
    private int actionTextColor = 0xFFFFFFFF;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        leftView = new ImageView(context);
        // The icon is square at the bar height, with a quarter of that as side padding: 96px at
        // density 2 gives 24px on each side.
        leftView.setPadding(height / 4, 0, height / 4, 0);
        bar.addView(leftView, new LayoutParams(height, LayoutParams.MATCH_PARENT));
        centerLayout = new LinearLayout(context);
        centerLayout.setGravity(Gravity.CENTER);
        // Zero width with weight 1 fills the space the icon and the actions leave.
        bar.addView(centerLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        centerLayout.addView(titleView);
        actionLayout = new LinearLayout(context);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(actionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        dividerView = new View(context);
        // The divider has no background, so it shows nothing until setDividerColor.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
    }

    public void setTitleSize(float size) {
        // TextView.setTextSize(float) reads the value as sp.
        titleView.setTextSize(size);
    }

    public void setCustomTitle(View view) {
        // The title view is removed, so later title setters change a view that is no longer shown.
        centerLayout.removeAllViews();
        centerLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    /**
     * @return 动作按钮的视图，图标动作为 ImageView，文字动作为 TextView
     */
    public View addAction(final Action action) {
        View view;
        // A non-zero drawable id picks an icon, otherwise the action's text is shown; ImageAction
        // and TextAction each fill one side.
        if (action.getDrawable() != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.getDrawable());
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(action.getText());
            textView.setTextColor(actionTextColor);
            textView.setGravity(Gravity.CENTER);
            view = textView;
        }
        // Padding is 20 raw pixels, not scaled by density.
        view.setPadding(20, 0, 20, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Actions are appended, so the first one added sits leftmost in the action row.
        actionLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public interface Action {
        String getText();

        /**
         * 0 means no icon.
         */
        int getDrawable();

        void performAction(View view);
    }

    /**
     * Fixes the icon and leaves performAction to subclasses.
     */
    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
