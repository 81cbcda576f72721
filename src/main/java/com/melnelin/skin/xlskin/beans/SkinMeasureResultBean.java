/*
 * Carries a report reply: a code plus a list of ReturnInfoBean entries, each holding seventeen
 * string fields and no setters. Rates, counts and the skin value stay text, so any conversion to
 * numbers is left to the caller, who must expect null.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * Skin report (skinReport and lstReportDetail): a summary, the test counts, the T-zone and U-zone
 * tags with water and oil, the skin value and the advice texts. All values are strings.
 */
public class SkinMeasureResultBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {

        private String summary;
        /**
         * testTimes and allTestTimes are two separate counts, both held as text.
         */
        private String testTimes;
        private String allTestTimes;
        private String checkTime;
        /**
         * The t-prefixed and u-prefixed fields form two parallel groups of tags, water rate and
         * oil rate. The getters spell the prefix in capitals, as getTTags for tTags.
         */
        private String tTags;
        private String tWaterRate;
        private String tOilRate;
        private String uTags;
        private String uWaterRate;
        private String uOilRate;
        private String skinValue;
        private String skinAdvise;
        /**
         * The five questionAdvise fields are fixed slots, not a list; a slot the reply leaves out
         * reads as null.
         */
        private String questionAdvise1;
        private String questionAdvise2;
        private String questionAdvise3;
        private String questionAdvise4;
        private String questionAdvise5;

        public String getSummary() {
            return summary;
        }

        public String getTestTimes() {
            return testTimes;
        }

        public String getAllTestTimes() {
            return allTestTimes;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getTTags() {
            return tTags;
        }

        public String getTWaterRate() {
            return tWaterRate;
        }

        public String getTOilRate() {
            return tOilRate;
        }

        public String getUTags() {
            return uTags;
        }

        public String getUWaterRate() {
            return uWaterRate;
        }

        public String getUOilRate() {
            return uOilRate;
        }

        public String getSkinValue() {
            return skinValue;
        }

        public String getSkinAdvise() {
            return skinAdvise;
        }

        public String getQuestionAdvise1() {
            return questionAdvise1;
        }

        public String getQuestionAdvise2() {
            return questionAdvise2;
        }

        public String getQuestionAdvise3() {
            return questionAdvise3;
        }

        public String getQuestionAdvise4() {
            return questionAdvise4;
        }

        public String getQuestionAdvise5() {
            return questionAdvise5;
        }
    }
}
