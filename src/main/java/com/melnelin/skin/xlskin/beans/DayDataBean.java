/*
 * Data holder for a response of a code string and a return_info list. Each ReturnInfoBean carries
 * date, isTest, lstTestDate, nursing and skin values and a history list of HistoryBean points. The
 * field set matches CareTrackBean, only the HistoryBean declaration order differs. All values are
 * Strings stored without parsing, and unset fields read as null.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class DayDataBean {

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
     * One entry of return_info; nothing is derived from the other fields.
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

        /**
         * One history point; date and formatDate are independent strings.
         */
        public static class HistoryBean {

            private String date;
            /**
             * Stored as given; nothing here formats date into it.
             */
            private String formatDate;
            private String nursingValue;
            private String skinValue;

            public String getDate() {
                return date;
            }

            public String getFormatDate() {
                return formatDate;
            }

            public String getNursingValue() {
                return nursingValue;
            }

            public String getSkinValue() {
                return skinValue;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setFormatDate(String formatDate) {
                this.formatDate = formatDate;
            }

            public void setNursingValue(String nursingValue) {
                this.nursingValue = nursingValue;
            }

            public void setSkinValue(String skinValue) {
                this.skinValue = skinValue;
            }
        }
    }
}
