/*
 * Holds the profile reply as a code and a list of ReturnInfoBean entries. Each entry's nine
 * read-only strings cover phone, nickname, age, skin colour, country, province, city, a file id
 * and gender.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * 用户信息实体 (profileDetail)
 */
public class UserInfoBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {
        private String phoneNO;
        private String nickname;
        /**
         * age is a string, not a number, so a missing age reads as null rather than 0.
         */
        private String age;
        private String skinColor;
        /**
         * Country, province and city are separate fields; a combined location line has to be built
         * by the caller.
         */
        private String country;
        private String province;
        private String city;
        private String fileId;
        private String gender;

        public String getPhoneNO() {
            return phoneNO;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAge() {
            return age;
        }

        public String getSkinColor() {
            return skinColor;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getFileId() {
            return fileId;
        }

        public String getGender() {
            return gender;
        }
    }
}
