/*
 * Binds SelectLocationActivity's annotated fields and click handlers to views in a layout. The
 * constructor finds each required view by id in source, casts it to the field's type and assigns
 * it to the target. The three clickable views get listeners that forward to target.onClick. unbind
 * clears the fields and listeners; calling it a second time throws IllegalStateException.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectLocationActivity_ViewBinding<T extends SelectLocationActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewTxtLocation;

  private View viewLayoutCountries;

  private View viewLayoutProvince;

  public SelectLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Butterknife's findRequiredView fails with the given description when the id is missing, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onClick'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    viewTxtLocation = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not start two location requests or two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countries = Utils.findRequiredViewAsType(source, R.id.countries, "field 'countries'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_countries, "field 'layoutCountries' and method 'onClick'");
    target.layoutCountries = Utils.castView(view, R.id.layout_countries, "field 'layoutCountries'", AutoLinearLayout.class);
    viewLayoutCountries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_province, "field 'layoutProvince' and method 'onClick'");
    target.layoutProvince = Utils.castView(view, R.id.layout_province, "field 'layoutProvince'", AutoLinearLayout.class);
    viewLayoutProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.txtLocation = null;
    target.countries = null;
    target.layoutCountries = null;
    target.province = null;
    target.layoutProvince = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from calling into the activity after it is unbound.
    viewTxtLocation.setOnClickListener(null);
    viewTxtLocation = null;
    viewLayoutCountries.setOnClickListener(null);
    viewLayoutCountries = null;
    viewLayoutProvince.setOnClickListener(null);
    viewLayoutProvince = null;

    this.target = null;
  }
}
