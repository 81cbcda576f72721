/*
 * Click handler that asks the measurement fragment for its report through requestReport.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class MeasureClickListener implements View.OnClickListener {

    final MeasureStatusFragment fragment;

    MeasureClickListener(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestReport();
    }
}
