/*
 * Binds MainActivity's views from a source view and later detaches them. The constructor looks up
 * each of the twelve annotated fields by id and casts each one to its declared type. For the four
 * tile layouts it also keeps the raw view and attaches a debouncing listener that calls
 * target.onClick. unbind reverses all of this and works only once per binding.
 */
package com.melnelin.skin.xlskin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.widgets.Panel;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null by unbind, which checks it in order to reject a second call.
   */
  protected T target;

  /**
   * The raw tile views are kept so that unbind can remove their click listeners.
   */
  private View skinCheckView;

  private View trackingView;

  private View askCenterView;

  private View zhuangpinView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butterknife fails with the quoted description when an id is missing from source or its view
    // has another type, so the layout must contain every id looked up here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textSkincheck = Utils.findRequiredViewAsType(source, R.id.text_skincheck, "field 'textSkincheck'", TextView.class);
    // Each clickable tile takes two steps: the view is found once and cast for the field, and then
    // that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.layout_skincheck, "field 'layoutSkincheck' and method 'onClick'");
    target.layoutSkincheck = Utils.castView(view, R.id.layout_skincheck, "field 'layoutSkincheck'", LinearLayout.class);
    skinCheckView = view;
    view.setOnClickListener(new SkinCheckClickListener(this, target));
    target.textTracking = Utils.findRequiredViewAsType(source, R.id.text_tracking, "field 'textTracking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tracking, "field 'layoutTracking' and method 'onClick'");
    target.layoutTracking = Utils.castView(view, R.id.layout_tracking, "field 'layoutTracking'", LinearLayout.class);
    trackingView = view;
    view.setOnClickListener(new TrackingClickListener(this, target));
    target.textAskcenter = Utils.findRequiredViewAsType(source, R.id.text_askcenter, "field 'textAskcenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_askcenter, "field 'layoutAskcenter' and method 'onClick'");
    target.layoutAskcenter = Utils.castView(view, R.id.layout_askcenter, "field 'layoutAskcenter'", LinearLayout.class);
    askCenterView = view;
    view.setOnClickListener(new AskCenterClickListener(this, target));
    target.textZhuangpin = Utils.findRequiredViewAsType(source, R.id.text_zhuangpin, "field 'textZhuangpin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zhuangpin, "field 'layoutZhuangpin' and method 'onClick'");
    target.layoutZhuangpin = Utils.castView(view, R.id.layout_zhuangpin, "field 'layoutZhuangpin'", LinearLayout.class);
    zhuangpinView = view;
    view.setOnClickListener(new ZhuangpinClickListener(this, target));
    target.sliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'sliding'", Panel.class);
  }

  /**
   * Clears the activity's fields first, then detaches the tile listeners, and sets target to null
   * last, so a repeat call fails the guard and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field that the constructor sets must be cleared here, so adding a bound field needs a
    // line in both places.
    target.titleBar = null;
    target.pager = null;
    target.imageViewIcon = null;
    target.textSkincheck = null;
    target.layoutSkincheck = null;
    target.textTracking = null;
    target.layoutTracking = null;
    target.textAskcenter = null;
    target.layoutAskcenter = null;
    target.textZhuangpin = null;
    target.layoutZhuangpin = null;
    target.sliding = null;

    skinCheckView.setOnClickListener(null);
    skinCheckView = null;
    trackingView.setOnClickListener(null);
    trackingView = null;
    askCenterView.setOnClickListener(null);
    askCenterView = null;
    zhuangpinView.setOnClickListener(null);
    zhuangpinView = null;

    this.target = null;
  }
}
