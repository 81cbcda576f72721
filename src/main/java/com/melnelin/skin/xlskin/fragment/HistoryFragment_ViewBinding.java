/*
 * Writes the dial and last-time views from the inflated layout into a HistoryFragment's fields,
 * with no click listeners. unbind clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
    protected T target;

    public HistoryFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout, so a wrong layout fails at bind
        // time.
        target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'dashboardView'", DashboardView.class);
        target.textLastTime = Utils.findRequiredViewAsType(source, R.id.text_last_time, "field 'textLastTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dashboardView = null;
        target.textLastTime = null;

        this.target = null;
    }
}
