/*
 * Butter Knife view binding for the device binding screen. It fills the title bar and tips fields
 * from the view, and unbind clears them once.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class BindWareActivity_ViewBinding<T extends BindWareActivity> implements Unbinder {
    protected T target;

    public BindWareActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.textTips = null;

        this.target = null;
    }
}
