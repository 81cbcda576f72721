/*
 * Names each supported date or time pattern with a flag for whether it is skipped; the six
 * patterns with a year come before the three flagged ones.
 */
package com.melnelin.skin.xlskin.utils.date;

/**
 * DateParser识别的日期格式；ignored的格式不参与识别（没有年份，会被当成1970年）
 */
public enum DateStyle {
    YYYY_MM("yyyy-MM", false),
    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    YYYY_MM_DD_CN("yyyy年MM月dd日", false),
    YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss", false),
    MM_DD("MM-dd", true),
    HH_MM("HH:mm", true),
    HH_MM_SS("HH:mm:ss", true);

    private final String pattern;
    /**
     * True exactly for the patterns without a year field.
     */
    private final boolean ignored;

    DateStyle(String pattern, boolean ignored) {
        this.pattern = pattern;
        this.ignored = ignored;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
