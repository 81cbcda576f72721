package com.melnelin.skin.xlskin.fragment;

import android.support.v7.widget.dj;

/**
 * Forwards the callback to the listener it wraps.
 */
class MakeupAnimationListener extends dj {

    final SelectMakeupFragment fragment;
    final com.a.a.a.a.a.i listener;

    MakeupAnimationListener(SelectMakeupFragment fragment, com.a.a.a.a.a.i listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void a() {
        listener.a();
    }
}
