/*
 * Acts on the item picked from the measurement choice list by its index. 0 opens
 * MakeupMeasureActivity with the status passed as the measurement_data parcelable. 1 closes the
 * list and asks the activity to reset the makeup measurement, 2 only closes it, and any other
 * index does nothing.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.melnelin.skin.xlskin.beans.MeasureStatusBean;

class MainMeasureChoiceListener implements DialogInterface.OnClickListener {
    MainMeasureChoiceListener(Main2Activity activity, MeasureStatusBean.ReturnInfo info) {
        this.activity = activity;
        this.info = info;
    }

    final Main2Activity activity;
    final MeasureStatusBean.ReturnInfo info;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putParcelable("measurement_data", info);
                activity.openActivity(MakeupMeasureActivity.class, bundle);
                dialog.cancel();
                break;

            case 1:
                dialog.cancel();
                activity.resetMakeup();
                break;

            case 2:
                dialog.cancel();
                break;

            default:
                break;
        }
    }
}
