/*
 * Fills the title bar and WebView fields of EquestionActivity from the given root view and clears
 * them on unbind. There are no click listeners to attach or remove. A missing view id makes the
 * constructor throw. Because target is nulled at the end of unbind, a second unbind throws.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class EquestionActivity_ViewBinding<T extends EquestionActivity> implements Unbinder {
    protected T target;

    public EquestionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.webView = null;

        this.target = null;
    }
}
