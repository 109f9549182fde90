/*
 * Two projection arrays, one for the Calendars table and one for the Events table. Rows are read
 * by position and index 0 is _ID in both, so adding, removing or reordering an entry shifts every
 * later index for all readers.
 */
package com.meizu.wearable.calendar;

import android.provider.CalendarContract;

/**
 * Column orders that CalendarViewModel reads by index.
 */
public class Constant {

    /**
     * There are 13 columns. For example, OWNER_ACCOUNT is at index 2, CALENDAR_COLOR at 3, VISIBLE
     * at 6, ACCOUNT_NAME at 11 and ACCOUNT_TYPE at 12.
     */
    public static final String[] CALENDAR_PROJECTION = {
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.CAN_ORGANIZER_RESPOND,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.VISIBLE,
            CalendarContract.Calendars.MAX_REMINDERS,
            CalendarContract.Calendars.ALLOWED_REMINDERS,
            CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES,
            CalendarContract.Calendars.ALLOWED_AVAILABILITY,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
    };

    /**
     * There are 28 columns. For example, CALENDAR_ID is at index 6, DTSTART at 7, DTEND at 8,
     * EVENT_TIMEZONE at 10, RRULE at 11, HAS_ATTENDEE_DATA at 16 and SELF_ATTENDEE_STATUS at 27,
     * the last. Inserting a column before DTSTART moves it to 8.
     */
    public static final String[] EVENT_PROJECTION = {
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.HAS_ALARM,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.DURATION,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.RRULE,
            CalendarContract.Events._SYNC_ID,
            CalendarContract.Events.AVAILABILITY,
            CalendarContract.Events.ACCESS_LEVEL,
            CalendarContract.Events.OWNER_ACCOUNT,
            CalendarContract.Events.HAS_ATTENDEE_DATA,
            CalendarContract.Events.ORIGINAL_SYNC_ID,
            CalendarContract.Events.ORGANIZER,
            CalendarContract.Events.GUESTS_CAN_MODIFY,
            CalendarContract.Events.ORIGINAL_ID,
            CalendarContract.Events.STATUS,
            CalendarContract.Events.EXDATE,
            CalendarContract.Events.SYNC_DATA1,
            CalendarContract.Events.SYNC_DATA2,
            CalendarContract.Events.SYNC_DATA3,
            CalendarContract.Events.SYNC_DATA4,
            CalendarContract.Events.SELF_ATTENDEE_STATUS,
    };
}
