package com.meizu.wearable.calendar.details;

import android.database.Cursor;
import android.provider.CalendarContract;

/**
 * The names of the calendars an event may be shown under, and which one holds it.
 */
public class Calendars {
    public static final String[] PROJECTION = {
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT,
    };

    public String[] calendarNames;
    /** Index in calendarNames of the event's calendar, -1 when it is not among them. */
    public int selected = -1;

    public void bind(Cursor cursor, long calendarRef) {
        selected = -1;
        for (int i = 0; cursor.moveToPosition(i); i++) {
            if (cursor.getLong(0) == calendarRef) {
                selected = i;
                return;
            }
        }
    }
}
