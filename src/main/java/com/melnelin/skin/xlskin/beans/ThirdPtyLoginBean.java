package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * Third-party (WeChat) login response: a status code and the account's phone and profile flags.
 */
public class ThirdPtyLoginBean {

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
         * Both flags are kept as strings, so they must be compared as text, not read as booleans.
         */
        private String isBandMobile;
        private String isImproved;

        public String getIsBandMobile() {
            return isBandMobile;
        }

        public String getIsImproved() {
            return isImproved;
        }
    }
}
