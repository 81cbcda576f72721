/*
 * Binds SkinMeasureActivity's title bar and segmented group by id from source and clears them
 * again in unbind. The activity must be bound before its loadData runs, because loadData uses the
 * segmented group. A second unbind throws IllegalStateException.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.segmented.SegmentedGroup;

public class SkinMeasureActivity_ViewBinding<T extends SkinMeasureActivity> implements Unbinder {
  protected T target;

  public SkinMeasureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmentedGroup'", SegmentedGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.segmentedGroup = null;

    this.target = null;
  }
}
