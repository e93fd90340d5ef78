/*
 * The string helpers XMLHelper calls, handed on to commons-lang.
 */
package solvevel.utils;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringEscapeUtils;

public class StringUtils {

	public static boolean isBlank(String str) {
		return org.apache.commons.lang.StringUtils.isBlank(str);
	}

	public static String stripToEmpty(String str) {
		return org.apache.commons.lang.StringUtils.stripToEmpty(str);
	}

	public static String substring(String str, int start, int end) {
		return org.apache.commons.lang.StringUtils.substring(str, start, end);
	}

	public static String rightPad(String str, int size, char padChar) {
		return org.apache.commons.lang.StringUtils.rightPad(str, size, padChar);
	}

	/**
	 * Escapes the value's text for XML; null gives "".
	 */
	public static String escapeXml(Object value) {
		return StringEscapeUtils.escapeXml(ObjectUtils.toString(value));
	}
}
