package com.calrevel.CallBlockingBlacklist.util;

/**
 * This class is to escape special characters in a string for SQL
 * at least all the single quotes in a string will be escaped.
 *
 */
public class SqlEscaper {
	String value;

	public SqlEscaper(String value) {
		this.value = value;

	}

	/**
	 * Overwrites value, so later calls see the escaped text.
	 */
	public String escapeQuotes() {
		String escapeSequence[] = { "'" };
		for (int i = 0; i < escapeSequence.length; i++) {
			if (value.contains(escapeSequence[i])) {
				// replaceAll takes a regex; a single quote is not special, so each one becomes
				// two.
				value = value.replaceAll(escapeSequence[0], "''");
			}
		}
		return value;
	}

}
