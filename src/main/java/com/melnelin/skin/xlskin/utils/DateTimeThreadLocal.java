package com.melnelin.skin.xlskin.utils;

import java.text.SimpleDateFormat;

/**
 * DateTimeThreadLocal, keeps one {@link SimpleDateFormat} per thread because {@link SimpleDateFormat} is not thread-safe
 */
final class DateTimeThreadLocal extends ThreadLocal<SimpleDateFormat> {

	/**
	 * Creates a new instance of the underlying type that is used.
	 * 
	 * @return a new instance of the underlying type that is used.
	 */
	protected SimpleDateFormat createFormat() {
		// Gives strings like "2024-01-05 13:07:09" with a 24-hour clock.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	protected SimpleDateFormat initialValue() {
		return createFormat();
	}

}
