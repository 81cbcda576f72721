/*
 * Connects MeasureResultFragment's annotated view fields to its inflated layout and later clears
 * them. The constructor looks up each view in source by id, checks it against the declared type
 * and stores it in the matching target field; a missing or mismatched view fails with a message
 * naming that field. unbind reverses this and may be called only once per binding.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

import lecho.lib.hellocharts.view.LineChartView;

public class MeasureResultFragment_ViewBinding<T extends MeasureResultFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  public MeasureResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all thirteen ids, including
    // water_effect and oil_effect.
    target.mTextEffectProRate = Utils.findRequiredViewAsType(source, R.id.text_effect_pro_rate, "field 'mTextEffectProRate'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextUserAlltest = Utils.findRequiredViewAsType(source, R.id.text_user_alltest, "field 'mTextUserAlltest'", TextView.class);
    target.mTextAlltest = Utils.findRequiredViewAsType(source, R.id.text_alltest, "field 'mTextAlltest'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mImageProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mImageProgressView'", ImageView.class);
    target.mWaterEffect = Utils.findRequiredViewAsType(source, R.id.water_effect, "field 'mWaterEffect'", TextView.class);
    target.mOilEffect = Utils.findRequiredViewAsType(source, R.id.oil_effect, "field 'mOilEffect'", TextView.class);
    target.mWaterOilLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mWaterOilLineChart'", LineChartView.class);
    target.mSkinLineChart = Utils.findRequiredViewAsType(source, R.id.health_line_chart, "field 'mSkinLineChart'", LineChartView.class);
    target.mSkinHealthDetailText = Utils.findRequiredViewAsType(source, R.id.skin_health_detail_text, "field 'mSkinHealthDetailText'", TextView.class);
    target.mTextWaterOilDetail = Utils.findRequiredViewAsType(source, R.id.text_water_oil_detail, "field 'mTextWaterOilDetail'", TextView.class);
    target.mTextEffect = Utils.findRequiredViewAsType(source, R.id.text_effect, "field 'mTextEffect'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to its views, so they can be collected
    // once the view hierarchy is gone.
    target.mTextEffectProRate = null;
    target.mTextDate = null;
    target.mTextUserAlltest = null;
    target.mTextAlltest = null;
    target.mTitleBar = null;
    target.mImageProgressView = null;
    target.mWaterEffect = null;
    target.mOilEffect = null;
    target.mWaterOilLineChart = null;
    target.mSkinLineChart = null;
    target.mSkinHealthDetailText = null;
    target.mTextWaterOilDetail = null;
    target.mTextEffect = null;

    // Clearing target is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
