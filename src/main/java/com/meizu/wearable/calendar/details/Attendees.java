/*
 * Holds only the attendee projection. Its order fixes the cursor indices, from _ID at 0 to
 * ATTENDEE_ID_NAMESPACE at 6.
 */
package com.meizu.wearable.calendar.details;

import android.provider.CalendarContract;

public class Attendees {
    public static final String[] PROJECTION = {
            CalendarContract.Attendees._ID,
            CalendarContract.Attendees.ATTENDEE_NAME,
            CalendarContract.Attendees.ATTENDEE_EMAIL,
            CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
            CalendarContract.Attendees.ATTENDEE_STATUS,
            CalendarContract.Attendees.ATTENDEE_IDENTITY,
            CalendarContract.Attendees.ATTENDEE_ID_NAMESPACE,
    };
}
