/*
 * Data holder for a response made of a code string and a return_info list. Each ReturnInfoBean has
 * date, isTest, lstTestDate, nursing and skin values, plus a history list of HistoryBean points
 * with date, formatDate, nursingValue and skinValue. Every value is a String, including ones that
 * look numeric or boolean, so readers parse them themselves. Nothing is validated or defaulted,
 * and DayDataBean has the same fields.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class CareTrackBean {

    /**
     * Status code kept as text; nothing here checks its value.
     */
    private String code;
    /**
     * Null when never set, so check it before iterating.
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

    /**
     * One entry of return_info; its fields are stored exactly as set.
     */
    public static class ReturnInfoBean {

        private String date;
        private String isTest;
        private String lstTestDate;
        private String nursingValue;
        private String skinValue;
        /**
         * Null when never set; an empty list is kept as given.
         */
        private List<HistoryBean> history;

        public String getDate() {
            return date;
        }

        public String getIsTest() {
            return isTest;
        }

        public String getLstTestDate() {
            return lstTestDate;
        }

        public String getNursingValue() {
            return nursingValue;
        }

        public String getSkinValue() {
            return skinValue;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIsTest(String isTest) {
            this.isTest = isTest;
        }

        public void setLstTestDate(String lstTestDate) {
            this.lstTestDate = lstTestDate;
        }

        public void setNursingValue(String nursingValue) {
            this.nursingValue = nursingValue;
        }

        public void setSkinValue(String skinValue) {
            this.skinValue = skinValue;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        public static class HistoryBean {

            private String date;
            private String nursingValue;
            private String skinValue;
            /**
             * Separate from date; both are stored as given, and nothing converts one into the
             * other.
             */
            private String formatDate;

            public String getDate() {
                return date;
            }

            public String getNursingValue() {
                return nursingValue;
            }

            public String getSkinValue() {
                return skinValue;
            }

            public String getFormatDate() {
                return formatDate;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setNursingValue(String nursingValue) {
                this.nursingValue = nursingValue;
            }

            public void setSkinValue(String skinValue) {
                this.skinValue = skinValue;
            }

            public void setFormatDate(String formatDate) {
                this.formatDate = formatDate;
            }
        }
    }
}
