/*
 * Binds InformationActivity's views: the constructor finds each view by id, casts it, assigns it
 * to the activity's field and gives the four clickable views listener objects that receive the
 * binder and target. It also keeps those four views in its own fields, so unbind can remove their
 * listeners after the activity's fields are cleared. Run the constructor once and unbind once; a
 * second unbind throws IllegalStateException.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks bindings as already released.
   */
  protected T target;

  private View viewInformationAge;

  private View viewInformationGender;

  private View viewInformationSkin;

  private View viewInformationButtSubmit;

  public InformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // findRequiredView fails if the id is not in the layout; the description text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.information_age, "field 'informationAge' and method 'onClick'");
    target.informationAge = Utils.castView(view, R.id.information_age, "field 'informationAge'", TextView.class);
    viewInformationAge = view;
    view.setOnClickListener(new InformationAgeClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.information_gender, "field 'informationGender' and method 'onClick'");
    target.informationGender = Utils.castView(view, R.id.information_gender, "field 'informationGender'", TextView.class);
    viewInformationGender = view;
    view.setOnClickListener(new InformationGenderClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.information_skin, "field 'informationSkin' and method 'onClick'");
    target.informationSkin = Utils.castView(view, R.id.information_skin, "field 'informationSkin'", TextView.class);
    viewInformationSkin = view;
    view.setOnClickListener(new InformationSkinClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.information_butt_submit, "field 'informationButtSubmit' and method 'onClick'");
    target.informationButtSubmit = Utils.castView(view, R.id.information_butt_submit, "field 'informationButtSubmit'", Button.class);
    viewInformationButtSubmit = view;
    view.setOnClickListener(new InformationSubmitClickAction(this, target));
    // No click listener is bound here; the activity sets its state listener in initListeners.
    target.togglebutton = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'togglebutton'", JellyToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.informationAge = null;
    target.informationGender = null;
    target.informationSkin = null;
    target.informationButtSubmit = null;
    target.togglebutton = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    viewInformationAge.setOnClickListener(null);
    viewInformationAge = null;
    viewInformationGender.setOnClickListener(null);
    viewInformationGender = null;
    viewInformationSkin.setOnClickListener(null);
    viewInformationSkin = null;
    viewInformationButtSubmit.setOnClickListener(null);
    viewInformationButtSubmit = null;

    this.target = null;
  }
}
