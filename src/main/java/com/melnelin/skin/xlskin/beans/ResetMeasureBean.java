/*
 * Holds a code string and a return_info string, with no validation or parsing.
 */
package com.melnelin.skin.xlskin.beans;

public class ResetMeasureBean {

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
