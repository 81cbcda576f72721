/*
 * Connects a measurement-status fragment to its inflated layout through ButterKnife. The
 * constructor looks up nine views by id in the source view, casts each one to its widget type and
 * stores it in the target's fields, then attaches a click listener to the next button. unbind
 * undoes this by clearing those fields and the listener, and it can be called only once per
 * binding.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.MeasureProgressView;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;

public class MeasureStatusFragment_ViewBinding<T extends MeasureStatusFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the button field on the target is cleared
   * separately.
   */
  private View buttonNextView;

  public MeasureStatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field when the id is absent
    // from source or the view has another type. A layout missing any of these ids therefore cannot
    // be bound.
    target.mDashboardWater = Utils.findRequiredViewAsType(source, R.id.dashboard_water, "field 'mDashboardWater'", DashboardView.class);
    target.mDashboardHealth = Utils.findRequiredViewAsType(source, R.id.dashboard_health, "field 'mDashboardHealth'", DashboardView.class);
    target.mDashboardOil = Utils.findRequiredViewAsType(source, R.id.dashboard_oil, "field 'mDashboardOil'", DashboardView.class);
    target.mImagePart = Utils.findRequiredViewAsType(source, R.id.image_part, "field 'mImagePart'", ImageView.class);
    target.mMeasureProgressView = Utils.findRequiredViewAsType(source, R.id.measure_progress_view, "field 'mMeasureProgressView'", MeasureProgressView.class);
    // The button is looked up and then cast in two steps because the same view also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'nextStep'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new NextStepClickListener(this, target));
    target.mTextHint1 = Utils.findRequiredViewAsType(source, R.id.text_hint1, "field 'mTextHint1'", TextView.class);
    target.mTextHint2 = Utils.findRequiredViewAsType(source, R.id.text_hint2, "field 'mTextHint2'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is the only state that records whether the bindings
    // are still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDashboardWater = null;
    target.mDashboardHealth = null;
    target.mDashboardOil = null;
    target.mImagePart = null;
    target.mMeasureProgressView = null;
    target.mButtonNext = null;
    target.mTextHint1 = null;
    target.mTextHint2 = null;
    target.mTitleBar = null;

    // Detaching the listener stops the button from dispatching clicks to a fragment whose bound
    // fields are now null.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;

    this.target = null;
  }
}
