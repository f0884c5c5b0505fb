// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl;

import java.util.Calendar;
import java.util.GregorianCalendar;

import net.sourceforge.jitl.astro.Location;

/** Computes the prayer times of a day for one location and method. */
public class Jitl {
	private static final int FAJR = 0;
	private static final int SUNRISE = 1;
	private static final int DHUHR = 2;
	private static final int ASR = 3;
	private static final int MAGHRIB = 4;
	private static final int ISHA = 5;
	// Highest latitude used for sunrise/sunset when the sun does not rise or set at all.
	private static final double POLAR_LIMIT = 65;

	private final Location location;
	private final Method method;

	public Jitl(Location location, Method method) {
		this.location = location;
		this.method = method;
	}

	/** The six times (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha) of the calendar date of day. */
	public DayPrayers getPrayerTimes(GregorianCalendar day) {
		return new DayPrayers(compute(julianDay(day)));
	}

	/** Fajr of the date after day. */
	public Prayer getNextDayFajr(GregorianCalendar day) {
		return compute(julianDay(day) + 1)[FAJR];
	}

	/** Times for the date whose 0h UT Julian day is jd0. */
	private Prayer[] compute(double jd0) {
		double lat = location.getLatitude();
		double[] t = new double[6];
		boolean[] extreme = new boolean[6];

		// Sunrise and sunset: centre of the sun 0.833 degrees below the horizon at standard air
		// (semi-diameter plus refraction), refraction scaled by pressure and temperature, plus
		// the dip of the horizon seen from above sea level.
		double refraction = 0.5667 * (location.getPressure() / 1010) * (283 / (273 + location.getTemperature()));
		double dip = 0.0347 * Math.sqrt(Math.max(0, location.getSeaLevel()));
		double horizon = -(0.2667 + refraction + dip);

		t[DHUHR] = eventTime(jd0, lat, 12, 0, 0, 0);
		t[SUNRISE] = eventTime(jd0, lat, 6, -1, horizon, 0);
		t[MAGHRIB] = eventTime(jd0, lat, 18, 1, horizon, 0);
		if (Double.isNaN(t[SUNRISE]) || Double.isNaN(t[MAGHRIB])) {
			// Polar day or night: take sunrise and sunset from the nearest latitude where they exist.
			double near = Math.copySign(Math.min(Math.abs(lat), POLAR_LIMIT), lat);
			t[SUNRISE] = eventTime(jd0, near, 6, -1, -0.833, 0);
			t[MAGHRIB] = eventTime(jd0, near, 18, 1, -0.833, 0);
			extreme[SUNRISE] = true;
			extreme[MAGHRIB] = true;
		}

		t[ASR] = eventTime(jd0, lat, 15, 1, 0, method.mathhab.shadow);
		if (Double.isNaN(t[ASR])) {
			t[ASR] = (t[DHUHR] + t[MAGHRIB]) / 2;
			extreme[ASR] = true;
		}

		// Fajr and Isha that the sun cannot reach fall back to the one-seventh-of-the-night rule.
		double night = 24 - (t[MAGHRIB] - t[SUNRISE]);
		t[FAJR] = eventTime(jd0, lat, 5, -1, -method.fajrAngle, 0);
		if (Double.isNaN(t[FAJR])) {
			t[FAJR] = t[SUNRISE] - night / 7;
			extreme[FAJR] = true;
		}
		if (method.ishaMinutes > 0) {
			t[ISHA] = t[MAGHRIB] + method.ishaMinutes / 60;
			extreme[ISHA] = extreme[MAGHRIB];
		} else {
			t[ISHA] = eventTime(jd0, lat, 19, 1, -method.ishaAngle, 0);
			if (Double.isNaN(t[ISHA])) {
				t[ISHA] = t[MAGHRIB] + night / 7;
				extreme[ISHA] = true;
			}
		}

		Prayer[] prayers = new Prayer[6];
		for (int i = 0; i < 6; i++) {
			prayers[i] = toPrayer(t[i], extreme[i], i == SUNRISE);
		}
		return prayers;
	}

