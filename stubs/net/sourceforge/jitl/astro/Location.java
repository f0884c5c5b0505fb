// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl.astro;

/** A place on earth. Local clock time = UTC + gmtDiff + dst hours. */
public class Location {
	private final double latitude;
	private final double longitude;
	private final double gmtDiff;
	private final int dst;
	private double seaLevel = 0;
	private double pressure = 1010;
	private double temperature = 10;

	/** latitude in degrees north, longitude in degrees east, gmtDiff and dst in hours. */
	public Location(double latitude, double longitude, double gmtDiff, int dst) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.gmtDiff = gmtDiff;
		this.dst = dst;
	}

	/** Height above sea level in metres. */
	public void setSeaLevel(double metres) {
		this.seaLevel = metres;
	}

	/** Air pressure in millibars. */
	public void setPressure(double millibars) {
		this.pressure = millibars;
	}

	/** Air temperature in degrees Celsius. */
	public void setTemperature(double celsius) {
		this.temperature = celsius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getGmtDiff() {
		return gmtDiff;
	}

	public int getDst() {
		return dst;
	}

	public double getSeaLevel() {
		return seaLevel;
	}

	public double getPressure() {
		return pressure;
	}

	public double getTemperature() {
		return temperature;
	}
}
