/*
 * Serves as the CREATOR for MeasureResultBean.ReturnInfoBean.StepsBean, rebuilding a step from a
 * Parcel through its protected constructor and making typed arrays.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class MeasureResultStepsBeanCreator implements Parcelable.Creator<MeasureResultBean.ReturnInfoBean.StepsBean> {

    @Override
    public MeasureResultBean.ReturnInfoBean.StepsBean createFromParcel(Parcel source) {
        // Expects the six strings in the order StepsBean.writeToParcel writes them.
        return new MeasureResultBean.ReturnInfoBean.StepsBean(source);
    }

    @Override
    public MeasureResultBean.ReturnInfoBean.StepsBean[] newArray(int size) {
        return new MeasureResultBean.ReturnInfoBean.StepsBean[size];
    }
}
