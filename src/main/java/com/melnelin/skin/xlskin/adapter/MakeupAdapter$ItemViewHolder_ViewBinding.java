/*
 * Finds the icon, brand text and product text views of one product row in the source view and
 * assigns them into the holder. unbind clears those fields and drops the target, and throws if it
 * is called a second time.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class MakeupAdapter$ItemViewHolder_ViewBinding<T extends MakeupAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MakeupAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the quoted field.
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.makeup_icon, "field 'mImageIcon'", ImageView.class);
    target.mTextBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'mTextBrand'", TextView.class);
    target.mTextProduct = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'mTextProduct'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageIcon = null;
    target.mTextBrand = null;
    target.mTextProduct = null;

    this.target = null;
  }
}
