package com.ft.muslimmanager.entities;

import java.util.Date;

/**
 * One row of the event table: what happens (eventType with its params) and when.
 */
public class Event {

	private int eventId;
	private String eventName;
	private String eventDescription;
	private String eventType;
	private String[] eventParams;
	private Date date;
	private String eventGroup;

	public Event(String eventName, String eventGroup) {
		this.eventName = eventName;
		this.eventGroup = eventGroup;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setEventParams(String[] eventParams) {
		this.eventParams = eventParams;
	}

	/**
	 * Inverse of getEventParamsInString. Null stays null: the event has no params.
	 */
	public void setEventParamsFromString(String params) {
		this.eventParams = params == null ? null : params.split(",");
	}

	/**
	 * Joins with commas and no trailing comma, as NotificationType does. Null when there are no
	 * params.
	 */
	public String getEventParamsInString() {
		return eventParams == null ? null : String.join(",", eventParams);
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getEventGroup() {
		return eventGroup;
	}

	public void setEventGroup(String eventGroup) {
		this.eventGroup = eventGroup;
	}
}
