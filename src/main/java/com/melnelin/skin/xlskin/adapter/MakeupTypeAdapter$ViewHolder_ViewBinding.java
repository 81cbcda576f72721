/*
 * Finds the type text view in the source view and stores it in the holder. unbind nulls it and the
 * target, and throws when called again.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class MakeupTypeAdapter$ViewHolder_ViewBinding<T extends MakeupTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MakeupTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if text_type is missing or is not a TextView.
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextType = null;

    this.target = null;
  }
}
