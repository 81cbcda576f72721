/*
 * Wires SelectMakeupFragment's views and click handlers to its layout. The constructor looks up
 * each required view in source, casts it into the target's fields, and attaches one listener per
 * button while keeping the button views. unbind nulls those fields, detaches the listeners, and
 * then drops the target, so a second call throws IllegalStateException.
 */
package com.melnelin.skin.xlskin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class SelectMakeupFragment_ViewBinding<T extends SelectMakeupFragment> implements Unbinder {
    protected T target;

    private View viewBtnType;
    private View viewBtnBrand;
    private View viewBtnNext;
    private View viewBtnSkip;

    public SelectMakeupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
        target.mRecyclerMakeup = Utils.findRequiredViewAsType(source, R.id.recycler_makeup_list, "field 'mRecyclerMakeup'", RecyclerView.class);
        // Type and brand are both fragment fields and click targets, so each view is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btn_type, "field 'mBtnType' and method 'onTypeClick'");
        target.mBtnType = Utils.castView(view, R.id.btn_type, "field 'mBtnType'", RadioButton.class);
        viewBtnType = view;
        view.setOnClickListener(new TypeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_brand, "field 'mBtnBrand' and method 'onBrandClick'");
        target.mBtnBrand = Utils.castView(view, R.id.btn_brand, "field 'mBtnBrand'", RadioButton.class);
        viewBtnBrand = view;
        view.setOnClickListener(new BrandClickListener(this, target));

        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mTextEmpty'", TextView.class);
        // Next and skip are click targets only, so no fragment field is set for them.
        viewBtnNext = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        viewBtnNext.setOnClickListener(new NextClickListener(this, target));

        viewBtnSkip = Utils.findRequiredView(source, R.id.btn_skip, "method 'onSkipClick'");
        viewBtnSkip.setOnClickListener(new SkipClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mLinearBottom = null;
        target.mRecyclerMakeup = null;
        target.mBtnType = null;
        target.mBtnBrand = null;
        target.mTextEmpty = null;

        viewBtnType.setOnClickListener(null);
        viewBtnType = null;
        viewBtnBrand.setOnClickListener(null);
        viewBtnBrand = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewBtnSkip.setOnClickListener(null);
        viewBtnSkip = null;

        this.target = null;
    }
}
