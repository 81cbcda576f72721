/*
 * Binds the title bar, battery ring, switch, version tip and layout2 fields of
 * EquipmentStatusActivity. It attaches click listeners to layout2 and to the unbind view. The
 * unbind view has no field in the activity, so only this binding holds a reference to it. unbind
 * nulls the fields, detaches both listeners and can run only once.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.CircleProgressBar;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.zhy.autolayout.AutoLinearLayout;

public class EquipmentStatusActivity_ViewBinding<T extends EquipmentStatusActivity> implements Unbinder {
    protected T target;

    private View wareUnbindView;
    private View layout2View;

    public EquipmentStatusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.circleBar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circleBar'", CircleProgressBar.class);
        target.swit = Utils.findRequiredViewAsType(source, R.id.swit, "field 'swit'", Switch.class);
        target.equipVersionTips = Utils.findRequiredViewAsType(source, R.id.equip_version_tips, "field 'equipVersionTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
        target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", AutoLinearLayout.class);
        layout2View = view;
        // Clicks on layout2 go to EquipmentFirmwareClickListener, which is built with this binding
        // and the activity.
        view.setOnClickListener(new EquipmentFirmwareClickListener(this, target));
        // Looked up only for its click handler. Its message names just the method because no field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.ware_unbind, "method 'onClick'");
        wareUnbindView = view;
        view.setOnClickListener(new EquipmentUnbindClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.circleBar = null;
        target.swit = null;
        target.equipVersionTips = null;
        target.layout2 = null;

        // Both listeners are removed before the held views are dropped.
        layout2View.setOnClickListener(null);
        layout2View = null;
        wareUnbindView.setOnClickListener(null);
        wareUnbindView = null;

        this.target = null;
    }
}
