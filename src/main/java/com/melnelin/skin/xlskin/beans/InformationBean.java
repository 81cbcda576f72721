/*
 * Plain holder for token, isSenstive, skinColor, sex and birthday, all strings stored as set with
 * no parsing. Birthday and the flag-like fields must be interpreted by callers.
 */
package com.melnelin.skin.xlskin.beans;

/**
 * 个人信息实体
 */


public class InformationBean {

    /**
     * Null until setToken is called.
     */
    private String token;
    private String isSenstive;
    private String skinColor;
    private String sex;
    private String birthday;


    public String getBirthday() {
        return birthday;
    }

    public String getIsSenstive() {
        return isSenstive;
    }

    public String getSex() {
        return sex;
    }

    public String getSkinColor() {
        return skinColor;
    }

    public String getToken() {
        return token;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIsSenstive(String isSenstive) {
        this.isSenstive = isSenstive;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSkinColor(String skinColor) {
        this.skinColor = skinColor;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
