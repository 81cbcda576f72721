/*
 * Replacement of okhttputils' RequestCall (not served by any registry): one built request, sent
 * with the shared client.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        callback.onBefore(request, 0);
        OkHttpUtils.getInstance().execute(call, callback, 0);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
