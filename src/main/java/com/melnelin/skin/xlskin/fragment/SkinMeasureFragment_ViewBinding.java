/*
 * Looks up the three gauge views and the banner on the source view and stores them in the
 * fragment's fields; unbind clears those fields again. findRequiredViewAsType throws when an id is
 * missing or the view has another type, so the layout must contain all four.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;

public class SkinMeasureFragment_ViewBinding<T extends SkinMeasureFragment> implements Unbinder {
  protected T target;

  public SkinMeasureFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dashboardWater = Utils.findRequiredViewAsType(source, R.id.dashboard_water, "field 'dashboardWater'", DashboardView.class);
    target.dashboardHealth = Utils.findRequiredViewAsType(source, R.id.dashboard_health, "field 'dashboardHealth'", DashboardView.class);
    target.dashboardOil = Utils.findRequiredViewAsType(source, R.id.dashboard_oil, "field 'dashboardOil'", DashboardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once. It sets target to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dashboardWater = null;
    target.dashboardHealth = null;
    target.dashboardOil = null;
    target.banner = null;

    this.target = null;
  }
}
