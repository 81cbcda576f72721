/*
 * Reports device state: whether the active network is connected (1) or not (0), and whether
 * external storage is mounted.
 */
package com.melnelin.skin.xlskin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 系统工具类
 */
public class SystemUtils {
	/**
	 * 获取网络状态
	 * @param context
	 * @return 0 无网络 1 有网络
	 */
	public static int getNetworkType(Context context) {
		if (context == null) {
			return 0;
		}
		ConnectivityManager connectivity = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// A null context, no active network, or an active but unconnected network all give 0.
		if (info == null) {
			return 0;
		}
		return info != null && info.isConnected() ? 1 : 0;
	}

	/**
	 * 判断SdCard是否存在
	 *
	 * @return true为存在 false为不存在
	 */
	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		// Only the fully mounted state counts; a read-only mount reports a different state and
		// gives false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		} else {
			return false;
		}
	}
	
}
