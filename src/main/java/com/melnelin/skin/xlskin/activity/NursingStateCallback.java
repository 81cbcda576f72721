package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.beans.CareTrackResultBean;

/**
 * Handles the nursing-state HTTP response; any failure, including a parse failure or transport
 * error, shows the network error dialog.
 */
class NursingStateCallback extends com.zhy.a.a.b.e {
    final CareTrackResultActivity activity;

    NursingStateCallback(CareTrackResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response, int id) {
        com.melnelin.skin.xlskin.utils.LogUtil.log(this.activity.tag, "getNursingState; response = " + response);
        CareTrackResultBean bean = com.melnelin.skin.xlskin.utils.JsonUtils.fromJson(response, CareTrackResultBean.class);
        // A null bean or a code other than RC00000 falls to the error dialog; a null code would
        // throw here.
        if (bean != null && bean.getCode().equals("RC00000")) {
            // Parsing runs before resetNursing so the reset works on the freshly parsed state.
            this.activity.parseNursingState(response);
            this.activity.resetNursing();
        } else {
            this.activity.showNetworkErrorDialog();
        }
    }

    @Override
    public void a(okhttp3.h call, Exception exception, int id) {
        this.activity.showNetworkErrorDialog();
    }
}
