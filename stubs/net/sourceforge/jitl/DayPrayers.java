// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl;

/** The six times of one day: Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha. */
public class DayPrayers {
	private final Prayer[] prayers;

	DayPrayers(Prayer[] prayers) {
		this.prayers = prayers;
	}

	public Prayer[] getPrayers() {
		return prayers.clone();
	}
}
