/*
 * Binds the guide screen's pager, dot container, selected dot and start button to the activity's
 * fields, and sends start button clicks to a listener that holds the binding and the target.
 * unbind clears those fields and the click listener, and it throws if called a second time.
 */
package com.melnelin.skin.xlskin.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class StartUpActivity_ViewBinding<T extends StartUpActivity>
        implements Unbinder {
    protected T target;

    private View startButtonView;

    public StartUpActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'mViewPager'",
                ViewPager.class);
        target.mPointContainer = Utils.findRequiredViewAsType(source, R.id.guide_point_container,
                "field 'mPointContainer'", LinearLayout.class);
        target.mPointSelected = Utils.findRequiredView(source, R.id.guide_point_selected,
                "field 'mPointSelected'");

        // Looked up as a plain view first, so the same view fills the mBtnStart field and also
        // receives the click listener. The description strings name the field and method for the
        // error raised when the id is missing.
        View startButton = Utils.findRequiredView(source, R.id.guide_btn_start,
                "field 'mBtnStart' and method 'start'");
        target.mBtnStart = Utils.castView(startButton, R.id.guide_btn_start,
                "field 'mBtnStart'", Button.class);
        // Kept so that unbind can remove the listener after the target's fields are cleared.
        startButtonView = startButton;
        startButton.setOnClickListener(new StartClickListener(this, target));

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewPager = null;
        target.mPointContainer = null;
        target.mPointSelected = null;
        target.mBtnStart = null;

        startButtonView.setOnClickListener(null);
        startButtonView = null;

        this.target = null;
    }
}
