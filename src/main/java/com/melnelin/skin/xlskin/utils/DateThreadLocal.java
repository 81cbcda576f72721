package com.melnelin.skin.xlskin.utils;

import java.text.SimpleDateFormat;

/**
 * DateThreadLocal, {@see DateTimeThreadLocal}
 */
final class DateThreadLocal extends ThreadLocal<SimpleDateFormat> {

	/**
	 * Creates a new instance of the underlying type that is used.
	 * 
	 * @return a new instance of the underlying type that is used.
	 */
	protected SimpleDateFormat createFormat() {
		// Date only, e.g. "2024-01-05".
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	protected SimpleDateFormat initialValue() {
		return createFormat();
	}

}
