// Replacement for net.sourceforge.jitl written for this project from its callers only;
// it is not the original library.
package net.sourceforge.jitl;

/** One prayer time as local clock time. */
public class Prayer {
	private final int hour;
	private final int minute;
	private final int second;
	private final boolean extreme;

	Prayer(int hour, int minute, int second, boolean extreme) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.extreme = extreme;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}

	/** True when the sun does not reach the needed position that day and a fallback time was used. */
	public boolean isExtreme() {
		return extreme;
	}
}
