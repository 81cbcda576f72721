/*
 * Click handler that pops the most recent transaction off the host activity's support fragment
 * back stack.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class PopBackStackClickListener implements View.OnClickListener {

    final NoMeasureDataHintFragment fragment;

    PopBackStackClickListener(NoMeasureDataHintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
