/*
 * Wraps a status reply: a code and a list of ReturnInfo entries, each holding two ints and five
 * time strings. The Parcel constructor and writeToParcel must read and write the same seven values
 * in the same order.
 */
package com.melnelin.skin.xlskin.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * State of the makeup test (makeupGm/getMakeupStus): the steps done, the part and the time of each
 * step. ReturnInfo travels between screens as a Parcelable.
 */
public class MeasureStatusBean {
    private String code;
    private List<ReturnInfo> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfo> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfo implements Parcelable {
        /**
         * Parcel looks up this static field to rebuild a ReturnInfo; newArray only allocates an
         * empty array of the requested size.
         */
        public static final Creator<ReturnInfo> CREATOR = new Creator<ReturnInfo>() {
            @Override
            public ReturnInfo createFromParcel(Parcel in) {
                return new ReturnInfo(in);
            }

            @Override
            public ReturnInfo[] newArray(int size) {
                return new ReturnInfo[size];
            }
        };

        private int stus;
        private int part;
        private String time1;
        private String time2;
        private String time3;
        private String time4;
        private String time5;

        /**
         * Reads the values in exactly the order writeToParcel writes them: two ints, then time1 to
         * time5. Adding a field means changing both methods in step, or later values shift into
         * the wrong fields.
         */
        ReturnInfo(Parcel in) {
            stus = in.readInt();
            part = in.readInt();
            time1 = in.readString();
            time2 = in.readString();
            time3 = in.readString();
            time4 = in.readString();
            time5 = in.readString();
        }

        /**
         * Write order here defines the read order in the constructor above. A null time string is
         * written and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(stus);
            dest.writeInt(part);
            dest.writeString(time1);
            dest.writeString(time2);
            dest.writeString(time3);
            dest.writeString(time4);
            dest.writeString(time5);
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public int getStus() {
            return stus;
        }

        public int getPart() {
            return part;
        }

        public String getTime1() {
            return time1;
        }

        public String getTime2() {
            return time2;
        }

        public String getTime3() {
            return time3;
        }

        public String getTime4() {
            return time4;
        }

        public String getTime5() {
            return time5;
        }
    }
}
