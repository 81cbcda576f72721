/*
 * Connects CareTrackResultActivity's seventeen @BindView fields to views in the inflated result
 * layout and routes taps on button_shape to the activity's onClick; unbind undoes this. The
 * constructor fills the target's fields one by one from source, and every lookup is required, so a
 * layout missing any id fails at bind time rather than later in showResult. The button's view is
 * also kept in this object so its listener can be removed after the target's fields are cleared.
 * After unbind the target reference is null and a second unbind throws.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

import lecho.lib.hellocharts.view.LineChartView;

public class CareTrackResultActivity_ViewBinding<T extends CareTrackResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.buttonShape so unbind can still reach the view and remove its listener
   * after the target field has been set to null.
   */
  private View buttonShapeView;

  public CareTrackResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgNurs = Utils.findRequiredViewAsType(source, R.id.img_nurs, "field 'imgNurs'", ImageView.class);
    target.textNursresult = Utils.findRequiredViewAsType(source, R.id.text_nursresult, "field 'textNursresult'", TextView.class);
    target.textTxtdate = Utils.findRequiredViewAsType(source, R.id.text_txtdate, "field 'textTxtdate'", TextView.class);
    target.textMeasurecount = Utils.findRequiredViewAsType(source, R.id.text_measurecount, "field 'textMeasurecount'", TextView.class);
    target.textSkinplatformCount = Utils.findRequiredViewAsType(source, R.id.text_skinplatform_count, "field 'textSkinplatformCount'", TextView.class);
    target.imgWater = Utils.findRequiredViewAsType(source, R.id.img_water, "field 'imgWater'", ImageView.class);
    target.txtWaterResult = Utils.findRequiredViewAsType(source, R.id.txt_water_result, "field 'txtWaterResult'", TextView.class);
    target.imgOil = Utils.findRequiredViewAsType(source, R.id.img_oil, "field 'imgOil'", ImageView.class);
    target.txtOilResult = Utils.findRequiredViewAsType(source, R.id.txt_oil_result, "field 'txtOilResult'", TextView.class);
    target.lineChartWo = Utils.findRequiredViewAsType(source, R.id.line_chart_wo, "field 'lineChartWo'", LineChartView.class);
    target.textWatoil = Utils.findRequiredViewAsType(source, R.id.text_watoil, "field 'textWatoil'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
    target.textHealth = Utils.findRequiredViewAsType(source, R.id.text_health, "field 'textHealth'", TextView.class);
    target.lineChartNurs = Utils.findRequiredViewAsType(source, R.id.line_chart_nurs, "field 'lineChartNurs'", LineChartView.class);
    target.textNurs = Utils.findRequiredViewAsType(source, R.id.text_nurs, "field 'textNurs'", TextView.class);
    // The button is found as a plain View first, then cast, because the untyped view is also
    // needed for the click listener and for buttonShapeView.
    view = Utils.findRequiredView(source, R.id.button_shape, "field 'buttonShape' and method 'onClick'");
    target.buttonShape = Utils.castView(view, R.id.button_shape, "field 'buttonShape'", Button.class);
    buttonShapeView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's posted
    // re-enable step has run, so one quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.imgNurs = null;
    target.textNursresult = null;
    target.textTxtdate = null;
    target.textMeasurecount = null;
    target.textSkinplatformCount = null;
    target.imgWater = null;
    target.txtWaterResult = null;
    target.imgOil = null;
    target.txtOilResult = null;
    target.lineChartWo = null;
    target.textWatoil = null;
    target.lineChart = null;
    target.textHealth = null;
    target.lineChartNurs = null;
    target.textNurs = null;
    target.buttonShape = null;

    // The listener is removed from the kept view, not through target.buttonShape, which is already
    // null at this point.
    buttonShapeView.setOnClickListener(null);
    buttonShapeView = null;

    this.target = null;
  }
}
