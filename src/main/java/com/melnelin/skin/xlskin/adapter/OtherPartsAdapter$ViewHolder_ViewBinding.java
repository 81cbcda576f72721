/*
 * Finds one image view and one text view in the source view and assigns them into the holder.
 * unbind nulls both and the target, and throws if called a second time.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class OtherPartsAdapter$ViewHolder_ViewBinding<T extends OtherPartsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OtherPartsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different class, naming the
    // quoted field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;

    this.target = null;
  }
}
