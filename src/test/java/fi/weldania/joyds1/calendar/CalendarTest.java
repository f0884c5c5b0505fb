package fi.weldania.joyds1.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.GregorianCalendar;

import org.junit.Test;

public class CalendarTest {

    /** A Gregorian date with months numbered from 1. */
    private static GregorianCalendar gregorian(int y, int m, int d) {
        return new GregorianCalendar(y, m - 1, d);
    }

    private static void assertDate(int y, int m, int d, Calendar c) {
        assertEquals(y + "/" + m + "/" + d, c.getYear() + "/" + c.getMonth() + "/" + c.getDay());
    }

    /** Known pairs of the tabular calendar (civil epoch, leap year 16 in the cycle). */
    @Test
    public void islamicMatchesGregorian() {
        // 1 Muharram 1 AH is 16 July 622 Julian, 19 July 622 proleptic Gregorian.
        assertEquals(1948440, OldWorldCalendar.date2jdn_gregorian(622, 7, 19));
        assertEquals(1948440, new IslamicCalendar(1, 1, 1).getJulianDay());

        assertDate(1445, 9, 1, new IslamicCalendar(gregorian(2024, 3, 11)));
        assertEquals(OldWorldCalendar.date2jdn_gregorian(2024, 3, 11),
                     new IslamicCalendar(1445, 9, 1).getJulianDay());
        assertDate(1446, 1, 1, new IslamicCalendar(gregorian(2024, 7, 8)));
    }

    @Test
    public void bahaiYearStartsOn21March() {
        assertDate(181, 1, 1, new BahaiCalendar(gregorian(2024, 3, 21)));
        assertDate(180, 20, 19, new BahaiCalendar(gregorian(2024, 3, 20)));
        // 1900 is no Gregorian leap year, so year 56 has four intercalary days.
        assertDate(56, 20, 1, new BahaiCalendar(gregorian(1900, 3, 2)));
        assertEquals(OldWorldCalendar.date2jdn_gregorian(1900, 3, 21),
                     new BahaiCalendar(57, 1, 1).getJulianDay());
        // The same day copied from another calendar (11 Ramadan 1445 is 21 March 2024).
        assertDate(181, 1, 1, new BahaiCalendar(new IslamicCalendar(1445, 9, 11)));
    }

    @Test
    public void addDaysCrossesMonthAndYearEnds() {
        Calendar c = new IslamicCalendar(1445, 8, 29);
        c.addDays(1);
        assertDate(1445, 9, 1, c);
        c.addDays(-1);
        assertDate(1445, 8, 29, c);

        // 1445 is a leap year, so Dhu al-Hijjah has 30 days.
        c = new IslamicCalendar(1445, 12, 30);
        c.addDays(1);
        assertDate(1446, 1, 1, c);

        c = new BahaiCalendar(180, 19, 5);
        c.addDays(1);
        assertDate(180, 20, 1, c);
    }

    @Test
    public void invalidDatesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> new IslamicCalendar(1445, 13, 1));
        assertThrows(IllegalArgumentException.class, () -> new IslamicCalendar(1445, 2, 30));
        assertThrows(IllegalArgumentException.class, () -> new IslamicCalendar(1445, 1, 0));
        assertThrows(IllegalArgumentException.class, () -> new IslamicCalendar(1446, 12, 30));
        assertThrows(IllegalArgumentException.class, () -> new IslamicCalendar(1948439));
        assertThrows(IllegalArgumentException.class, () -> new BahaiCalendar(181, 19, 5));
    }

}
