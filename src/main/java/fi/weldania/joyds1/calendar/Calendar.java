package fi.weldania.joyds1.calendar;

/** A date in some calendar, held so that it can be read as year, month and day and moved
 * through its Julian day number. Months are numbered from 1.
 */

public abstract class Calendar implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public abstract int getYear();

    public abstract int getMonth();

    public abstract int getDay();

    /** Julian day number of the date held. */
    public abstract int getJulianDay();

    /** Sets the date to the day with Julian day number n. */
    public abstract void set(int n);

    /** Moves the date n days forward (or backward when n is negative). */
    public void addDays(int n) { set(getJulianDay() + n); }

}
