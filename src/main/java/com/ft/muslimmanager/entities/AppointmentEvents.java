/*
 * Keeps one static, process-wide list of Event objects, reachable through the class itself without
 * any instance.
 */
package com.ft.muslimmanager.entities;

import java.util.ArrayList;

public class AppointmentEvents {

	public static ArrayList<Event> appointments = new ArrayList<Event>();

	public static void addAppointment(Event event) {
	}

	public static void updateAppointment(Event event) {
	}

	public static void deleteAppointment(Event event) {
	}

	public static void queryAppointments(Event event) {
	}
}
