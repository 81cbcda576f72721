/*
 * Connects UpdataWareActivity's view fields to the views in a given layout, and removes those
 * links again in unbind. The constructor fills seven target fields and gives the butupdata button
 * a click listener. unbind empties those fields and detaches the listener, then clears target, so
 * a second call throws.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.numberprogressbar.NumberProgressBar;

public class UpdataWareActivity_ViewBinding<T extends UpdataWareActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so unbind can still detach the listener after
   * target.butupdata has been cleared.
   */
  private View butupdataView;

  public UpdataWareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mtextVersion = Utils.findRequiredViewAsType(source, R.id.mtext_version, "field 'mtextVersion'", TextView.class);
    target.mtextFileSize = Utils.findRequiredViewAsType(source, R.id.mtext_fileSize, "field 'mtextFileSize'", TextView.class);
    target.mtextData = Utils.findRequiredViewAsType(source, R.id.mtext_data, "field 'mtextData'", TextView.class);
    target.mtextDetail = Utils.findRequiredViewAsType(source, R.id.mtext_detail, "field 'mtextDetail'", TextView.class);
    // The button is found once as a plain View and then cast, so one object is both stored in the
    // field and given the listener. The quoted descriptions appear in Butterknife's error when an
    // id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.butupdata, "field 'butupdata' and method 'onClick'");
    target.butupdata = Utils.castView(view, R.id.butupdata, "field 'butupdata'", Button.class);
    butupdataView = view;
    view.setOnClickListener(new UpdataWareClickListener(this, target));
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.numberbar, "field 'progressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mtextVersion = null;
    target.mtextFileSize = null;
    target.mtextData = null;
    target.mtextDetail = null;
    target.butupdata = null;
    target.progressBar = null;

    butupdataView.setOnClickListener(null);
    butupdataView = null;

    this.target = null;
  }
}
