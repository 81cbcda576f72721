/*
 * When the watched view gains focus, any showing type or brand popup is dismissed. Both popups are
 * checked, so both close if both are open. Losing focus does nothing, and null popups are skipped.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class FocusDismissListener implements android.view.View.OnFocusChangeListener {
    final SelectMakeupFragment fragment;

    FocusDismissListener(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (fragment.typePopup != null && fragment.typePopup.isShowing()) {
                fragment.typePopup.dismiss();
            }
            if (fragment.brandPopup != null && fragment.brandPopup.isShowing()) {
                fragment.brandPopup.dismiss();
                return;
            }
        }
    }
}
