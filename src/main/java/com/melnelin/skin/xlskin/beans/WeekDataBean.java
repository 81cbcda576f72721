package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * Week data response: the same shape as DayDataBean; only the history points are read.
 */
public class WeekDataBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {

        /**
         * history is null unless filled; each element is one week, kept in the order received.
         */
        private List<HistoryBean> history;

        public List<HistoryBean> getHistory() {
            return history;
        }

        /**
         * One week: skin and nursing values as strings, and formatDate as the axis label.
         */
        public static class HistoryBean {

            /**
             * Both values are strings and must be parsed before plotting; the caller handles a
             * null or non-numeric point.
             */
            private String skinValue;
            private String nursingValue;
            private String formatDate;

            public String getSkinValue() {
                return skinValue;
            }

            public String getNursingValue() {
                return nursingValue;
            }

            public String getFormatDate() {
                return formatDate;
            }
        }
    }
}
