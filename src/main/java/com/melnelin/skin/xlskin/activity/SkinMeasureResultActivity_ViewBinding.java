/*
 * Binds the activity's view fields to views found under a source view and later clears them. The
 * constructor looks up each required view by id, casts it to its field's type and attaches
 * SkinMeasureResultClickAction to the button_shape view. unbind nulls every field, detaches that
 * listener and drops the target, so the bindings cannot be cleared twice.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.segmented.SegmentedGroup;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * The type parameter lets the binding fill SkinMeasureResultActivity or a subclass, and target is
 * held until unbind.
 */
public class SkinMeasureResultActivity_ViewBinding<T extends SkinMeasureResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.buttonShape so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View buttonShapeView;

  public SkinMeasureResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.textTxtresult = Utils.findRequiredViewAsType(source, R.id.text_txtresult, "field 'textTxtresult'", TextView.class);
    target.textTxtdate = Utils.findRequiredViewAsType(source, R.id.text_txtdate, "field 'textTxtdate'", TextView.class);
    target.textMeasurecount = Utils.findRequiredViewAsType(source, R.id.text_measurecount, "field 'textMeasurecount'", TextView.class);
    target.textSkinplatformCount = Utils.findRequiredViewAsType(source, R.id.text_skinplatform_count, "field 'textSkinplatformCount'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textPart = Utils.findRequiredViewAsType(source, R.id.text_part, "field 'textPart'", TextView.class);
    target.textWaterValue = Utils.findRequiredViewAsType(source, R.id.text_water_value, "field 'textWaterValue'", TextView.class);
    target.textOilValue = Utils.findRequiredViewAsType(source, R.id.text_oil_value, "field 'textOilValue'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textPart2 = Utils.findRequiredViewAsType(source, R.id.text_part2, "field 'textPart2'", TextView.class);
    target.textWaterValue2 = Utils.findRequiredViewAsType(source, R.id.text_water_value2, "field 'textWaterValue2'", TextView.class);
    target.textOilValue2 = Utils.findRequiredViewAsType(source, R.id.text_oil_value2, "field 'textOilValue2'", TextView.class);
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    // Looked up as a plain View because it serves both the buttonShape field and the onClick
    // method, which is why the description names both for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.button_shape, "field 'buttonShape' and method 'onClick'");
    target.buttonShape = Utils.castView(view, R.id.button_shape, "field 'buttonShape'", Button.class);
    buttonShapeView = view;
    // The action receives this binding and the target; what a click does is up to
    // SkinMeasureResultClickAction.
    view.setOnClickListener(new SkinMeasureResultClickAction(this, target));
    target.textAdvice1 = Utils.findRequiredViewAsType(source, R.id.text_advice1, "field 'textAdvice1'", TextView.class);
    target.textAdvice2 = Utils.findRequiredViewAsType(source, R.id.text_advice2, "field 'textAdvice2'", TextView.class);
    target.textAdvice3 = Utils.findRequiredViewAsType(source, R.id.text_advice3, "field 'textAdvice3'", TextView.class);
    target.textAdvice4 = Utils.findRequiredViewAsType(source, R.id.text_advice4, "field 'textAdvice4'", TextView.class);
    target.textAdvice5 = Utils.findRequiredViewAsType(source, R.id.text_advice5, "field 'textAdvice5'", TextView.class);
    target.textAdvice6 = Utils.findRequiredViewAsType(source, R.id.text_advice6, "field 'textAdvice6'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.textTxtresult = null;
    target.textTxtdate = null;
    target.textMeasurecount = null;
    target.textSkinplatformCount = null;
    target.imageView = null;
    target.textPart = null;
    target.textWaterValue = null;
    target.textOilValue = null;
    target.imageView2 = null;
    target.textPart2 = null;
    target.textWaterValue2 = null;
    target.textOilValue2 = null;
    target.segmented = null;
    target.buttonShape = null;
    target.textAdvice1 = null;
    target.textAdvice2 = null;
    target.textAdvice3 = null;
    target.textAdvice4 = null;
    target.textAdvice5 = null;
    target.textAdvice6 = null;
    target.lineChart = null;

    // Removes the listener set in the constructor, so the view no longer references the action or
    // the target.
    buttonShapeView.setOnClickListener(null);
    buttonShapeView = null;

    this.target = null;
  }
}
