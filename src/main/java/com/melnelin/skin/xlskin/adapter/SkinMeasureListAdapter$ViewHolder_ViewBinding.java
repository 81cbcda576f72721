/*
 * Binds the eight view fields of a skin measure row holder to views in the row layout by resource
 * id, and sets them back to null on unbind. Each lookup checks both that the view exists and that
 * it has the expected class. A missing id or a view of the wrong type therefore fails while this
 * binding is being built, not later when the field is used.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SkinMeasureListAdapter$ViewHolder_ViewBinding <T extends SkinMeasureListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SkinMeasureListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemLeftImage = Utils.findRequiredViewAsType(source, R.id.item_left_image, "field 'itemLeftImage'", ImageView.class);
    target.itemLeftText = Utils.findRequiredViewAsType(source, R.id.item_left_text, "field 'itemLeftText'", TextView.class);
    target.pbWater = Utils.findRequiredViewAsType(source, R.id.pb_water, "field 'pbWater'", ProgressBar.class);
    target.textWater = Utils.findRequiredViewAsType(source, R.id.text_water, "field 'textWater'", TextView.class);
    target.pbVoil = Utils.findRequiredViewAsType(source, R.id.pb_voil, "field 'pbVoil'", ProgressBar.class);
    target.textVoil = Utils.findRequiredViewAsType(source, R.id.text_voil, "field 'textVoil'", TextView.class);
    target.itemRightImage = Utils.findRequiredViewAsType(source, R.id.item_right_image, "field 'itemRightImage'", ImageView.class);
    target.layoutClick = Utils.findRequiredViewAsType(source, R.id.layoutClick, "field 'layoutClick'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLeftImage = null;
    target.itemLeftText = null;
    target.pbWater = null;
    target.textWater = null;
    target.pbVoil = null;
    target.textVoil = null;
    target.itemRightImage = null;
    target.layoutClick = null;

    // Setting the target to null is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
