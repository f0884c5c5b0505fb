package com.ft.android.utils.nongps;

/**
 * A place chosen without GPS, kept as one line: country,city,state,latitude,longitude,timezone,dst.
 * The time zone is the standard offset from GMT in hours.
 */
public class Location {

	private String country;
	private String city;
	private String state;
	private String latitude;
	private String longitude;
	private double timeZone;

	/**
	 * Fields are taken as they stand, without trimming; the dst field is not read.
	 */
	public static Location getLocation(String line) {
		String[] fields = line.split(",");
		Location location = new Location();
		location.country = fields[0];
		location.city = fields[1];
		location.state = fields[2];
		location.latitude = fields[3];
		location.longitude = fields[4];
		location.timeZone = Double.parseDouble(fields[5]);
		return location;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public float getLatitudeAsFloat() {
		return Float.parseFloat(latitude);
	}

	public float getLongitudeAsFloat() {
		return Float.parseFloat(longitude);
	}

	public double getTimeZone() {
		return timeZone;
	}
}
