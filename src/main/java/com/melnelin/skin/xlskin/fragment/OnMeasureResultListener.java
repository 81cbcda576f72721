/*
 * Callback that receives one measurement as a type code plus water and oil values.
 */
package com.melnelin.skin.xlskin.fragment;

public interface OnMeasureResultListener {

    public abstract void onMeasureResult(int type, float waterValue, float oilValue);
}
