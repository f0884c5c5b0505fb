package fi.weldania.joyds1.calendar;

/** Arithmetic (tabular) Islamic calendar. In each 30-year cycle years 2, 5, 7, 10, 13, 16, 18,
 * 21, 24, 26 and 29 are leap years, and year 1 begins on 16 July 622 (Julian), the civil epoch.
 * Months have 30 and 29 days in turn; month 12 has 30 days in leap years.
 */

public class IslamicCalendar extends OldWorldCalendar {
    private static final long serialVersionUID = 1L;

    /**
     * Arrays run from month 1 to 12, with index 0 as a placeholder. Entry m holds the days in
     * months 1 through m, giving year totals of 355 and 354.
     */
    private static final int[] cumulative_days_in_leap_year =
    { 0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325, 355 };

    private static final int[] cumulative_days_in_ordinary_year =
    { 0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325, 354 };

    private static final int[] days_in_month_in_leap_year =
    { 0, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 30 };

    private static final int[] days_in_month_in_ordinary_year =
    { 0, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29 };

    /** Julian day number of the first day of year 1 (16 July 622 Julian). */
    public static final int FIRST_JULIAN_DAY = 1948440;

    public IslamicCalendar() { this(OldWorldCalendar.getToday()); }
    public IslamicCalendar(int n) { set(n); }
    public IslamicCalendar(int y, int m, int d) { set(y, m, d); }
    public IslamicCalendar(java.util.GregorianCalendar c) { set(c); }

    @Override
    protected int date2jdn(int y, int m, int d)
    {
        // The day before year 1, plus 354 days per earlier year, plus the leap years among
        // years 1 to y-1, which number floor((11y + 3) / 30), plus earlier months, plus d.
        return FIRST_JULIAN_DAY
               - 1 + (y - 1) * 354 + Math.floorDiv(11 * y + 3, 30)
               + getCumulativeDays(y, m - 1)
               + d;
    }

    @Override
    protected void doy2date(int year, int doy)
    {
        if (!isDate(year, doy))
            throw new IllegalArgumentException("IslamicCalendar doy2date year=" + year +
                                               " doy=" + doy);
        int m = 1;
        while (doy > getCumulativeDays(year, m))
            m++;
        this.year = year;
        this.month = m;
        this.day = doy - getCumulativeDays(year, m - 1);
    }

    @Override
    protected int getCumulativeDays(int year, int month) {
        return isLeapYear(year) ?
               cumulative_days_in_leap_year[month] :
               cumulative_days_in_ordinary_year[month];
    }

    @Override
    public int getFirstJulianDay() { return FIRST_JULIAN_DAY; }

    @Override
    public int getLastMonthOfYear(int year) { return 12; }

    @Override
    public int getLengthOfMonth(int year, int month) {
        return isLeapYear(year) ?
               days_in_month_in_leap_year[month] :
               days_in_month_in_ordinary_year[month];
    }

    @Override
    public boolean isLeapYear(int year) {
        // Gives true exactly for years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26 and 29 of each cycle.
        return Math.floorMod(11 * year + 14, 30) < 11;
    }

    @Override
    protected void jdn2date(int n)
    {
        // Days before year 1 are rejected; the rest go on as an offset from its first day.
        if (n < FIRST_JULIAN_DAY)
            throw new IllegalArgumentException
                ("IslamicCalendar jdn2date (int n)");
        jdn2ymd(0, n - FIRST_JULIAN_DAY);
    }

}
