/*
 * A RadioGroup that always lays out its buttons in one row; setting the orientation after super
 * overrides whatever the layout gives.
 */
package com.melnelin.skin.xlskin.widgets.segmented;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 分段选择控件：横向排列的一组RadioButton，每段的外观由布局里的背景选择器给出
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
