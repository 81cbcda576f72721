/*
 * Data holder for a response with a code string and a list of ReturnInfoBean results. Each entry
 * pairs skin, nursing, oil and water figures with pre-prefixed counterparts, and adds rate,
 * result, effect, time and test-count fields. All of them are Strings, so any comparison or
 * percentage must be parsed by the caller. Nothing here computes or checks them, and getters
 * return null for fields never set.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class CareTrackResultBean {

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
         * Kept as text; nothing here ties it to testTimes.
         */
        private String allTestTimes;
        private String effect;
        /**
         * The ProRate fields are stored as given, with no range or format checked.
         */
        private String effectProRate;
        private String nursingProRate;
        private String nursingResult;
        private String nursingTime;
        private String nursingValue;
        private String oilProRate;
        private String oilRate;
        /**
         * The pre fields match nursingValue, oilRate, skinValue and waterRate by name only;
         * nothing fills or links them.
         */
        private String preNursingValue;
        private String preOilRate;
        private String preSkinValue;
        private String preWaterRate;
        /**
         * result, nursingResult and skinResult are separate strings, and none is derived from the
         * others.
         */
        private String result;
        private String skinProRate;
        private String skinResult;
        private String skinValue;
        private String testTimes;
        private String waterProRate;
        private String waterRate;

        /**
         * Accessors return the raw strings, so a caller needing a number must handle null and
         * non-numeric text itself.
         */
        public String getAllTestTimes() {
            return allTestTimes;
        }

        public String getEffect() {
            return effect;
        }

        public String getEffectProRate() {
            return effectProRate;
        }

        public String getNursingProRate() {
            return nursingProRate;
        }

        public String getNursingResult() {
            return nursingResult;
        }

        public String getNursingTime() {
            return nursingTime;
        }

        public String getNursingValue() {
            return nursingValue;
        }

        public String getOilProRate() {
            return oilProRate;
        }

        public String getOilRate() {
            return oilRate;
        }

        public String getPreNursingValue() {
            return preNursingValue;
        }

        public String getPreOilRate() {
            return preOilRate;
        }

        public String getPreSkinValue() {
            return preSkinValue;
        }

        public String getPreWaterRate() {
            return preWaterRate;
        }

        public String getResult() {
            return result;
        }

        public String getSkinProRate() {
            return skinProRate;
        }

        public String getSkinResult() {
            return skinResult;
        }

        public String getSkinValue() {
            return skinValue;
        }

        public String getTestTimes() {
            return testTimes;
        }

        public String getWaterProRate() {
            return waterProRate;
        }

        public String getWaterRate() {
            return waterRate;
        }

        /**
         * Setters store values with no conversion or checks, so empty strings and null are kept as
         * they are.
         */
        public void setAllTestTimes(String allTestTimes) {
            this.allTestTimes = allTestTimes;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setEffectProRate(String effectProRate) {
            this.effectProRate = effectProRate;
        }

        public void setNursingProRate(String nursingProRate) {
            this.nursingProRate = nursingProRate;
        }

        public void setNursingResult(String nursingResult) {
            this.nursingResult = nursingResult;
        }

        public void setNursingTime(String nursingTime) {
            this.nursingTime = nursingTime;
        }

        public void setNursingValue(String nursingValue) {
            this.nursingValue = nursingValue;
        }

        public void setOilProRate(String oilProRate) {
            this.oilProRate = oilProRate;
        }

        public void setOilRate(String oilRate) {
            this.oilRate = oilRate;
        }

        public void setPreNursingValue(String preNursingValue) {
            this.preNursingValue = preNursingValue;
        }

        public void setPreOilRate(String preOilRate) {
            this.preOilRate = preOilRate;
        }

        public void setPreSkinValue(String preSkinValue) {
            this.preSkinValue = preSkinValue;
        }

        public void setPreWaterRate(String preWaterRate) {
            this.preWaterRate = preWaterRate;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSkinProRate(String skinProRate) {
            this.skinProRate = skinProRate;
        }

        public void setSkinResult(String skinResult) {
            this.skinResult = skinResult;
        }

        public void setSkinValue(String skinValue) {
            this.skinValue = skinValue;
        }

        public void setTestTimes(String testTimes) {
            this.testTimes = testTimes;
        }

        public void setWaterProRate(String waterProRate) {
            this.waterProRate = waterProRate;
        }

        public void setWaterRate(String waterRate) {
            this.waterRate = waterRate;
        }
    }
}
