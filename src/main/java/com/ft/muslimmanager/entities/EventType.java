/*
 * String tags naming the kinds of scheduled event; StartNotificationService matches the
 * "eventType" extra against them with equals, so each value must stay distinct.
 */
package com.ft.muslimmanager.entities;

public interface EventType {

	public static String MEDIASTART = "MEDIASTART";
	public static String AUTOMUTESTART = "AUTOMUTESTART";
	public static String AUTOMUTEEND = "AUTOMUTEEND";
	public static String AUTOANSWERSTART = "AUTOANSWERSTART";
	public static String AUTOANSWEREND = "AUTOANSWEREND";
	public static String COUNTDOWN = "COUNTDOWN";
	public static String CUTOFF = "CUTOFF";
}
