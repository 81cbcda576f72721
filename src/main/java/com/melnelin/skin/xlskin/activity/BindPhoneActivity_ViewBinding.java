/*
 * Butter Knife view binding for the phone binding screen. The constructor finds required views by
 * id, casts them into the target's fields, and sets listener objects on the code button and the
 * submit button. unbind nulls those fields, detaches both listeners, and can run only once per
 * binding.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.ClearEditText;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    protected T target;
    /**
     * Both click views are kept so unbind can remove their listeners.
     */
    private View verifyCodeView;
    private View postButtonView;

    public BindPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", ClearEditText.class);
        target.loginVerifi = Utils.findRequiredViewAsType(source, R.id.login_verifi, "field 'loginVerifi'", ClearEditText.class);
        // One lookup serves both the button field and the getVerifyCode click handler, so the view
        // is found once and then cast.
        view = Utils.findRequiredView(source, R.id.login_button_codeverifi, "field 'loginButtonCodeverifi' and method 'getVerifyCode'");
        target.loginButtonCodeverifi = Utils.castView(view, R.id.login_button_codeverifi, "field 'loginButtonCodeverifi'", Button.class);
        verifyCodeView = view;
        view.setOnClickListener(new BindPhoneVerifyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.post_button, "method 'bindPhone'");
        postButtonView = view;
        view.setOnClickListener(new BindPhoneClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.loginPhone = null;
        target.loginVerifi = null;
        target.loginButtonCodeverifi = null;

        // Detaching listeners drops their references to the activity after unbinding.
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        postButtonView.setOnClickListener(null);
        postButtonView = null;

        this.target = null;
    }
}
