/*
 * Binds the start screen's root layout to its field and clears it on unbind; unbind may run only
 * once, because a second call finds the target null and throws.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class StartAppActivity_ViewBinding<T extends StartAppActivity>
        implements Unbinder {

    protected T target;

    public StartAppActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'",
                AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.layout = null;

        this.target = null;
    }
}
