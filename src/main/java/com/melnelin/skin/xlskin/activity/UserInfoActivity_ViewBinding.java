/*
 * Connects UserInfoActivity's view fields to a layout and undoes that in unbind. The constructor
 * fills fourteen target fields. For each of the six clickable rows, it also keeps the row view
 * privately and attaches a listener built with this binding and the target. These are the same six
 * ids listed in the activity's @OnClick method. unbind clears every field and detaches the six
 * listeners, then clears target, so a second call throws.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.CircleImageView;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.autolayout.AutoLinearLayout;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These six references outlive the target's fields, which unbind clears first, so the listeners
   * can still be removed afterwards.
   */
  private View layoutTouxiangView;

  private View layoutNiknameView;

  private View layoutAgeView;

  private View layoutSkinView;

  private View layoutGenderView;

  private View layoutAddresView;

  /**
   * Each clickable row is looked up once as a View and then cast to AutoLinearLayout, so the same
   * object goes into the target field, the private field and the listener. A missing id or a wrong
   * type fails here, with an error naming the quoted field.
   */
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views with no listener, such as labels and icons, are fetched and typed in one step, because
    // nothing else needs the raw View.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.iconTouxiang = Utils.findRequiredViewAsType(source, R.id.icon_touxiang, "field 'iconTouxiang'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_touxiang, "field 'layoutTouxiang' and method 'onClick'");
    target.layoutTouxiang = Utils.castView(view, R.id.layout_touxiang, "field 'layoutTouxiang'", AutoLinearLayout.class);
    layoutTouxiangView = view;
    view.setOnClickListener(new UserInfoAvatarClickListener(this, target));
    target.nikname = Utils.findRequiredViewAsType(source, R.id.nikname, "field 'nikname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nikname, "field 'layoutNikname' and method 'onClick'");
    target.layoutNikname = Utils.castView(view, R.id.layout_nikname, "field 'layoutNikname'", AutoLinearLayout.class);
    layoutNiknameView = view;
    view.setOnClickListener(new UserInfoNicknameClickListener(this, target));
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_age, "field 'layoutAge' and method 'onClick'");
    target.layoutAge = Utils.castView(view, R.id.layout_age, "field 'layoutAge'", AutoLinearLayout.class);
    layoutAgeView = view;
    view.setOnClickListener(new UserInfoAgeClickListener(this, target));
    target.skin = Utils.findRequiredViewAsType(source, R.id.skin, "field 'skin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_skin, "field 'layoutSkin' and method 'onClick'");
    target.layoutSkin = Utils.castView(view, R.id.layout_skin, "field 'layoutSkin'", AutoLinearLayout.class);
    layoutSkinView = view;
    view.setOnClickListener(new UserInfoSkinClickListener(this, target));
    target.iconGender = Utils.findRequiredViewAsType(source, R.id.icon_gender, "field 'iconGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_gender, "field 'layoutGender' and method 'onClick'");
    target.layoutGender = Utils.castView(view, R.id.layout_gender, "field 'layoutGender'", AutoLinearLayout.class);
    layoutGenderView = view;
    view.setOnClickListener(new UserInfoGenderClickListener(this, target));
    target.addres = Utils.findRequiredViewAsType(source, R.id.addres, "field 'addres'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_addres, "field 'layoutAddres' and method 'onClick'");
    target.layoutAddres = Utils.castView(view, R.id.layout_addres, "field 'layoutAddres'", AutoLinearLayout.class);
    layoutAddresView = view;
    view.setOnClickListener(new UserInfoAddressClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The null check comes first, so a repeat call fails before touching any view. target is
    // cleared last, and that is what makes the check trip the next time.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.name = null;
    target.iconTouxiang = null;
    target.layoutTouxiang = null;
    target.nikname = null;
    target.layoutNikname = null;
    target.age = null;
    target.layoutAge = null;
    target.skin = null;
    target.layoutSkin = null;
    target.iconGender = null;
    target.layoutGender = null;
    target.addres = null;
    target.layoutAddres = null;

    // Detaching drops each row's reference to its listener, which was built with this binding and
    // the activity.
    layoutTouxiangView.setOnClickListener(null);
    layoutTouxiangView = null;
    layoutNiknameView.setOnClickListener(null);
    layoutNiknameView = null;
    layoutAgeView.setOnClickListener(null);
    layoutAgeView = null;
    layoutSkinView.setOnClickListener(null);
    layoutSkinView = null;
    layoutGenderView.setOnClickListener(null);
    layoutGenderView = null;
    layoutAddresView.setOnClickListener(null);
    layoutAddresView = null;

    this.target = null;
  }
}
