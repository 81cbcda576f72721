/*
 * Drives a firmware package download and hands the finished file to the controller's DFU start
 * call. Each callback writes straight into the update activity's shared fields. wareStatus becomes
 * downloading in onBefore, uploading when a file arrives, and input when the file is missing or an
 * error occurs. downloadStage goes to 1 or 0, and the progress bar and button text follow. Both
 * failure paths delete the local copy named by fileName under the app root path, so no partial
 * package is left behind.
 */
package com.melnelin.skin.xlskin.activity;

import android.net.Uri;
import android.view.View;

import com.solmemex.xlbluesdk.control.XlController;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.storage.AppConfig;
import com.melnelin.skin.xlskin.utils.LogUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

class DownloadCallback extends FileCallBack {
    final UpdataWareActivity activity;
    final String fileName;

    DownloadCallback(UpdataWareActivity activity,String destFileDir,String destFileName,String fileName){
        super(destFileDir, destFileName);
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void inProgress (float progress, long total, int id){
        super.inProgress(progress, total, id);
        // The progress value is a fraction scaled by 100 for the bar, so 0.42 shows as 42.
        activity.progressBar.setProgress((int) (progress * 100));
        activity.butupdata.setText("正在下载升级包...");
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onResponse (File response, int id){
        LogUtils.log(activity.tag,"downLoadFile; onResponse; response = " + response.toString() + ": response.exists() = " + response.exists());
        if(response!=null && response.exists()){
            activity.firmwareFile = response;
            // Stage 1 and the uploading status are set before the DFU start call, so the activity
            // already reflects an update in progress.
            activity.downloadStage = 1;
            activity.wareStatus = UpdataWareActivity.STATUS_UPLOADING;//下载完成设置更新中的状态
            //开启升级服务
            XlController.getInstance().startDfuFromUri(Uri.fromFile(response));
            activity.showToast("下载完成，准备更新!");
            // Integer division gives whole kilobytes, so 1,536,000 bytes shows as 1500, and
            // anything under 1024 bytes shows as 0.
            long esize = response.length()/1024;
            activity.mtextFileSize.setText(String.format(activity.getResources().getString(R.string.ware_size),String.valueOf(esize)));
            activity.progressBar.setProgress(0);
            activity.butupdata.setText("正在升级硬件...");
        }else {
            activity.wareStatus = UpdataWareActivity.STATUS_INPUT;
            File localfile = new File(AppConfig.ROOT_PATH,fileName);
            if(localfile.exists()){
                localfile.delete();
            }
            activity.downloadStage = 0;
            activity.butupdata.setText("立即升级");

        }
    }

    @Override
    public void onBefore(Request request, int id) {
        // The progress bar is made visible and the status marked as downloading before any bytes
        // arrive.
        super.onBefore(request, id);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.wareStatus = UpdataWareActivity.STATUS_DOWNLOADING;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.wareStatus = UpdataWareActivity.STATUS_INPUT;
        activity.downloadStage = 0;
        activity.butupdata.setText("立即升级");
        LogUtils.log(activity.tag,"downLoadFile; onError, call.toString = " + call.toString() + "; e.toString = " + e.toString());
        //如果有异常，删除本地更新包(可能已下载到一半)
        File localfile = new File(AppConfig.ROOT_PATH,fileName);
        if(localfile.exists()){
            localfile.delete();
        }
    }
}
