/*
 * Rebuilds a SkinMeasureBean from a Parcel through its protected constructor and supplies typed
 * arrays, serving as that class's CREATOR.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class SkinMeasureBeanCreator implements Parcelable.Creator<SkinMeasureBean> {

    @Override
    public SkinMeasureBean createFromParcel(Parcel source) {
        return new SkinMeasureBean(source);
    }

    @Override
    public SkinMeasureBean[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new SkinMeasureBean[size];
    }
}
