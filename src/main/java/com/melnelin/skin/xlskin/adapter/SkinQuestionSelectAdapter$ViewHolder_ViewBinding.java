/*
 * Looks up the image view and label view of a question option row by resource id. It fails if
 * either view is missing or has the wrong type, and sets both fields to null on unbind.
 */
package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class SkinQuestionSelectAdapter$ViewHolder_ViewBinding <T extends SkinQuestionSelectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SkinQuestionSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.text = null;

    this.target = null;
  }
}
