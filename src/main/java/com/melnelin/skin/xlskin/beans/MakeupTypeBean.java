/*
 * Holds a code string and a list of groups, each holding a list of entries with a makeupType
 * string and a checked flag. The classes only store and return values, with lists kept by
 * reference and no validation.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class MakeupTypeBean {

    private String code;
    private List<ReturnInfoBean> return_info;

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

    public static class ReturnInfoBean {
        /**
         * Null until setData runs; the getter hands back the stored list itself.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * A primitive, so an entry whose setter was never called reads as unchecked rather
             * than null.
             */
            private boolean checked;
            private String makeupType;

            public boolean getChecked() {
                return checked;
            }

            public String getMakeupType() {
                return makeupType;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setMakeupType(String makeupType) {
                this.makeupType = makeupType;
            }
        }
    }

}
