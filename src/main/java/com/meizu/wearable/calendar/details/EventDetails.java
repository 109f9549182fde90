package com.meizu.wearable.calendar.details;

import android.database.Cursor;
import android.provider.CalendarContract;

/**
 * The event row that decides which details of an event are loaded.
 */
public class EventDetails {
    public static final String[] PROJECTION = {
            CalendarContract.Events._ID,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.DELETED,
            CalendarContract.Events.HAS_ATTENDEE_DATA,
    };

    public long id;
    public long calendarRef;
    /** A deleted event gets neither reminders nor attendees. */
    public boolean skipDetails;
    /** An event without attendee data gets no attendees. */
    public boolean skipAttendees;

    public EventDetails(Cursor cursor) {
        cursor.moveToFirst();
        id = cursor.getLong(0);
        calendarRef = cursor.getLong(1);
        skipDetails = cursor.getInt(2) != 0;
        skipAttendees = cursor.getInt(3) == 0;
    }
}
