/*
 * Looks up the four views of one row in the given source view and stores them in the holder's
 * fields. unbind later nulls those fields and this object's own target reference. unbind works
 * once: a second call finds the target already null and throws.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class EnviriDateAdapter$ViewHolder_ViewBinding<T extends EnviriDateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EnviriDateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The quoted field name is used in that error.
    target.imgColorBg = Utils.findRequiredViewAsType(source, R.id.img_color_bg, "field 'imgColorBg'", ImageView.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'textBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgColorBg = null;
    target.imgSrc = null;
    target.textTop = null;
    target.textBottom = null;

    this.target = null;
  }
}