	/**
	 * Local clock time in hours (not wrapped) when the sun is at altitude alt degrees, before
	 * (side -1) or after (side 1) noon, or at noon (side 0). If shadow is above 0, alt is instead
	 * the Asr altitude for that shadow factor. solarGuess is a rough local solar hour to start
	 * from. NaN when the sun does not reach that altitude.
	 */
	private double eventTime(double jd0, double lat, double solarGuess, int side, double alt, int shadow) {
		double zone = location.getGmtDiff() + location.getDst();
		double noonOffset = zone - location.getLongitude() / 15;
		double t = solarGuess + noonOffset;
		for (int i = 0; i < 4; i++) {
			double[] sun = sun(jd0 + (t - zone) / 24);
			double decl = sun[0];
			double transit = 12 + noonOffset - sun[1];
			if (side == 0) {
				t = transit;
				continue;
			}
			double a = alt;
			if (shadow > 0) {
				if (Math.abs(lat - decl) >= 90) {
					// The sun stays below the horizon all day: no shadow to measure.
					return Double.NaN;
				}
				a = Math.toDegrees(Math.atan(1 / (shadow + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
			}
			double h = hourAngle(a, lat, decl);
			if (Double.isNaN(h)) {
				return Double.NaN;
			}
			t = transit + side * h;
		}
		return t;
	}

	/** Hours between noon and the sun reaching altitude alt, or NaN if it never does. */
	private static double hourAngle(double alt, double lat, double decl) {
		double phi = Math.toRadians(lat);
		double d = Math.toRadians(decl);
		double cosH = (Math.sin(Math.toRadians(alt)) - Math.sin(phi) * Math.sin(d)) / (Math.cos(phi) * Math.cos(d));
		if (cosH < -1 || cosH > 1) {
			return Double.NaN;
		}
		return Math.toDegrees(Math.acos(cosH)) / 15;
	}

	/** Sun declination in degrees and equation of time in hours at Julian day jd (low precision). */
	private static double[] sun(double jd) {
		double d = jd - 2451545.0;
		double g = Math.toRadians(norm(357.529 + 0.98560028 * d, 360));
		double q = norm(280.459 + 0.98564736 * d, 360);
		double l = Math.toRadians(norm(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
		double e = Math.toRadians(23.439 - 0.00000036 * d);
		double ra = norm(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))), 360) / 15;
		double decl = Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l)));
		double eqt = q / 15 - ra;
		eqt -= 24 * Math.round(eqt / 24);
		return new double[] { decl, eqt };
	}

	/** Julian day at 0h UT of the calendar date of day (Gregorian calendar). */
	private static double julianDay(GregorianCalendar day) {
		int y = day.get(Calendar.YEAR);
		int m = day.get(Calendar.MONTH) + 1;
		int d = day.get(Calendar.DAY_OF_MONTH);
		if (m <= 2) {
			y -= 1;
			m += 12;
		}
		int a = y / 100;
		int b = 2 - a + a / 4;
		return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + b - 1524.5;
	}

	private static double norm(double x, double range) {
		x = x % range;
		return x < 0 ? x + range : x;
	}

	/** Applies the method's rounding (see Rounding) and wraps the time into 0..24 h. */
	private Prayer toPrayer(double hours, boolean extreme, boolean sunrise) {
		long s = Math.round(hours * 3600);
		Rounding r = method.round;
		if (r != Rounding.NONE) {
			long down = Math.floorDiv(s, 60) * 60;
			if (sunrise && (r == Rounding.SPECIAL || r == Rounding.AGRESSIVE)) {
				s = down;
			} else if (r == Rounding.AGRESSIVE) {
				s = s == down ? down : down + 60;
			} else {
				s = s - down >= 30 ? down + 60 : down;
			}
		}
		s = Math.floorMod(s, 86400L);
		return new Prayer((int) (s / 3600), (int) (s / 60 % 60), (int) (s % 60), extreme);
	}
}
