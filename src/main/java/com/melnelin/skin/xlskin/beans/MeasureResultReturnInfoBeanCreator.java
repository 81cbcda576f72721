/*
 * Rebuilds a MeasureResultBean.ReturnInfoBean from a Parcel through its protected constructor, and
 * makes typed arrays, for use as that class's CREATOR.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class MeasureResultReturnInfoBeanCreator implements Parcelable.Creator<MeasureResultBean.ReturnInfoBean> {


    @Override
    public MeasureResultBean.ReturnInfoBean createFromParcel(Parcel source) {
        // The constructor reads twelve strings and then the steps list, so the parcel must have
        // been written by ReturnInfoBean.writeToParcel.
        return new MeasureResultBean.ReturnInfoBean(source);
    }

    @Override
    public MeasureResultBean.ReturnInfoBean[] newArray(int size) {
        return new MeasureResultBean.ReturnInfoBean[size];
    }
}
