/*
 * Once layout is done, stores the gap between the first two indicator dots as the difference of
 * their left edges; for example, 60 minus 20 gives 40. It then unregisters itself, so it runs only
 * once.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StartUpActivity activity;

    GlobalLayoutListener(StartUpActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.currentIndex = activity.mPointContainer.getChildAt(1).getLeft() - activity.mPointContainer.getChildAt(0).getLeft(); //计算两个点的间距
        activity.mPointContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this); //移除监听器
    }
}
