/*
 * Holds a code string and a single return_info string, with no validation or parsing.
 */
package com.melnelin.skin.xlskin.beans;

public class MeasurePostResponseBean {

    private String code;
    /**
     * Plain String here, whereas several sibling beans use a list under the same name.
     */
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
