package fi.weldania.joyds1.calendar;

/** Rules of the Julian and Gregorian calendars that the other calendars share. */

public final class JulianGregorianCalendar {

    private JulianGregorianCalendar() { }

    /** Gregorian rule: every fourth year, except centuries not divisible by 400. */
    public static boolean is_leap_year_gregorian(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

}
