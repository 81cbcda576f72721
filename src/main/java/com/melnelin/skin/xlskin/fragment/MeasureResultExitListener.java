/*
 * Exit button handler. It finishes the host activity, then removes that same activity from
 * SkinApplication's appManager, which requires the application to be a SkinApplication.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

import com.melnelin.skin.xlskin.SkinApplication;

class MeasureResultExitListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
    ((SkinApplication) fragment.getActivity().getApplication()).appManager.remove(fragment.getActivity());
  }

  final MeasureResultFragment fragment;

  MeasureResultExitListener(MeasureResultFragment target) {
    fragment = target;
  }
}
