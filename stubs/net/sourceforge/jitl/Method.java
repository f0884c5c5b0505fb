// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl;

/** A calculation method: the Fajr and Isha rules, plus the Asr school and the rounding to use. */
public class Method {
	/** Egyptian General Authority of Survey: Fajr 19.5 degrees, Isha 17.5 degrees. */
	public static final Method EGYPT_SURVEY = new Method(19.5, 17.5, 0);
	/** University of Islamic Sciences, Karachi: Fajr 18 degrees, Isha 18 degrees. */
	public static final Method KARACHI = new Method(18, 18, 0);
	/** Islamic Society of North America: Fajr 15 degrees, Isha 15 degrees. */
	public static final Method NORTH_AMERICA = new Method(15, 15, 0);
	/** Muslim World League: Fajr 18 degrees, Isha 17 degrees. */
	public static final Method MUSLIM_LEAGUE = new Method(18, 17, 0);
	/** Umm al-Qura: Fajr 18.5 degrees, Isha 90 minutes after Maghrib. */
	public static final Method UMM_ALQURRA = new Method(18.5, 0, 90);
	/** Fajr 19.5 degrees, Isha 90 minutes after Maghrib. */
	public static final Method FIXED_ISHAA = new Method(19.5, 0, 90);

	final double fajrAngle;
	final double ishaAngle;
	/** Minutes after Maghrib for Isha; 0 means Isha uses ishaAngle. */
	final double ishaMinutes;
	Mathhab mathhab = Mathhab.SHAAFI;
	Rounding round = Rounding.SPECIAL;

	private Method(double fajrAngle, double ishaAngle, double ishaMinutes) {
		this.fajrAngle = fajrAngle;
		this.ishaAngle = ishaAngle;
		this.ishaMinutes = ishaMinutes;
	}

	/** An independent copy; changing it leaves this method untouched. */
	public Method copy() {
		Method m = new Method(fajrAngle, ishaAngle, ishaMinutes);
		m.mathhab = mathhab;
		m.round = round;
		return m;
	}

	public void setMathhab(Mathhab mathhab) {
		this.mathhab = mathhab;
	}

	public void setRound(Rounding round) {
		this.round = round;
	}
}
