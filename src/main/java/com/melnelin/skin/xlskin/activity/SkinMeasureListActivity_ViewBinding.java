/*
 * Binds SkinMeasureListActivity's title bar, list view, next button and step image by id from
 * source. The next button gets a debouncing listener that calls the no-argument onClick. unbind
 * nulls the fields and detaches that listener, and throws IllegalStateException if it is called a
 * second time.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class SkinMeasureListActivity_ViewBinding<T extends SkinMeasureListActivity> implements Unbinder {
  protected T target;

  private View viewButtonNext;

  public SkinMeasureListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onClick'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    // The button view is kept so unbind can still remove its listener after target.buttonNext is
    // nulled.
    viewButtonNext = view;
    // Debouncing drops a repeat tap that comes straight after the first, so one press opens the
    // next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.stepview = Utils.findRequiredViewAsType(source, R.id.imageView_skinmeasure, "field 'stepview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.buttonNext = null;
    target.stepview = null;

    // Removing the listener keeps the button from calling into the activity after it is unbound.
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;

    this.target = null;
  }
}
