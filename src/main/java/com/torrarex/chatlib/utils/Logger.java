/*
 * Static helper that prints an exception's stack trace to standard error.
 */
package com.torrarex.chatlib.utils;

public class Logger {

	public static void log(Exception e) {
		e.printStackTrace();
	}

}
