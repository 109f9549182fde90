/*
 * Holds the reminder projection. Cursor index 0 is _ID, 1 is MINUTES and 2 is METHOD.
 */
package com.meizu.wearable.calendar.details;

import android.provider.CalendarContract;

public class Reminders {
    public static final String[] PROJECTION = {
            CalendarContract.Reminders._ID,
            CalendarContract.Reminders.MINUTES,
            CalendarContract.Reminders.METHOD,
    };
}
