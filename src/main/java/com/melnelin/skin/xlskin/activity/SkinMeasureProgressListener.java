/*
 * Callback the measuring code uses to report step progress as a type and a progress value.
 */
package com.melnelin.skin.xlskin.activity;

public interface SkinMeasureProgressListener {

    void onProgress(int type, int progress);
}
