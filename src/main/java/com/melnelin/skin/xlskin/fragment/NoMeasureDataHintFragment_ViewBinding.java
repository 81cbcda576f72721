/*
 * Binds the no-data hint fragment's title bar, gauge, two text views and progress view by id, and
 * wires the start button so that clicks call startMeasure on the fragment. unbind clears the five
 * fields and the button listener, and it can run only once.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.MeasureProgressView;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;

public class NoMeasureDataHintFragment_ViewBinding<T extends NoMeasureDataHintFragment> implements Unbinder {
  protected T target;

  /**
   * The start button has no field on the fragment; this reference exists only so unbind can remove
   * its listener.
   */
  private View startButtonView;

  public NoMeasureDataHintFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'mDashboardView'", DashboardView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextLastTime = Utils.findRequiredViewAsType(source, R.id.text_last_time, "field 'mTextLastTime'", TextView.class);
    target.mMeasureProgressView = Utils.findRequiredViewAsType(source, R.id.measure_progress_view, "field 'mMeasureProgressView'", MeasureProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'startMeasure'");
    startButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // startMeasure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startMeasure();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mDashboardView = null;
    target.mTextDate = null;
    target.mTextLastTime = null;
    target.mMeasureProgressView = null;

    // Removing the listener stops clicks from reaching a fragment whose bound fields are now null.
    startButtonView.setOnClickListener(null);
    startButtonView = null;

    this.target = null;
  }
}
