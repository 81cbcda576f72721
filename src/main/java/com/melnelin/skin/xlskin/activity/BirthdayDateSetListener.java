/*
 * Writes the date picked in a date dialog into the activity's age field as year-month-day text.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final OtherInformationActivity activity;

    BirthdayDateSetListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Picker months start at zero, hence the +1; picking 5 March 2000 gives month 2 and the
        // text "2000-3-5", with no zero padding.
        activity.informationAge.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
