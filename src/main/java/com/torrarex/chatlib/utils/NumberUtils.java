/*
 * Formats floats as text with a fixed pattern of comma grouping and at most two decimals, and
 * tests floats for near-zero.
 */
package com.torrarex.chatlib.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {

	public static final float EPSILON = 0.00000001f;

	private static DecimalFormat sValueFormat;

	public static String formatPercentWithCheckEmpty(final Context context, final Float item) {
		if (item == null) {
			return "";
		} else if (item == 0.0f) {
			return "N/A";
		}
		// For example, 1234.5 becomes 1,234.5%.
		return String.format("%s%%", getCommonFormat().format(item));
	}

	/**
	 * Builds a new formatter on each call, unlike getValueFormat.
	 */
	public static synchronized DecimalFormat getCommonFormat() {
		return new DecimalFormat("#,###,###.##", getFormatSymbols());
	}

	private static DecimalFormatSymbols getFormatSymbols() {
		// Fixing the separators keeps output independent of the device locale.
		DecimalFormatSymbols formatSymbol = new DecimalFormatSymbols(Locale.US);
		formatSymbol.setDecimalSeparator('.');
		formatSymbol.setGroupingSeparator(',');
		return formatSymbol;
	}

	public static String formatPercent(Float percentValue) {
		if (percentValue == null) {
			return "";
		}
		return String.format("%s%%", getCommonFormat().format(percentValue));
	}

	public static String formatDelta(final float deltaValue) {
		return getCommonFormat().format(deltaValue);
	}

	public static boolean isZero(float value) {
		// True for magnitudes below 1e-8, so -5e-9 counts as zero.
		if (Math.abs(value - 0.0f) < EPSILON) {
			return true;
		} else {
			return false;
		}
	}

	public static String formatValue(final Float value) {
		if (value == null) {
			return "";
		}
		return getValueFormat().format(value);
	}

	private static synchronized DecimalFormat getValueFormat() {
		// Created on first use, then reused by every later formatValue call.
		if (sValueFormat == null) {
			sValueFormat = new DecimalFormat("#,###,###.##", getFormatSymbols());
		}
		return sValueFormat;
	}

}
