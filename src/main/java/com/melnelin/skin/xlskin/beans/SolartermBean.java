/*
 * Holds a reply as a code and a list of ReturnInfoBean entries, each with a type, start, end and
 * summary, all kept as strings.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * solarTermsSummary response: the solar term, its start and end (MMDD) and a summary.
 */
public class SolartermBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {

        private String type;
        /**
         * As four-digit MMDD strings, start and end compare in calendar order as plain text within
         * one year, for example "0320" before "0405".
         */
        private String start;
        private String end;
        private String summary;

        public String getType() {
            return type;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getSummary() {
            return summary;
        }
    }
}
