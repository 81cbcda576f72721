/*
 * Handles back clicks on the makeup-selection screen. A click closes the type popup if it is
 * showing, otherwise the brand popup if that is showing. Only when neither popup is open does it
 * pop the activity's fragment back stack.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final SelectMakeupFragment fragment;

    BackClickListener(SelectMakeupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.typePopup == null || !fragment.typePopup.isShowing()) {
            if (fragment.brandPopup == null || !fragment.brandPopup.isShowing()) {
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            } else {
                fragment.brandPopup.dismiss();
            }
        } else {
            fragment.typePopup.dismiss();
        }
    }
}
