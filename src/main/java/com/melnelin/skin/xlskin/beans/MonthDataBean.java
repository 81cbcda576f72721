/*
 * Holds a code string and a list of records, each with a date, an isTest string, a lstTestDate
 * string, nursingValue and skinValue strings, and a history list of dated entries carrying their
 * own nursingValue and skinValue. The classes only store and return values: nothing parses the
 * dates or numbers, and every field is null until its setter runs. Lists pass through by
 * reference, so edits to a returned list change the bean.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class MonthDataBean {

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
         * Every field here is a String, including dates and values, so sorting or charting needs
         * the caller to parse them and handle null.
         */
        private String date;
        /**
         * Null until setHistory runs, so callers must check before iterating.
         */
        private List<HistoryBean> history;
        /**
         * Stored as text rather than a boolean; any test for it is a string comparison done by the
         * caller.
         */
        private String isTest;
        private String lstTestDate;
        /**
         * The record's own nursingValue and skinValue sit beside those of each history entry;
         * nothing in this class keeps them in step.
         */
        private String nursingValue;
        private String skinValue;

        public String getDate() {
            return date;
        }

        public List<HistoryBean> getHistory() {
            return history;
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

        public void setDate(String date) {
            this.date = date;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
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

        /**
         * One history entry; carries both a raw date and a formatDate string, and nothing here
         * derives one from the other.
         */
        public static class HistoryBean {

            private String date;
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
