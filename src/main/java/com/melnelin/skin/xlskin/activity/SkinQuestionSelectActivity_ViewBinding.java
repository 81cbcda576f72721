/*
 * Binds the question screen's views and button clicks by id, in the Butterknife binding style. The
 * constructor looks up each required view, assigns it to the target's fields, and attaches click
 * listeners for the skip and next buttons; unbind reverses all of this. The two clicked views are
 * kept in fields so that unbind can detach their listeners.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class SkinQuestionSelectActivity_ViewBinding<T extends SkinQuestionSelectActivity>
        implements Unbinder {

    protected T target;

    private View buttonJumpView;
    private View buttonNextView;


    public SkinQuestionSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'",
                TitleBar.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'",
                GridView.class);
        // The view is looked up once and then cast, because the same view is stored in the field
        // and also given the click listener that leads to onClick.
        View view = Utils.findRequiredView(source, R.id.button_jump, "field " +
                "'buttonJump' and method 'onClick'");
        target.buttonJump = Utils.castView(view, R.id.button_jump, "field 'buttonJump'",
                Button.class);
        buttonJumpView = view;
        view.setOnClickListener(new JumpClickListener(this, target));
        View nextButton = Utils.findRequiredView(source, R.id.button_next,
                "field 'buttonNext' and method 'onClick'");
        target.buttonNext = Utils.castView(nextButton, R.id.button_next, "field 'buttonNext'",
                Button.class);
        buttonNextView = nextButton;
        nextButton.setOnClickListener(new NextClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleBar = null;
        target.gridView = null;
        target.buttonJump = null;
        target.buttonNext = null;

        // Listeners are removed before the view references are dropped, so the buttons no longer
        // hold listeners that reference the binding and the target.
        buttonJumpView.setOnClickListener(null);
        buttonJumpView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;

        this.target = null;
    }
}
