/*
 * Click handler for BloothTestActivity: writes a green line to the activity's log, then calls
 * sendStatusRequest(0) on the XlController singleton.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class BloothTestQueryBatteryListener implements View.OnClickListener{
	final BloothTestActivity activity;

	BloothTestQueryBatteryListener(BloothTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appendLog(Color.GREEN, "发送获取电量信息请求");
		XlController.getInstance().sendStatusRequest(0);
	}

}
