/*
 * Data holder for a response with a code and a return_info list of ReturnInfoBean entries. Each
 * entry carries id, tokenId, skin type and colour fields, ageScope, isImproved and isSenstive as
 * strings. No field is parsed or validated, unset values read as null, and an empty list is kept
 * as given.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class LogingBean {

    private String code;
    /**
     * Callers pick entries from this list themselves, after checking it for null or empty.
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

    public static class ReturnInfoBean {

        private String ageScope;
        private String id;
        private String isImproved;
        private String isSenstive;
        /**
         * refSkinTypeId and skinType are independent strings; nothing keeps them consistent.
         */
        private String refSkinTypeId;
        private String skinColor;
        private String skinType;
        /**
         * Returned as stored; InformationBean keeps its own token field, not linked to this one.
         */
        private String tokenId;

        public String getAgeScope() {
            return ageScope;
        }

        public String getId() {
            return id;
        }

        public String getIsImproved() {
            return isImproved;
        }

        public String getIsSenstive() {
            return isSenstive;
        }

        public String getRefSkinTypeId() {
            return refSkinTypeId;
        }

        public String getSkinColor() {
            return skinColor;
        }

        public String getSkinType() {
            return skinType;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setAgeScope(String ageScope) {
            this.ageScope = ageScope;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsImproved(String isImproved) {
            this.isImproved = isImproved;
        }

        public void setIsSenstive(String isSenstive) {
            this.isSenstive = isSenstive;
        }

        public void setRefSkinTypeId(String refSkinTypeId) {
            this.refSkinTypeId = refSkinTypeId;
        }

        public void setSkinColor(String skinColor) {
            this.skinColor = skinColor;
        }

        public void setSkinType(String skinType) {
            this.skinType = skinType;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
