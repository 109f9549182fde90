package com.meizu.common.util;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

/** Conversions between the Chinese lunar calendar and the Gregorian one (through ICU). */
public class LunarCalendar {
    /** ICU's extended year of the Chinese calendar that starts in Gregorian year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private LunarCalendar() {
    }

    private static ChineseCalendar lunar(int year, int month, boolean leap, int day) {
        ChineseCalendar c = new ChineseCalendar(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        c.set(ChineseCalendar.MONTH, month - 1);
        c.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        c.set(ChineseCalendar.DAY_OF_MONTH, day);
        return c;
    }

    /** The leap month (1 to 12) of the lunar year, or 0 when the year has none. */
    public static int leapMonth(int lunarYear) {
        for (int month = 1; month <= 12; month++) {
            ChineseCalendar c = lunar(lunarYear, month, true, 1);
            if (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && c.get(ChineseCalendar.MONTH) == month - 1
                    && c.get(ChineseCalendar.EXTENDED_YEAR) == lunarYear + EXTENDED_YEAR_OFFSET) {
                return month;
            }
        }
        return 0;
    }

    /** The Gregorian {year, month (from 1), day} of a lunar date. */
    public static int[] lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        ChineseCalendar c = lunar(lunarYear, lunarMonth, isLeapMonth, lunarDay);
        GregorianCalendar g = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        g.setTimeInMillis(c.getTimeInMillis());
        return new int[]{g.get(GregorianCalendar.YEAR), g.get(GregorianCalendar.MONTH) + 1,
                g.get(GregorianCalendar.DAY_OF_MONTH)};
    }
}
