/*
 * Handles a date chosen in the birthday picker. A year later than the reference year held in the
 * field year is refused with a toast. Otherwise the age text is shown, dialogFlag is cleared and
 * the birthday is posted to the server.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melnelin.skin.xlskin.R;

/**
 * 生日选定后触发的回调方法，作用于回调显示年龄文本。
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoActivity activity;
    final int year;

    BirthdaySetListener(UserInfoActivity activity, int year) {
        this.activity = activity;
        this.year = year;
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int month, int dayOfMonth) {
        // Only the years are compared, and the age is year minus selectedYear. A selected year one
        // above year gives -1 and is refused. Month and day never affect the result.
        if (year - selectedYear < 0) {
            activity.showToast("您选择的年份不符合常理，请重新选择!");
        } else {
            activity.age.setText(String.format(activity.getString(R.string.age_txt), year - selectedYear + ""));
            // With dialogFlag false, UpdateFieldCallback does not save the posted value as the
            // cached nickname and does not broadcast a nickname change.
            activity.dialogFlag = false;
            // DatePicker months are zero-based, so month + 1 gives the calendar month, and nothing
            // is zero-padded. For example, month 0 and day 5 become "-1-5" after the year.
            activity.postWithToken("https://service.example:9080/app/mobile/userInfo/updateBirthday?",
                    "birthday", selectedYear + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }
}
