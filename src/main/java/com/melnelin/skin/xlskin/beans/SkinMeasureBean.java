/*
 * Holds one measurement reading that can be passed between Android components as a Parcelable: an
 * image id, two float values named wate and voil, a text string and an int part. writeToParcel and
 * the protected Parcel constructor must handle the five fields in the same order, and the CREATOR
 * delegates to a separate creator class that calls that constructor.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SkinMeasureBean implements Parcelable {
    /**
     * The Parcelable machinery locates this static field by name to rebuild instances.
     */
    public static final Creator<SkinMeasureBean> CREATOR = new SkinMeasureBeanCreator();
    private int imageId;
    private float wate;
    private float voil;
    private String text;
    private int part;

    /**
     * The only public constructor takes all five values; there is no no-argument constructor.
     */
    public SkinMeasureBean(int imageId, float wate, float voil, String text, int part) {
        this.imageId = imageId;
        this.wate = wate;
        this.voil = voil;
        this.text = text;
        this.part = part;
    }

    /**
     * Reads int, float, float, string, int in the order writeToParcel writes them; since wate and
     * voil are both floats, swapping them in one method would not fail but would exchange their
     * values.
     */
    protected SkinMeasureBean(Parcel in) {
        imageId = in.readInt();
        wate = in.readFloat();
        voil = in.readFloat();
        text = in.readString();
        part = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getImageId() {
        return imageId;
    }

    public int getPart() {
        return part;
    }

    public String getText() {
        return text;
    }

    public float getVoil() {
        return voil;
    }

    public float getWate() {
        return wate;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoil(float voil) {
        this.voil = voil;
    }

    public void setWate(float wate) {
        this.wate = wate;
    }

    /**
     * Write order is the contract the Parcel constructor relies on; a new field must go at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imageId);
        dest.writeFloat(this.wate);
        dest.writeFloat(this.voil);
        dest.writeString(this.text);
        dest.writeInt(this.part);
    }


}
