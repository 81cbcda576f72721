/*
 * Passes a back click to the update activity's handleBack without looking at the clicked view.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final UpdataWareActivity activity;

    TitleBackListener(UpdataWareActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
