package com.melnelin.skin.xlskin.beans;

/**
 * The phone number and SMS code of the last successful login, kept for the automatic login.
 */
public class LoginUserBean {

    private String phone;
    private String passwd;

    /**
     * No null checks; both values are stored as given and never changed afterwards.
     */
    public LoginUserBean(String phone, String passwd) {
        this.phone = phone;
        this.passwd = passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPasswd() {
        return passwd;
    }
}
