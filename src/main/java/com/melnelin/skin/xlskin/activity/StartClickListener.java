/*
 * Debounced click handler bound to the start up screen that calls the activity's start method
 * without looking at which view was clicked.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartClickListener extends DebouncingOnClickListener {
    final StartUpActivity_ViewBinding binding;
    final StartUpActivity activity;

    StartClickListener(StartUpActivity_ViewBinding binding, StartUpActivity activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.start();
    }
}
