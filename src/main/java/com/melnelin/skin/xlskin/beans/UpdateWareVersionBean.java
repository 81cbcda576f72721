/*
 * Holds the firmware reply as a code and a list of ReturnInfoBean records, each with a version,
 * date, remark, file id and file name, all as strings.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

/**
 * Latest firmware reply: a status code and the firmware records, the first being the latest.
 */
public class UpdateWareVersionBean {

    private String code;
    private List<ReturnInfoBean> return_info;

    public String getCode() {
        return code;
    }

    public List<ReturnInfoBean> getReturn_info() {
        return return_info;
    }

    public static class ReturnInfoBean {

        /**
         * version is text, so a plain string comparison orders "1.10" before "1.9"; ordering by
         * number needs each part parsed.
         */
        private String version;
        private String date;
        private String remark;
        private String fileId;
        private String filename;

        public String getVersion() {
            return version;
        }

        public String getDate() {
            return date;
        }

        public String getRemark() {
            return remark;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFilename() {
            return filename;
        }
    }
}
