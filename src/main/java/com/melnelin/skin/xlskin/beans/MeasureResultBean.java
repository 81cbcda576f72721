/*
 * Holds a measurement result that can be passed between Android components as a Parcelable: a code
 * plus a list of result records, each with twelve string metrics and a list of per-step readings.
 * The three levels nest through writeList and readList, so writing the outer bean writes each
 * record and each record writes its steps. Each level's parcel constructor must read fields in
 * exactly the order its writeToParcel writes them. The CREATOR fields delegate to separate creator
 * classes that call those constructors.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeasureResultBean implements Parcelable {
    /**
     * The Parcelable machinery finds this static field by name and uses it to rebuild the bean
     * from a Parcel.
     */
    public static final Creator<MeasureResultBean> CREATOR = new MeasureResultBeanCreator();

    private String code;
    private List<ReturnInfoBean> return_info;

    /**
     * No-argument constructor used when building the bean directly rather than from a Parcel; its
     * fields start null.
     */
    public MeasureResultBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: first the code string, then the list.
     */
    protected MeasureResultBean(Parcel in) {
        code = in.readString();
        // readList appends into the list it is given, so a fresh list has to exist first;
        // return_info is therefore always non-null after unparceling.
        return_info = new ArrayList<>();
        // The loader lets readList locate the element class when it rebuilds each ReturnInfoBean
        // through that class's CREATOR.
        in.readList(return_info, ReturnInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReturn_info(List<ReturnInfoBean> return_info) {
        this.return_info = return_info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // Each element is written with its type so readList can rebuild it; the element type must
        // be Parcelable for that to work.
        dest.writeList(this.return_info);
    }

    /**
     * One result record; parcels its twelve strings in a fixed order followed by its steps list.
     */
    public static class ReturnInfoBean implements Parcelable {
        /**
         * Delegates to a separate creator whose createFromParcel calls the protected Parcel
         * constructor below.
         */
        public static final Creator<ReturnInfoBean> CREATOR = new MeasureResultReturnInfoBeanCreator();

        private String testTimes;
        private String allTestTimes;
        private String makeupTime;
        private String effect;
        private String result;
        /**
         * The rate and result fields are all Strings, so callers must parse them before doing any
         * numeric work and handle null.
         */
        private String oilProRate;
        private String waterProRate;
        private String effectProRate;
        private String skinProRate;
        private String skinResult;
        private String nursingProRate;
        private String nursingResult;
        private List<StepsBean> steps;

        public ReturnInfoBean() {
        }

        /**
         * Reads twelve strings and then the steps list, in the same order writeToParcel writes
         * them; since every field is a String, a mismatched order does not throw but shifts
         * values, e.g. swapping the oilProRate and waterProRate reads would silently put each
         * value in the other field.
         */
        protected ReturnInfoBean(Parcel in) {
            testTimes = in.readString();
            allTestTimes = in.readString();
            makeupTime = in.readString();
            effect = in.readString();
            result = in.readString();
            oilProRate = in.readString();
            waterProRate = in.readString();
            effectProRate = in.readString();
            skinProRate = in.readString();
            skinResult = in.readString();
            nursingProRate = in.readString();
            nursingResult = in.readString();
            // A new list is needed because readList fills an existing list rather than returning
            // one, which also leaves steps non-null after unparceling.
            steps = new ArrayList<>();
            in.readList(steps, StepsBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAllTestTimes() {
            return allTestTimes;
        }

        public String getEffect() {
            return effect;
        }

        public String getEffectProRate() {
            return effectProRate;
        }

        public String getMakeupTime() {
            return makeupTime;
        }

        public String getNursingProRate() {
            return nursingProRate;
        }

        public String getNursingResult() {
            return nursingResult;
        }

        public String getOilProRate() {
            return oilProRate;
        }

        public String getResult() {
            return result;
        }

        public String getSkinProRate() {
            return skinProRate;
        }

        public String getSkinResult() {
            return skinResult;
        }

        public List<StepsBean> getSteps() {
            return steps;
        }

        public String getTestTimes() {
            return testTimes;
        }

        public String getWaterProRate() {
            return waterProRate;
        }

        public void setAllTestTimes(String allTestTimes) {
            this.allTestTimes = allTestTimes;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setEffectProRate(String effectProRate) {
            this.effectProRate = effectProRate;
        }

        public void setMakeupTime(String makeupTime) {
            this.makeupTime = makeupTime;
        }

        public void setNursingProRate(String nursingProRate) {
            this.nursingProRate = nursingProRate;
        }

        public void setNursingResult(String nursingResult) {
            this.nursingResult = nursingResult;
        }

        public void setOilProRate(String oilProRate) {
            this.oilProRate = oilProRate;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSkinProRate(String skinProRate) {
            this.skinProRate = skinProRate;
        }

        public void setSkinResult(String skinResult) {
            this.skinResult = skinResult;
        }

        public void setSteps(List<StepsBean> steps) {
            this.steps = steps;
        }

        public void setTestTimes(String testTimes) {
            this.testTimes = testTimes;
        }

        public void setWaterProRate(String waterProRate) {
            this.waterProRate = waterProRate;
        }

        /**
         * Write order here is the contract the Parcel constructor depends on; adding a field means
         * adding it at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.testTimes);
            dest.writeString(this.allTestTimes);
            dest.writeString(this.makeupTime);
            dest.writeString(this.effect);
            dest.writeString(this.result);
            dest.writeString(this.oilProRate);
            dest.writeString(this.waterProRate);
            dest.writeString(this.effectProRate);
            dest.writeString(this.skinProRate);
            dest.writeString(this.skinResult);
            dest.writeString(this.nursingProRate);
            dest.writeString(this.nursingResult);
            // Written last, matching the readList call that ends the Parcel constructor.
            dest.writeList(this.steps);
        }

        /**
         * One step reading with six string fields, parcelled in the order oilRate, flag,
         * nursingValue, waterRate, part, skinValue.
         */
        public static class StepsBean implements Parcelable {
            public static final Creator<StepsBean> CREATOR = new MeasureResultStepsBeanCreator();

            private String oilRate;
            private String flag;
            private String nursingValue;
            private String waterRate;
            private String part;
            private String skinValue;

            public StepsBean() {
            }

            /**
             * Mirrors writeToParcel field for field; both methods must change together.
             */
            protected StepsBean(Parcel in) {
                oilRate = in.readString();
                flag = in.readString();
                nursingValue = in.readString();
                waterRate = in.readString();
                part = in.readString();
                skinValue = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getFlag() {
                return flag;
            }

            public String getNursingValue() {
                return nursingValue;
            }

            public String getOilRate() {
                return oilRate;
            }

            public String getPart() {
                return part;
            }

            public String getSkinValue() {
                return skinValue;
            }

            public String getWaterRate() {
                return waterRate;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setNursingValue(String nursingValue) {
                this.nursingValue = nursingValue;
            }

            public void setOilRate(String oilRate) {
                this.oilRate = oilRate;
            }

            public void setPart(String part) {
                this.part = part;
            }

            public void setSkinValue(String skinValue) {
                this.skinValue = skinValue;
            }

            public void setWaterRate(String waterRate) {
                this.waterRate = waterRate;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.oilRate);
                dest.writeString(this.flag);
                dest.writeString(this.nursingValue);
                dest.writeString(this.waterRate);
                dest.writeString(this.part);
                dest.writeString(this.skinValue);
            }
        }
    }


}
