/*
 * Binds Main2Activity's view fields by id from a source view and wires the four panel rows to the
 * activity's onClick, and unbind undoes this. The constructor looks up each required view and
 * stores it in the activity. For each clickable row it also keeps its own reference so unbind can
 * detach the listener. unbind may run once: it nulls every bound field, removes the four listeners
 * and drops the target. A second call throws IllegalStateException.
 */
package com.melnelin.skin.xlskin.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.VerticalSwipeRefreshLayout;

public class Main2Activity_ViewBinding<T extends Main2Activity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove each row's click listener after the activity's fields are
   * nulled.
   */
  private View skincheckLayoutView;
  private View trackingLayoutView;
  private View askcenterLayoutView;
  private View zhuangpinLayoutView;

  public Main2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type. The message names the field to
    // help trace the failing layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.textSkincheck = Utils.findRequiredViewAsType(source, R.id.text_skincheck, "field 'textSkincheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_skincheck, "field 'layoutSkincheck' and method 'onClick'");
    target.layoutSkincheck = Utils.castView(view, R.id.layout_skincheck, "field 'layoutSkincheck'", LinearLayout.class);
    skincheckLayoutView = view;
    // The debouncing listener collapses a burst of taps into one call to doClick, which forwards
    // to the activity's onClick with the clicked view. onClick then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTracking = Utils.findRequiredViewAsType(source, R.id.text_tracking, "field 'textTracking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tracking, "field 'layoutTracking' and method 'onClick'");
    target.layoutTracking = Utils.castView(view, R.id.layout_tracking, "field 'layoutTracking'", LinearLayout.class);
    trackingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textAskcenter = Utils.findRequiredViewAsType(source, R.id.text_askcenter, "field 'textAskcenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_askcenter, "field 'layoutAskcenter' and method 'onClick'");
    target.layoutAskcenter = Utils.castView(view, R.id.layout_askcenter, "field 'layoutAskcenter'", LinearLayout.class);
    askcenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textZhuangpin = Utils.findRequiredViewAsType(source, R.id.text_zhuangpin, "field 'textZhuangpin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zhuangpin, "field 'layoutZhuangpin' and method 'onClick'");
    target.layoutZhuangpin = Utils.castView(view, R.id.layout_zhuangpin, "field 'layoutZhuangpin'", LinearLayout.class);
    zhuangpinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The panel, arrow and refresh layout are plain lookups with no click handling.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.pager = null;
    target.textSkincheck = null;
    target.layoutSkincheck = null;
    target.textTracking = null;
    target.layoutTracking = null;
    target.textAskcenter = null;
    target.layoutAskcenter = null;
    target.textZhuangpin = null;
    target.layoutZhuangpin = null;
    target.mLayout = null;
    target.follow = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // just above.
    skincheckLayoutView.setOnClickListener(null);
    skincheckLayoutView = null;
    trackingLayoutView.setOnClickListener(null);
    trackingLayoutView = null;
    askcenterLayoutView.setOnClickListener(null);
    askcenterLayoutView = null;
    zhuangpinLayoutView.setOnClickListener(null);
    zhuangpinLayoutView = null;

    this.target = null;
  }
}
