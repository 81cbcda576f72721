/*
 * Binds titleBar, gridView and buttonNext of OtherPartsActivity from the given view and routes
 * clicks on buttonNext to the activity's no-argument onClick; unbind clears those fields, detaches
 * the listener and may be called only once.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class OtherPartsActivity_ViewBinding<T extends OtherPartsActivity> implements Unbinder {
    protected T target;

    private View viewButtonNext;

    public OtherPartsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // A missing id or wrong view type throws here, at bind time.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        View view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onClick'");
        target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
        viewButtonNext = view;
        // Debounced, so a click arriving right after another is dropped and a quick double tap
        // sets the result once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.gridView = null;
        target.buttonNext = null;

        viewButtonNext.setOnClickListener(null);
        viewButtonNext = null;

        this.target = null;
    }
}
