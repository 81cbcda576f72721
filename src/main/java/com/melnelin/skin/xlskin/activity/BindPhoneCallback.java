/*
 * Handles the reply to BindPhoneActivity's phone-binding request: each outcome first hides the
 * activity's loading dialog if it is showing. A successful reply stores the session data and moves
 * the user on; any other reply, or a request error, is reported to the user.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.beans.LoginUserBean;
import com.melnelin.skin.xlskin.beans.LogingBean;
import com.melnelin.skin.xlskin.utils.JsonUtils;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BindPhoneCallback extends StringCallback {
	final BindPhoneActivity activity;
	BindPhoneCallback(BindPhoneActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(String response, int id) {
		// the response carries the session token, so only its length is logged
		LogUtils.info("BindPhoneActivity","response >>>>>>> "+response.length());
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.hide();
		// A reply without RC00000 anywhere in its text goes to showErrorMessage unparsed. One that
		// contains it is parsed and must also carry RC00000 as its code; otherwise nothing more
		// happens.
		if(!response.contains("RC00000")){
			activity.showErrorMessage(response);
		}else{
			LogingBean logingBean = JsonUtils.fromJson(response,LogingBean.class);
			if("RC00000".equals(logingBean.getCode())){
				// Saves the parsed reply, the activity's phoneNumber and verifyCode, and the token
				// from the first return_info entry. isImproved "0" opens InformationActivity; any
				// other value removes this activity from the app manager and opens Main2Activity.
				PreferenceHelper.putObject("improvd",logingBean);
				PreferenceHelper.putObject("login_user",new LoginUserBean(activity.phoneNumber,activity.verifyCode));
				PreferenceHelper.putString("token",logingBean.getReturn_info().get(0).getTokenId());
				if(logingBean.getReturn_info().get(0).getIsImproved().equals("0"))
					activity.openActivity(InformationActivity.class);
				else{
					activity.app.appManager.remove(activity);
					activity.openActivity(Main2Activity.class);
				}
			}
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.hide();
		activity.showToast("绑定手机失败");
	}
}
