/*
 * Rebuilds a MeasureResultBean from a Parcel by calling its protected Parcel constructor, and
 * supplies typed arrays for the Parcelable machinery.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class MeasureResultBeanCreator implements Parcelable.Creator<MeasureResultBean> {


    @Override
    public MeasureResultBean createFromParcel(Parcel source) {
        return new MeasureResultBean(source);
    }

    @Override
    public MeasureResultBean[] newArray(int size) {
        // Returns an array of the requested size whose slots are all null.
        return new MeasureResultBean[size];
    }
}
