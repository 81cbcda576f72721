/*
 * Replacement of ConvenientBanner 2.0.x (not served by any registry): one banner page, its view
 * and how a data item is shown in it.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
