/*
 * Holds a code string and a list of result groups, where each group carries a record count string
 * and a list of product entries with a brand name, product name, image id and a checked flag. The
 * three nested classes only store and return what they are given; nothing here parses, validates
 * or fills defaults, so every reference field stays null until its setter runs.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class MakeupBean {

    private String code;
    /**
     * Getter and setter pass this same list reference through, so changes a caller makes to the
     * returned list show up in the bean.
     */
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

        private List<DataBean> data;
        /**
         * Kept as a String, so any caller doing arithmetic with it must parse it first and handle
         * null or non-numeric text.
         */
        private String recordCnt;

        public List<DataBean> getData() {
            return data;
        }

        public String getRecordCnt() {
            return recordCnt;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setRecordCnt(String recordCnt) {
            this.recordCnt = recordCnt;
        }

        /**
         * Starts with the checked flag false because a primitive boolean field defaults to false.
         */
        public static class DataBean {

            private String brandName;
            private String imgId;
            /**
             * The field is named isChecked but the accessors are isChecked and setChecked, so code
             * that maps by field name sees "isChecked" while JavaBeans-style accessor mapping sees
             * the property "checked".
             */
            private boolean isChecked;
            private String prdName;

            public String getBrandName() {
                return brandName;
            }

            public String getImgId() {
                return imgId;
            }

            public String getPrdName() {
                return prdName;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setPrdName(String prdName) {
                this.prdName = prdName;
            }
        }
    }
}
