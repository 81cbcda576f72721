package com.melnelin.skin.xlskin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder wrapping a single item view.
 */

public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * No extra lookups; callers read views from itemView.
     */
    FooterViewHolder(View itemView) {
        // Package-private constructor, so only classes in this package can create these holders.
        super(itemView);
    }
}
