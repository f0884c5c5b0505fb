/*
 * Notification choices, with alert types kept as an array that converts to and from one
 * comma-separated string.
 */
package com.ft.muslimmanager.entities;

public class NotificationType {

	private boolean mute = true;
	private boolean autoanswer = false;
	private boolean alert = true;
	private String[] alertType = { "AZAN" };

	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public boolean isAutoanswer() {
		return autoanswer;
	}

	public void setAutoanswer(boolean autoanswer) {
		this.autoanswer = autoanswer;
	}

	public boolean isAlert() {
		return alert;
	}

	public void setAlert(boolean alert) {
		this.alert = alert;
	}

	public String[] getAlertType() {
		return alertType;
	}

	/**
	 * Splits on commas: "A,B" gives {"A","B"}, while "A,," gives {"A"} because String.split drops
	 * trailing empty parts.
	 */
	public void setAlertTypeAsString(String alert) {
		this.alertType = alert.split(",");
	}

	/**
	 * Adds a comma after each element but the last: {"A","B"} gives "A,B", and an empty array
	 * gives an empty string.
	 */
	public String getAlertTypeInString() {
		String s = "";
		for (int i = 0; i < alertType.length; i++) {
			if (i == alertType.length - 1)
				s += alertType[i];
			else
				s += alertType[i] + ",";
		}

		return s;
	}

	public void setAlertType(String[] alertType) {
		this.alertType = alertType;
	}

}
