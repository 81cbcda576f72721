/*
 * Holds the weather reply as a code and a list of ReturnInfoBean entries, each with a phenomena
 * code and a current temperature, both as strings.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * weatherData2 response: the weather code (phenomena) and the current temperature.
 */
public class WeatherInfoBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {

        private String phenomena;
        /**
         * The temperature stays text; a caller that needs a number parses it itself.
         */
        private String curTemperature;

        public String getPhenomena() {
            return phenomena;
        }

        public String getCurTemperature() {
            return curTemperature;
        }
    }
}
