/*
 * Click handler that closes the host activity of the measurement screen.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.melnelin.skin.xlskin.SkinApplication;

class ExitClickListener implements View.OnClickListener {
    final MeasureStatusFragment fragment;

    ExitClickListener(MeasureStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // After finishing the activity, the same activity instance is removed from the
        // application's appManager.
        fragment.getActivity().finish();
        ((SkinApplication) fragment.getActivity().getApplication()).appManager.remove(fragment.getActivity());
    }
}
