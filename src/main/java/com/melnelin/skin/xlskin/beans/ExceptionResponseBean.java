/*
 * Two string fields, code and return_info, stored as given. Unlike the other response beans,
 * return_info here is a single string, not a list.
 */
package com.melnelin.skin.xlskin.beans;

/**
 * 服务器返回错误的实体
 */
public class ExceptionResponseBean {
    private String code;
    private String return_info;

    public String getCode() {
        return code;
    }

    public String getReturn_info() {
        return return_info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReturn_info(String return_info) {
        this.return_info = return_info;
    }
}
