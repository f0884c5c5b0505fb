package fi.weldania.joyds1.calendar;

/** A calendar of years, months and days that starts on the first day of year 1
 * (getFirstJulianDay()). Subclasses give the lengths of years and months and the conversions
 * to and from Julian day numbers; this class holds the date and checks it.
 */

public abstract class OldWorldCalendar extends Calendar {
    private static final long serialVersionUID = 1L;

    /** Julian day number of 1 January 1970 (Gregorian). */
    private static final int JDN_1970 = 2440588;

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /** The date held; month and day are numbered from 1. */
    protected int year;
    protected int month;
    protected int day;

    /** Julian day number of today's date in the default time zone. */
    public static int getToday()
    {
        java.util.GregorianCalendar now = new java.util.GregorianCalendar();
        return date2jdn_gregorian(now.get(java.util.Calendar.YEAR),
                                  now.get(java.util.Calendar.MONTH) + 1,
                                  now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Julian day number of a date in the proleptic Gregorian calendar (astronomical year
     * numbering, so 1 BC is year 0). Months are counted from March so that the leap day falls
     * at the end of the counted year.
     */
    public static int date2jdn_gregorian(int y, int m, int d)
    {
        int a = (14 - m) / 12;
        int y2 = y + 4800 - a;
        int m2 = m + 12 * a - 3;
        return d + (153 * m2 + 2) / 5 + 365 * y2 + y2 / 4 - y2 / 100 + y2 / 400 - 32045;
    }

    @Override
    public int getYear() { return year; }

    @Override
    public int getMonth() { return month; }

    @Override
    public int getDay() { return day; }

    @Override
    public int getJulianDay() { return date2jdn(year, month, day); }

    @Override
    public void set(int n) { jdn2date(n); }

    /** Sets the first day of month m of year y. */
    public void set(int y, int m) { set(y, m, 1); }

    public void set(int y, int m, int d)
    {
        if (!isDate(y, m, d))
            throw new IllegalArgumentException("set y=" + y + " m=" + m + " d=" + d);
        this.year = y;
        this.month = m;
        this.day = d;
    }

    /** Sets the same day as c holds. */
    public void set(Calendar c) { set(c.getJulianDay()); }

    /**
     * Sets the local day that c holds in its own time zone. The day is counted from the instant,
     * so it is right also where c shows a Julian date (before its Gregorian change).
     */
    public void set(java.util.GregorianCalendar c)
    {
        long local = c.getTimeInMillis()
                     + c.get(java.util.Calendar.ZONE_OFFSET)
                     + c.get(java.util.Calendar.DST_OFFSET);
        set((int) (Math.floorDiv(local, MILLIS_PER_DAY) + JDN_1970));
    }

    /** True if year has a day number doy (1 for its first day). */
    public boolean isDate(int year, int doy)
    {
        return year >= 1 && doy >= 1 &&
               doy <= getCumulativeDays(year, getLastMonthOfYear(year));
    }

    public boolean isDate(int y, int m, int d)
    {
        return y >= 1 && m >= 1 && m <= getLastMonthOfYear(y) &&
               d >= 1 && d <= getLengthOfMonth(y, m);
    }

    /**
     * Sets the date that lies days days after the first day of year yearOffset + 1 (days 0 is
     * that first day): finds its year and day of year, then calls doy2date. No year may be longer
     * than 366 days.
     */
    protected void jdn2ymd(int yearOffset, int days)
    {
        if (days < 0)
            throw new IllegalArgumentException("jdn2ymd days=" + days);
        int n = date2jdn(yearOffset + 1, 1, 1) + days;
        // Whole years of 366 days never pass n, so y starts at or before n's year.
        int y = yearOffset + 1 + days / 366;
        while (date2jdn(y + 1, 1, 1) <= n)
            y++;
        doy2date(y, n - date2jdn(y, 1, 1) + 1);
    }

    /** Julian day number of day d of month m of year y. */
    protected abstract int date2jdn(int y, int m, int d);

    /** Sets day doy (1 for the first day) of year. */
    protected abstract void doy2date(int year, int doy);

    /** Days in months 1 through month of year (0 when month is 0). */
    protected abstract int getCumulativeDays(int year, int month);

    /** Julian day number of the first day of year 1. */
    public abstract int getFirstJulianDay();

    public abstract int getLastMonthOfYear(int year);

    public abstract int getLengthOfMonth(int year, int month);

    public abstract boolean isLeapYear(int year);

    /** Sets the day with Julian day number n. */
    protected abstract void jdn2date(int n);

}
