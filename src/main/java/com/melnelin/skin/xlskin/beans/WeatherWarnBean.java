/*
 * Holds the warning reply as a code and a list of ReturnInfoBean entries, each wrapping a nested
 * list of WarningBean tips with a type, title and content. Reading a tip takes two list steps,
 * return_info and then warning, and either list may be null.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * weatherWarning2 response: tips of the types uv, temperature, outside and humidity.
 */
public class WeatherWarnBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {

        private List<WarningBean> warning;

        public List<WarningBean> getWarning() {
            return warning;
        }

        public static class WarningBean {

            /**
             * type is a string key, so callers match it by text comparison, not by number.
             */
            private String type;
            private String title;
            private String content;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
