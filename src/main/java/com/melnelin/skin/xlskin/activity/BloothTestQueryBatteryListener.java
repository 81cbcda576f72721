package com.melnelin.skin.xlskin.activity;

import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;

class BloothTestQueryBatteryListener implements View.OnClickListener{
	final BloothTestActivity activity;

	BloothTestQueryBatteryListener(BloothTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appendLog(0xFF00FF00, "发送获取电量信息请求");
		XlController.getInstance().sendStatusRequest(0);
	}

}
