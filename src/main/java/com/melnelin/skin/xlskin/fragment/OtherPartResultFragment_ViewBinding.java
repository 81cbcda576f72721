/*
 * Binds the result fragment's image and three text views by id and clears them on unbind. No
 * listeners are involved, so unbind only nulls the fields and the target.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class OtherPartResultFragment_ViewBinding<T extends OtherPartResultFragment> implements Unbinder {
  protected T target;

  public OtherPartResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textPart = Utils.findRequiredViewAsType(source, R.id.text_part, "field 'textPart'", TextView.class);
    target.textWaterValue = Utils.findRequiredViewAsType(source, R.id.text_water_value, "field 'textWaterValue'", TextView.class);
    target.textOilValue = Utils.findRequiredViewAsType(source, R.id.text_oil_value, "field 'textOilValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textPart = null;
    target.textWaterValue = null;
    target.textOilValue = null;

    this.target = null;
  }
}
