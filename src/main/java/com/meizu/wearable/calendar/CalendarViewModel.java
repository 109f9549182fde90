/*
 * Reads calendar provider data for the watch sync. queryEventIds finds event instances in a
 * Julian-day range, then loadEventModels fills one EventModel per instance from its event row and
 * its calendar row, and adds reminders and attendees when the event details allow.
 * loadPersonEvents separately queries the personalization view for personal events in a range.
 * Every query uses the context held by a weak reference, so that context must still be alive when
 * a method runs. Several readers leave the model unfilled or return null when READ_CALENDAR is not
 * granted.
 */
package com.meizu.wearable.calendar;

import com.meizu.wear.calendar.R;
import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.Time;

import androidx.core.content.ContextCompat;

import com.meizu.wearable.calendar.details.Attendees;
import com.meizu.wearable.calendar.details.Calendars;
import com.meizu.wearable.calendar.details.EventDetails;
import com.meizu.wearable.calendar.details.Reminders;
import com.meizu.wearable.calendar.event.Event;
import com.meizu.wearable.calendar.event.EventModel;
import com.meizu.wearable.calendar.special.PersonEvent;
import com.meizu.wearable.calendar.special.PersonalizationContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CalendarViewModel{

    /**
     * Weak, so this object does not keep the context alive; each method assumes get() still
     * returns it.
     */
    public WeakReference<Context> contextRef;

    public CalendarViewModel(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Copies the row of the calendar with the given id into the model, by position in
     * Constant.CALENDAR_PROJECTION from column 1 to 12. Without permission, or when no such
     * calendar exists, the model is left as it was.
     */
    public final void fillCalendarInfo(long calendarId, EventModel model) {
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        String selection = "_id=?";
        String[] selectArgs = new String[]{ Long.toString(calendarId) };
        ContentResolver contentResolver = contextRef.get().getContentResolver();
        if (ContextCompat.checkSelfPermission(contextRef.get(),
                Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Cursor cursor = contentResolver.query(calendarUri, Constant.CALENDAR_PROJECTION, selection, selectArgs, null);
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                model.setCalendarDisplayName(cursor.getString(1));
                model.setOwnerAccount(cursor.getString(2));
                model.setCalendarColor(cursor.getInt(3));
                model.setCanOrganizerRespond(cursor.getInt(4));
                model.setCalendarAccessLevel(cursor.getInt(5));
                // Only a stored 1 counts as visible; any other value gives false.
                model.setVisible(cursor.getInt(6) == 1);
                model.setCalendarMaxReminders(cursor.getInt(7));
                model.setCalendarAllowedReminders(cursor.getString(8));
                model.setCalendarAllowedAttendeeTypes(cursor.getString(9));
                model.setCalendarAllowedAvailability(cursor.getString(10));
                model.setAccountName(cursor.getString(11));
                model.setAccountType(cursor.getString(12));
            }
            cursor.close();
        }
    }

    /**
     * Copies the event row by fixed positions in Constant.EVENT_PROJECTION. The reads are not in
     * column order (13 before 10, 20 before 19) and column 9 is not read, so the indexes must be
     * kept in step with that projection.
     */
    public final void fillEventInfo(long eventId, EventModel model) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        ContentResolver cr = contextRef.get().getContentResolver();
        Cursor cursor = cr.query(uri, Constant.EVENT_PROJECTION, null, null, null);
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                model.setId(cursor.getInt(0));
                model.setTitle(cursor.getString(1));
                model.setDescription(cursor.getString(2));
                model.setEventLocation(cursor.getString(3));
                model.setAllDay(cursor.getInt(4) != 0);
                model.setHasAlarm(cursor.getInt(5) != 0);
                model.setCalendarId(cursor.getInt(6));
                model.setDtStart(cursor.getLong(7));
                model.setDtEnd(cursor.getLong(8));
                model.setAvailability(cursor.getInt(13));
                String timezone = cursor.getString(10);
                // A null or empty time zone keeps whatever the model already held instead of
                // storing an empty value.
                if(!TextUtils.isEmpty(timezone)) {
                    model.setCalendarTimeZone(timezone);
                }
                model.setRRule(cursor.getString(11));
                model.setSyncId(cursor.getString(12));
                model.setCalendarAccessLevel(cursor.getInt(14));
                model.setOwnerAccount(cursor.getString(15));
                model.setHasAttendeeData(cursor.getInt(16) != 0);
                model.setOriginalSyncId(cursor.getString(17));
                model.setOrganizer(cursor.getString(18));
                model.setOriginalId(cursor.getLong(20));
                model.setGuestsCanModify(cursor.getInt(19) != 0);
                model.setEventStatus(cursor.getInt(21));
                model.setExDate(cursor.getString(22));
                model.setSyncData1(cursor.getString(23));
                model.setSyncData2(cursor.getString(24));
                model.setSyncData3(cursor.getString(25));
                model.setSyncData4(cursor.getString(26));
                model.setSelfAttendeeStatus(cursor.getInt(27));
            }
            cursor.close();
        }
    }

    /**
     * Returns one model per event instance that still has an event row; an instance whose details
     * cannot be read is skipped. Event fields are filled before calendar fields, so owner account
     * and access level end up with the calendar's values whenever fillCalendarInfo finds the
     * calendar.
     */
    public ArrayList<EventModel> loadEventModels(long startTime, long gmtOff, int days) {
        ArrayList<EventModel> models = new ArrayList<>();
        ArrayList<Event> events = queryEventIds(startTime, gmtOff, days);
        for(Event event: events) {
            EventModel model = new EventModel();
            // Details are read first; null means no row for that id, so the instance is dropped
            // before any other query runs.
            EventDetails details = loadEventDetails(event.id);
            if(details != null) {
                fillEventInfo(event.id, model);
                fillCalendarInfo(event.calendar_id, model);
                loadCalendars(details, model);
                // skipDetails true skips both reminders and attendees; attendees also need
                // skipAttendees to be false.
                if (!details.skipDetails) {
                    model.setReminders(loadReminders(details.id));
                    if (!details.skipAttendees) {
                        model.setAttendees(loadAttendees(details.id));
                    }
                }
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Converts startTime to a Julian day and loads instances over a number of consecutive days.
     * Example: startDay 100 with days 7 gives endDay 106, and the count passed on is 106 - 100 + 1
     * = 7, the same as days.
     */
    public final ArrayList<Event> queryEventIds(long startTime, long gmtOff, int days) {
        ArrayList<Event> events = new ArrayList<>();
        // gmtOff is passed as Time.getJulianDay expects it, in seconds east of UTC.
        int startDay = Time.getJulianDay(startTime, gmtOff);
        int endDay = startDay + days - 1;

        Event.loadEvents(contextRef.get(), events, startDay, endDay - startDay + 1, 1, new AtomicInteger(1));
        return events;
    }

    /**
     * Finds personal events between the Julian day of timestamp and that of timestamp plus days ×
     * 24 h. Each end uses its own local gmtoff, so a change of offset inside the range does not
     * shift either end. Example: days 3 adds 3 × 86 400 000 = 259 200 000 ms.
     */
    public ArrayList<PersonEvent> loadPersonEvents(Context context, long timestamp, int days) {
        Time time = new Time();
        time.set(timestamp);
        Time tmp = new Time();
        // days * 24 * 60 * 60 is computed as int before 1000L widens it; that int part stays in
        // range up to 24 855 days.
        tmp.set(time.toMillis(false) + days * 24 * 60 * 60 * 1000L);

        // normalize is called before gmtoff is read, so the offset matches the normalized moment.
        long startMillis = time.normalize(false);
        long startZone = time.gmtoff;
        long endMillis = tmp.normalize(false);
        long endZone = tmp.gmtoff;

        ArrayList<PersonEvent> personEvents = new ArrayList<>();
        // Types 1 and 2 are limited to the range, type 3 only needs to start within it
        Cursor cursor = context.getContentResolver().query(PersonalizationContract.Views.EVENT_ENTITIES_URI, null,
                "((eventType in(1,2) AND instanceDay>=? AND instanceDay<=?) OR (eventType=3 AND instanceDay>=?))",
                new String[]{String.valueOf(Time.getJulianDay(startMillis, startZone)),
                        String.valueOf(Time.getJulianDay(endMillis, endZone)), String.valueOf(Time.getJulianDay(startMillis, startZone))}, "instanceDay ASC, title DESC");
        // An empty result skips the loop but still closes the cursor, so the method returns an
        // empty list.
        if (cursor != null && cursor.getCount() > 0) {
            try {
                cursor.moveToFirst();
                do {
                    PersonEvent event = new PersonEvent();
                    // Columns are looked up by name here rather than by fixed position, because
                    // the query asks for all columns through a null projection.
                    event.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
                    event.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    event.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                    event.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    event.setReminderList(PersonalizationContract.parseReminders(cursor.getString(cursor.getColumnIndex("reminders"))));
                    // dateType 0 sets neither flag, 1 marks the event as lunar only, and 2 marks
                    // it as both lunar and a leap month.
                    event.setLunar(cursor.getInt(cursor.getColumnIndex("dateType")) != 0);
                    event.setLeapMonth(cursor.getInt(cursor.getColumnIndex("dateType")) == 2);
                    event.setDay(cursor.getInt(cursor.getColumnIndex("instanceDay")));
                    event.setType(cursor.getInt(cursor.getColumnIndex("eventType")));
                    personEvents.add(event);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return personEvents;
    }

    /**
     * Reads every attendee row of the event by fixed positions in Attendees.PROJECTION. Returns
     * null without READ_CALENDAR, and an empty list when the event has no attendees or the query
     * gives no cursor.
     */
    public final List<EventModel.Attendee> loadAttendees(long eventId) {
        Uri uri = CalendarContract.Attendees.CONTENT_URI;
        String selection = "event_id=?";
        String[] selectArgs = new String[]{ Long.toString(eventId) };
        ContentResolver contentResolver = contextRef.get().getContentResolver();
        if (ContextCompat.checkSelfPermission(contextRef.get(),
                Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<EventModel.Attendee> attendees = new ArrayList<>();
        Cursor cursor = contentResolver.query(uri, Attendees.PROJECTION, selection, selectArgs, null);
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    EventModel.Attendee attendee = new EventModel.Attendee();
                    attendee.setId(cursor.getInt(0));
                    attendee.setName(cursor.getString(1));
                    attendee.setEmail(cursor.getString(2));
                    attendee.setRelationShip(cursor.getString(3));
                    attendee.setStatus(cursor.getInt(4));
                    attendee.setIdentity(cursor.getString(5));
                    attendee.setIdNamespace(cursor.getString(6));
                    attendees.add(attendee);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return attendees;
    }

    /**
     * Queries the event's calendar by details.calendarRef and builds a display name for each row.
     * An empty name falls back to the owner account, and the exact name "System" becomes the
     * localized local_calendar string. Returns null without READ_CALENDAR.
     */
    public final Calendars loadCalendars(EventDetails details, EventModel model) {
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String selection = "_id=?";
        String[] selectArgs = new String[]{ Long.toString(details.calendarRef) };
        ContentResolver contentResolver = contextRef.get().getContentResolver();
        if (ContextCompat.checkSelfPermission(contextRef.get(),
                Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cursor = contentResolver.query(uri, Calendars.PROJECTION, selection, selectArgs, null);
        Calendars calendars = null;
        if(cursor != null) {
            calendars = new Calendars();
            calendars.calendarNames = new String[cursor.getCount()];
            // With no rows moveToFirst fails, but the array then has length 0, so the loop never
            // reads the cursor.
            cursor.moveToFirst();
            for(int i = 0; i < calendars.calendarNames.length; ++i) {
                String calendarName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                String ownerName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.OWNER_ACCOUNT));

                // Falls back to the owner account when the calendar has no display name
                if (TextUtils.isEmpty(calendarName)) {
                    calendars.calendarNames[i] = ownerName;
                } else {
                    if ("System".equals(calendarName)) {
                        calendarName = contextRef.get().getResources().getString(R.string.local_calendar);
                    }
                    calendars.calendarNames[i] = calendarName;
                }
                cursor.moveToNext();

            }
            // bind receives the cursor after the loop has moved it past its last row.
            calendars.bind(cursor, details.calendarRef);
            cursor.close();
        }
        return calendars;
    }

    /**
     * Returns null when the event row is missing or no cursor comes back. Otherwise EventDetails
     * is built from the open cursor, which is closed right after, so the constructor cannot keep
     * the cursor for later reads.
     */
    public final EventDetails loadEventDetails(long eventId) {
        EventDetails details = null;
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        ContentResolver contentResolver = contextRef.get().getContentResolver();
        Cursor cursor = contentResolver.query(uri, EventDetails.PROJECTION, null, null, null);
        if(cursor != null) {
            if (cursor.getCount() > 0) {
                details = new EventDetails(cursor);
            }
            cursor.close();
        }
        return details;
    }

    /**
     * Each reminder gets the requested event id, with minutes from column 1 and method from column
     * 2 of Reminders.PROJECTION.
     */
    public final List<EventModel.Reminder> loadReminders(long eventId) {
        Uri uri = CalendarContract.Reminders.CONTENT_URI;
        String selection = "event_id=?";
        String[] selectArgs = new String[]{ Long.toString(eventId) };
        ContentResolver contentResolver = contextRef.get().getContentResolver();
        if (ContextCompat.checkSelfPermission(contextRef.get(),
                Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cursor = contentResolver.query(uri, Reminders.PROJECTION, selection, selectArgs, null);
        // The list is created only after the permission check, so null means no permission while
        // an empty list means no reminders or no cursor.
        List<EventModel.Reminder> reminders = new ArrayList<>();
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    EventModel.Reminder reminder = new EventModel.Reminder();
                    reminder.setEventId(eventId);
                    reminder.setMethod(cursor.getInt(2));
                    reminder.setMinutes(cursor.getInt(1));
                    reminders.add(reminder);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return reminders;
    }
}
