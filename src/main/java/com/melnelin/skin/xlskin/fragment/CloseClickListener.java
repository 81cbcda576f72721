/*
 * Closes the part-selection screen. The activity is removed from the application's appManager
 * before finish is called on it.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final SelectPartFragment fragment;

    CloseClickListener(SelectPartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.app.appManager.remove(fragment.getActivity());
        fragment.getActivity().finish();
    }
}
