/*
 * Binds SelectPartFragment's titleBar and gridView from the source view and routes button_next
 * clicks to the fragment through a PartClickListener. unbind clears both fields and the button's
 * listener.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class SelectPartFragment_ViewBinding<T extends SelectPartFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener and drop the button reference.
   */
  private View buttonNextView;

  public SelectPartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onClick'");
    buttonNextView = view;
    view.setOnClickListener(new PartClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gridView = null;

    buttonNextView.setOnClickListener(null);
    buttonNextView = null;

    this.target = null;
  }
}
