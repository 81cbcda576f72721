/*
 * Finds the header text view in the source view and assigns it to the holder; unbind clears it and
 * the target, and throws on a second call.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class MakeupBrandAdapter$HeaderViewHolder_ViewBinding<T extends MakeupBrandAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public MakeupBrandAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if text_header is absent or is not a TextView, naming the quoted field.
    target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'mTextHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextHeader = null;

    this.target = null;
  }
}
