/*
 * Writes the picked date into the age field as year-month-day, without zero padding. The picker's
 * month is zero-based, so 1990, 2, 5 shows as 1990-3-5.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class InformationDateSetListener implements DatePickerDialog.OnDateSetListener {
    InformationDateSetListener(InformationActivity activity) {
        this.activity = activity;
    }

    final InformationActivity activity;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.informationAge.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
