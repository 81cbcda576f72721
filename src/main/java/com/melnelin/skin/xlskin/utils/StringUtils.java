/*
 * Small string helpers: colour the first occurrence of a substring, test for whitespace-only text,
 * and check an 11-digit mobile number pattern.
 */
package com.melnelin.skin.xlskin.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils{
	
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeThreadLocal();
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateThreadLocal();

	/**
	 * 高亮方法
	 * @param string 主串
	 * @param tag 需要高亮标签
	 * @param color 颜色
	 * @return CharSequence
	 */
    public static SpannableStringBuilder highlight(String string, String tag, final int color) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(tag)) {
            new IllegalArgumentException("string or tag not can null");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);

        // If tag is absent, the string comes back without a span.
        int s = string.indexOf(tag);
        if (s < 0) {
            return spannableStringBuilder;
        }
        // Only the first match is coloured: string "abcab" with tag "ab" gives s = 0, e = 2, and
        // the second "ab" stays plain. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right at e
        // take the colour too.
        int e = s + tag.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

	/**
	 * 判断是不是空串
	 * @param input
	 * @return boolean
	 */
	public static boolean isBlank(String input) {
		if (input == null || "".equals(input))
			return true;

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// Only space, tab, CR and LF count as blank; any other character, including other
			// Unicode whitespace, makes the input non-blank.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

    /**
	 * 验证是否为合法手机号
	 * @param value
	 * @return boolean
     */
	public static boolean isPhoneNumber(String value) {
		// matches() needs the whole value to fit: exactly 11 digits starting 13, 14, 15, 17 or 18,
		// so a value starting 16 or one of 12 digits fails. The pattern is compiled on every call.
		Pattern pattern = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}");
		Matcher matcher = pattern.matcher(value);
		return matcher.matches();
	}
	
	
}
