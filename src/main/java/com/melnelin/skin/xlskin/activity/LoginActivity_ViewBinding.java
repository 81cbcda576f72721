/*
 * Binds LoginActivity's views: the constructor finds, casts and assigns the title bar, logo, both
 * input fields and both buttons, and attaches listener objects that receive the binder and target
 * to the code button, login button and WeChat area. The WeChat area has no field on the activity,
 * so only this binder keeps a reference to it. unbind clears the fields, detaches the three
 * listeners and can run only once.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.ClearEditText;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null when unbinding, which marks the binder as released.
   */
  protected T target;

  private View viewLoginButtonCodeverifi;

  private View viewLoginButton;

  private View viewLineartWechatLogin;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.loginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'loginLogo'", ImageView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", ClearEditText.class);
    target.loginVerifi = Utils.findRequiredViewAsType(source, R.id.login_verifi, "field 'loginVerifi'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_button_codeverifi, "field 'loginButtonCodeverifi' and method 'onClick'");
    target.loginButtonCodeverifi = Utils.castView(view, R.id.login_button_codeverifi, "field 'loginButtonCodeverifi'", Button.class);
    viewLoginButtonCodeverifi = view;
    view.setOnClickListener(new LoginCodeClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    viewLoginButton = view;
    view.setOnClickListener(new LoginButtonClickAction(this, target));
    // Only a listener is bound here, so the view is not cast and the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.lineart_wechat_login, "method 'onClick'");
    viewLineartWechatLogin = view;
    view.setOnClickListener(new LoginWechatClickAction(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.loginLogo = null;
    target.loginPhone = null;
    target.loginVerifi = null;
    target.loginButtonCodeverifi = null;
    target.loginButton = null;

    // Listeners are removed before the view references are dropped.
    viewLoginButtonCodeverifi.setOnClickListener(null);
    viewLoginButtonCodeverifi = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewLineartWechatLogin.setOnClickListener(null);
    viewLineartWechatLogin = null;

    this.target = null;
  }
}
