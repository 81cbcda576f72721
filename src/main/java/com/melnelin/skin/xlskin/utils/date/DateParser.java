/*
 * Guesses which DateStyle a date string is written in by parsing it with each style not marked
 * ignored, keeping only parses that consume the whole text. Each successful parse is recorded by
 * its epoch milliseconds, findClosestDate picks one of those instants, and the style that produced
 * it is returned. Formatters come from a per-thread cache whose pattern is switched for each
 * style.
 */
package com.melnelin.skin.xlskin.utils.date;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动识别日期字符串的格式
 */
public class DateParser {
    private static final Object lock = new Object();

    /**
     * 线程安全的日期时间格式化解析对象
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();

    /**
     * 根据指定格式获得SimpleDateFormat对象实例
     * @param pattern
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormat(String pattern) {
        // One non-lenient SimpleDateFormat per thread is reused, and applyPattern changes it in
        // place, so the returned object holds this pattern only until the next getFormat on the
        // same thread. Non-lenient means a month of 13 fails instead of rolling over.
        SimpleDateFormat sdFormat = formatCache.get();
        if (sdFormat == null) {
            synchronized (lock) {
                if (sdFormat == null) {
                    sdFormat = new SimpleDateFormat(pattern);
                    sdFormat.setLenient(false);
                    formatCache.set(sdFormat);
                }
            }
        }
        sdFormat.applyPattern(pattern);
        return sdFormat;
    }

    /**
     * 验证给定的日期字符串是否可以识别出格式
     *
     * @param dateText 日期字符串
     * @return 是否合法
     */
    public static boolean isValidDate(String dateText) {
        return dateText != null && parseDateStyle(dateText) != null;
    }

    /**
     * 获取任意一个字符串类型的日期格式的最合适的格式化样式
     * @param dateText
     * @return 如果没有找到合适的返回null
     */
    @SuppressLint("UseSparseArrays")
    public static DateStyle parseDateStyle(String dateText) {
        Map<Long, DateStyle> styleMap = new HashMap<Long, DateStyle>();
        List<Long> times = new ArrayList<Long>();
        for (DateStyle style : DateStyle.values()) {
            if (style.isIgnored()) continue;// 被标记忽略的格式不参与识别
            Date date = null;
            if (dateText != null) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    date = getFormat(style.getPattern()).parse(dateText, pos);
                    // Text left after the parsed part rejects the style, such as a year-month
                    // pattern that stops before a trailing day.
                    if (pos.getIndex() != dateText.length()) {
                        date = null;
                    }
                } catch (Exception e) {
                }
            }

            if (date != null) {
                times.add(date.getTime());
                // Keyed by instant, so when two styles parse to the same time, the later style in
                // values() order replaces the earlier one.
                styleMap.put(date.getTime(), style);
            }
        }

        Date date = findClosestDate(times);
        return date == null ? null : styleMap.get(date.getTime());
    }

    @SuppressLint("UseSparseArrays")
    private static Date findClosestDate(List<Long> times) {
        // 取解析结果中时间最相近的2个，并从中选出一个
        long time = 0;
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> absoluteValues = new ArrayList<Long>();

        if (times != null && times.size() > 0) {
            if (times.size() > 1) {
                // Every pair of parsed times is compared, and a later pair with the same
                // difference replaces the earlier one in map. Times [100, 100, 500] give
                // differences 0, 400 and 400; the smallest is 0 from {100, 100}, so 100 is
                // returned.
                for (int i = 0; i < times.size(); i++) {
                    for (int j = i + 1; j < times.size(); j++) {
                        long absoluteValue = Math.abs(times.get(i) - times.get(j));
                        absoluteValues.add(absoluteValue);
                        long[] timesTmp = { times.get(i), times.get(j) };
                        map.put(absoluteValue, timesTmp);
                    }
                }

                // 有可能有相等的情况。如2012-11和2012-11-01。时间是相等的
                long minAbsoluteValue = -1;
                if (!absoluteValues.isEmpty()) {
                    minAbsoluteValue = absoluteValues.get(0);
                    for (int i = 1; i < absoluteValues.size(); i++) {
                        if (minAbsoluteValue > absoluteValues.get(i)) {
                            minAbsoluteValue = absoluteValues.get(i);
                        }
                    }
                }

                if (minAbsoluteValue != -1) {
                    long[] timesTmp = map.get(minAbsoluteValue);

                    // 取绝对值较大的那个；只有一个差值时不返回结果
                    long first = timesTmp[0];
                    time = timesTmp[1];
                    // So exactly two successful parses give null, while one or three or more give
                    // a date. Of the closest pair, the member farther from the epoch wins, and a
                    // tie keeps the second.
                    if (absoluteValues.size() > 1) {
                        if (Math.abs(first) > Math.abs(time)) {
                            time = first;
                        }
                    } else {
                        time = 0;
                    }
                }
            } else {
                time = times.get(0);
            }
        }

        // Zero doubles as no result, so text that parses to exactly the epoch instant is never
        // recognised.
        return (time != 0) ? new Date(time) : null;
    }
}
