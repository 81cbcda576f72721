/*
 * Binds the single image view of ImageBigActivity from the given root and clears it on unbind. A
 * missing id makes the constructor throw.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;

public class ImageBigActivity_ViewBinding<T extends ImageBigActivity> implements Unbinder {
    protected T target;

    public ImageBigActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imagePhoto = null;

        this.target = null;
    }
}
