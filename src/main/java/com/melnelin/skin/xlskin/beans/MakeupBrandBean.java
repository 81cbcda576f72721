/*
 * Holds a code string and a list of groups, where each group pairs a returnPrefix string with a
 * list of entries that each carry brandEngName, brandName and prefix strings. Each class only
 * stores and returns its values; every field is null until set, and lists are shared by reference,
 * not copied.
 */
package com.melnelin.skin.xlskin.beans;

import java.util.List;

public class MakeupBrandBean {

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
         * Null until setBeans runs, so callers iterating it must check for null.
         */
        private List<Bean> beans;
        private String returnPrefix;

        public List<Bean> getBeans() {
            return beans;
        }

        public String getReturnPrefix() {
            return returnPrefix;
        }

        public void setBeans(List<Bean> beans) {
            this.beans = beans;
        }

        public void setReturnPrefix(String returnPrefix) {
            this.returnPrefix = returnPrefix;
        }

        /**
         * Each entry keeps its own prefix next to the group's returnPrefix; nothing in this class
         * links or compares the two values.
         */
        public static class Bean {

            private String brandEngName;
            private String brandName;
            private String prefix;

            public String getBrandEngName() {
                return brandEngName;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setBrandEngName(String brandEngName) {
                this.brandEngName = brandEngName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }
        }
    }

}
