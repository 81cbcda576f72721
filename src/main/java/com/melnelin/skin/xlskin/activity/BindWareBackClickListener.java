/*
 * Forwards a click on the view it is attached to into the bind activity's confirmUnbind, using the
 * activity passed at construction.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class BindWareBackClickListener implements View.OnClickListener {
    final BindWareActivity activity;

    BindWareBackClickListener(BindWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmUnbind();
    }
}
