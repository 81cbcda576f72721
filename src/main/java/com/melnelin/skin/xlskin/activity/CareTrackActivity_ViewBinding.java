/*
 * Connects CareTrackActivity's view fields to the views of an inflated layout and sends taps on
 * button_check to the activity's onClick; unbind undoes both. The constructor looks each view up
 * by id in source, casts it to the field's type and stores it on the target. It also keeps the
 * button view itself, so unbind can still detach the listener after the target's fields are
 * nulled. A binding works once: after unbind, target is null and a second call throws.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.RoundNavigationIndicator;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class CareTrackActivity_ViewBinding<T extends CareTrackActivity> implements Unbinder {
  protected T target;

  private View buttonCheckView;

  public CareTrackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.button_check, "field 'buttonCheck' and method 'onClick'");
    target.buttonCheck = Utils.castView(view, R.id.button_check, "field 'buttonCheck'", Button.class);
    buttonCheckView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the re-enable step
    // posted by the previous click has run on the main thread, so a quick double tap calls
    // target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RoundNavigationIndicator.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
    target.imgStep = Utils.findRequiredViewAsType(source, R.id.img_step, "field 'imgStep'", ImageView.class);
    target.mtxtPartTips = Utils.findRequiredViewAsType(source, R.id.mtxt_parttips, "field 'mtxtPartTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.buttonCheck = null;
    target.indicator = null;
    target.mTextView = null;
    target.imgStep = null;
    target.mtxtPartTips = null;

    buttonCheckView.setOnClickListener(null);
    buttonCheckView = null;

    this.target = null;
  }
}
