/*
 * Finds each view of ChooseSkinActivity in the given root view and stores it in the activity's
 * fields. It also attaches click listeners to the image view and the submit button. The binding
 * keeps both clicked views so unbind can remove their listeners later. unbind nulls every field it
 * set and works only once.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.melnelin.skin.xlskin.widgets.discreteseekbar.DiscreteSeekBar;

public class ChooseSkinActivity_ViewBinding<T extends ChooseSkinActivity> implements Unbinder {
    protected T target;

    private View chooseImageviewView;

    private View informationButtSubmitView;

    public ChooseSkinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws if the id is missing from the layout. Its message names both the
        // field and the method that depend on this view. The raw view is kept separately so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.choose_imageview, "field 'chooseImageview' and method 'onClick'");
        target.chooseImageview = Utils.castView(view, R.id.choose_imageview, "field 'chooseImageview'", ImageView.class);
        chooseImageviewView = view;
        // Clicks on the image view go to ChooseSkinImageClickListener, which is built with this
        // binding and the activity.
        view.setOnClickListener(new ChooseSkinImageClickListener(this, target));
        target.discrete = Utils.findRequiredViewAsType(source, R.id.discrete, "field 'discrete'", DiscreteSeekBar.class);
        view = Utils.findRequiredView(source, R.id.information_butt_submit, "field 'informationButtSubmit' and method 'onClick'");
        target.informationButtSubmit = Utils.castView(view, R.id.information_butt_submit, "field 'informationButtSubmit'", Button.class);
        informationButtSubmitView = view;
        view.setOnClickListener(new ChooseSkinSubmitClickListener(this, target));
        target.textStart = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'textStart'", TextView.class);
        target.textEnd = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'textEnd'", TextView.class);
        target.skinText = Utils.findRequiredViewAsType(source, R.id.skin_text, "field 'skinText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.chooseImageview = null;
        target.discrete = null;
        target.informationButtSubmit = null;
        target.textStart = null;
        target.textEnd = null;
        target.skinText = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listeners that point at the activity.
        chooseImageviewView.setOnClickListener(null);
        chooseImageviewView = null;
        informationButtSubmitView.setOnClickListener(null);
        informationButtSubmitView = null;

        this.target = null;
    }
}
