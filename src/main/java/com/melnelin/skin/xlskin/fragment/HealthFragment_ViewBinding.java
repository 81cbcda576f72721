/*
 * Connects a HealthFragment to its inflated layout. The constructor looks up each bound id in the
 * source view, writes the views into the fragment's fields and attaches click listeners to the two
 * buttons. unbind undoes all of this and may run only once per binding object.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.dashboardview.DashboardView;

import lecho.lib.hellocharts.view.LineChartView;

public class HealthFragment_ViewBinding<T extends HealthFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still detach the listeners after the fragment's own fields have been
     * nulled.
     */
    private View viewButtonDisdata;

    private View viewButtonRepear;

    public HealthFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'dashboardView'", DashboardView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
        target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_not_data, "field 'textNoData'", TextView.class);
        target.textLastTime = Utils.findRequiredViewAsType(source, R.id.text_last_time, "field 'textLastTime'", TextView.class);
        // findRequiredView throws if the id is missing from the layout. Its message names both the
        // field and the onClick method that depend on that view.
        view = Utils.findRequiredView(source, R.id.button_disdata, "field 'buttonDisdata' and method 'onClick'");
        target.buttonDisdata = Utils.castView(view, R.id.button_disdata, "field 'buttonDisdata'", TextView.class);
        viewButtonDisdata = view;
        view.setOnClickListener(new ShowResultsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.button_repear, "field 'buttonRepear' and method 'onClick'");
        target.buttonRepear = Utils.castView(view, R.id.button_repear, "field 'buttonRepear'", TextView.class);
        viewButtonRepear = view;
        view.setOnClickListener(new MeasureAgainClickListener(this, target));

        target.textLintTips = Utils.findRequiredViewAsType(source, R.id.text_lint_tips, "field 'textLintTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dashboardView = null;
        target.lineChart = null;
        target.textNoData = null;
        target.textLastTime = null;
        target.buttonDisdata = null;
        target.buttonRepear = null;
        target.textLintTips = null;

        // The listeners were built with this binding and the fragment, so clearing them stops the
        // views from keeping either reachable.
        viewButtonDisdata.setOnClickListener(null);
        viewButtonDisdata = null;
        viewButtonRepear.setOnClickListener(null);
        viewButtonRepear = null;

        this.target = null;
    }
}
