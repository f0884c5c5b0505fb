package fi.weldania.joyds1.calendar;

/** Bahá'í calendar. Leap years follow the proleptic Gregorian rule,
 * and year 1 begins on 21 March 1844 (Gregorian).
 */

public class BahaiCalendar extends OldWorldCalendar {
    private static final long serialVersionUID = 1L;
    
    /**
     * Arrays run from month 1 to 20, with index 0 as a placeholder. Entry m holds the days in
     * months 1 through m. Month 19 has 5 days in leap years and 4 otherwise, giving year totals of
     * 366 and 365.
     */
    private static final int[] cumulative_days_in_leap_year =
    { 0, 19, 38, 57, 76, 95, 114, 133, 152, 171, 190, 209, 228, 247,
      266, 285, 304, 323, 342, 347, 366 };

    private static final int[] cumulative_days_in_ordinary_year =
    { 0, 19, 38, 57, 76, 95, 114, 133, 152, 171, 190, 209, 228, 247,
      266, 285, 304, 323, 342, 346, 365 };

    private static final int[] days_in_month_in_leap_year =
    { 0, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19,
          19, 19, 19, 19, 19,  5, 19 };

    private static final int[] days_in_month_in_ordinary_year =
    { 0, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19,
          19, 19, 19, 19, 19,  4, 19 };

    /** Julian day number of the first day of year 1 (21 March 1844 Gregorian). */
    public static final int FIRST_JULIAN_DAY =
        date2jdn_gregorian(1844, 3, 21);
    
    /**
     * Days in months 1 to 18 total 342 in both tables, because the tables differ only from month
     * 19 onward.
     */
    private static final int M18 = cumulative_days_in_ordinary_year[18];

    public BahaiCalendar() { this(OldWorldCalendar.getToday()); }
    public BahaiCalendar(int n) { set(n); }
    public BahaiCalendar(int y, int m) { set(y, m); }
    public BahaiCalendar(int y, int m, int d) { set(y, m, d); }
    public BahaiCalendar(Calendar c) { set(c); }
    public BahaiCalendar(java.util.GregorianCalendar c) { set(c); }
    
    @Override
    protected int date2jdn(int y, int m, int d)
    {
        // Every year begins on 21 March of Gregorian year y+1843, since its length follows the
        // February that it holds (see isLeapYear). So: the day before that, plus earlier months,
        // plus d. Date 1/1/1 gives FIRST_JULIAN_DAY.
        return date2jdn_gregorian(y + 1843, 3, 21) - 1
               + getCumulativeDays(y, m - 1)
               + d;
    }
    
    @Override
    protected void doy2date(int year, int doy)
    {
        if (!isDate(year, doy))
            throw new IllegalArgumentException("doy2date year=" + year + 
                                               " doy=" + doy);
        this.year = year;
        // Up to day 342 every month is 19 days long, so doy 342 is month 18. In an ordinary year
        // doy 347 is month 20, day 1; in a leap year it is month 19, day 5.
        if (doy <= M18)
            this.month = (doy - 1) / 19 + 1;
        else
            this.month = (doy <= getCumulativeDays(year, 19)) ? 19 : 20;
        this.day = doy - getCumulativeDays(this.year, this.month - 1);
        if (!isDate(this.year, this.month, this.day))
            throw new IllegalArgumentException("BahaiCalendar doy2date " +
                                               "this.year=" + this.year + 
                                               " this.month=" + this.month +
                                               " this.day=" + this.day +
                                               " doy=" + doy);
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
    public int getLastMonthOfYear(int year) { return 20; }

    @Override
    public int getLengthOfMonth(int year, int month) {
        return isLeapYear(year) ?
               days_in_month_in_leap_year[month] :
               days_in_month_in_ordinary_year[month];
    }

    /**
     * A year ends in March of Gregorian year + 1844, and its month 19 takes the day that
     * February of that Gregorian year gains in a leap year.
     */
    @Override
    public boolean isLeapYear(int year) {
          return JulianGregorianCalendar.is_leap_year_gregorian(year + 1844);
    }

    @Override
    protected void jdn2date(int n)
    {
        // Days before year 1 are rejected; the rest go on as an offset from its first day.
        if (n < FIRST_JULIAN_DAY)
            throw new IllegalArgumentException
                ("BahaiCalendar jdn2date (int n)");
        jdn2ymd(0, n - FIRST_JULIAN_DAY);
    }

}
