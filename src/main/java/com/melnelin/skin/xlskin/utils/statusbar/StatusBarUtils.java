/*
 * Sets the window's status bar to a colour darkened toward black by a given overlay alpha.
 */
package com.melnelin.skin.xlskin.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtils {

    /**
     * @param color          状态栏颜色
     * @param statusBarAlpha 叠加的黑色透明度 0~255，0 为不变暗
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // keep is the share of each channel left: alpha 51 gives 0.8, so (200,100,50) becomes
        // (160,80,40); 255 gives black, and the colour's own alpha is dropped.
        float keep = 1 - statusBarAlpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f)));
    }
}
