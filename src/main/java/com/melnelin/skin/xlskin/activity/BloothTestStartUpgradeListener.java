/*
 * Click handler for BloothTestActivity: writes a green notice to the activity's log, then hands a
 * fixed id to the XlController singleton's startDfuFromResource, so every click issues that call
 * again.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;

class BloothTestStartUpgradeListener implements View.OnClickListener{
	final BloothTestActivity activity;

	BloothTestStartUpgradeListener(BloothTestActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appendLog(Color.GREEN, "启动空中升级功能中，请稍后...");
		XlController.getInstance().startDfuFromResource(R.raw.app20160830103944);
	}
}
