/*
 * Debounced click forwarder that hands accepted clicks and their view to
 * OtherInformationActivity's onClick, the one method behind all of the form's forwarders.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherInformationGenderClickListener extends DebouncingOnClickListener {
    final OtherInformationActivity_ViewBinding binding;
    final OtherInformationActivity activity;

    OtherInformationGenderClickListener(OtherInformationActivity_ViewBinding binding, OtherInformationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
