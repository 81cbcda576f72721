/*
 * Finds the brand text view of a brand row and assigns it to the holder. unbind nulls that field
 * and the target, failing with an exception if it is repeated.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class MakeupBrandAdapter$ViewHolder_ViewBinding<T extends MakeupBrandAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MakeupBrandAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when text_brand is missing or is not a TextView.
    target.mTextBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'mTextBrand'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextBrand = null;

    this.target = null;
  }
}
