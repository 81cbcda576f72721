/*
 * Holds a reply as a code and a list of return_info entries, each carrying its own list of alarms
 * with a type and a text. No setters exist, and fields that are never filled read as null.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * newEnvironmentData response: alarms of type "0" UV, "1" temperature, "2" humidity.
 */
public class EnvironmentWarnBean {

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
         * Two list steps lead to an alarm, return_info and then alarm, and either list can be
         * null.
         */
        private List<AlarmBean> alarm;

        public List<AlarmBean> getAlarm() {
            return alarm;
        }

        public static class AlarmBean {

            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
