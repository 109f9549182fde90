/*
 * Checks LunarCalendar's leap-month lookup, and its lunar-to-Gregorian conversion in 2020, a year
 * with a leap fourth month, against 2021, which has none.
 */
package com.meizu.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lunar birthday conversion that AccountInfoCardPreference relies on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LunarCalendarTest {
    @Test
    public void leapMonthsAndLunarDatesMapToGregorianDates() {
        // leapMonth gives the number of the leap month, or 0 when the year has none.
        assertEquals(4, LunarCalendar.leapMonth(2020));
        assertEquals(0, LunarCalendar.leapMonth(2021));
        // The array is year, month, day: lunar first day of 2020 is 25 January 2020.
        assertArrayEquals(new int[]{2020, 1, 25}, LunarCalendar.lunarToSolar(2020, 1, 1, false));
        // The leap fourth month of 2020 follows the regular one.
        assertArrayEquals(new int[]{2020, 5, 23}, LunarCalendar.lunarToSolar(2020, 4, 1, true));
        assertArrayEquals(new int[]{2020, 4, 23}, LunarCalendar.lunarToSolar(2020, 4, 1, false));
    }
}
